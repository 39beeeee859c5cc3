/*
 * Lists the entries built from the name_experience and chapter_text string arrays. Tapping an
 * entry opens its matching text file through CopyUtil.toOpenBook, passing the entry name along.
 */
package com.example.eli.lunyu.ui;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.adapter.CustomListAdapter;
import com.example.eli.lunyu.data.CustomListBean;
import com.example.eli.lunyu.utils.CopyUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExperienceActivity extends BaseActivity {

    RecyclerView listTranslation;
    CustomListAdapter adapter;
    private List<CustomListBean> mDatas = new ArrayList<>();
    Toolbar toolbar;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("心得");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listTranslation = findViewById(R.id.list_translation);
        listTranslation.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomListAdapter(this, mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, CustomListBean data) {
                // Ids start at 0 but file names start at 1, so the entry with id 0 opens
                // "xinde_1.txt" and id 4 opens "xinde_5.txt". An IOException is only printed.
                int id=data.getId()+1;
                String path="xinde_"+id+".txt";
                try {
                    CopyUtil.toOpenBook(ExperienceActivity.this,path,data.getName());
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Cleared first so that running initData again does not duplicate entries.
        mDatas.clear();
        Resources res=getResources();
        String[] name=res.getStringArray(R.array.name_experience);
        String[]text=res.getStringArray(R.array.chapter_text);
        // Loops over name, so chapter_text must hold at least as many entries. The id is the array
        // index, which the click handler turns into a file name.
        for (int i=0;i<name.length;i++){
            CustomListBean bean=new CustomListBean();
            bean.setId(i);
            bean.setName(name[i]);
            bean.setText(text[i]);
            bean.setLabel("论语心得");
            mDatas.add(bean);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
