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

/**
 * Lists the feeling entries from string arrays; tapping one opens its numbered text file.
 */
public class FeelingActivity extends BaseActivity {


    Toolbar toolbar;
    RecyclerView listTranslation;
    CustomListAdapter adapter;
    private List<CustomListBean> mDatas = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("感悟");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listTranslation = findViewById(R.id.list_translation);
        listTranslation.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomListAdapter(this, mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CustomListBean data) {
                String path;
                // Ids are zero-based positions from initData while the files start at 1, so id 0
                // opens "ganwu_1.txt".
                int file=data.getId()+1;
                path="ganwu_"+file+".txt";
                try {
                    CopyUtil.toOpenBook(FeelingActivity.this,path,data.getName());
                } catch (IOException e) {
                    // An IOException is only printed; the list stays on screen.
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
        // Cleared first so a repeated initData does not append a second copy.
        mDatas.clear();
        Resources res = getResources();
        String [] name=res.getStringArray(R.array.name_feeling);
        // Indexed with the same i as the name array, so chapter_text needs at least as many
        // entries as name_feeling or the loop throws ArrayIndexOutOfBoundsException.
        String [] text=res.getStringArray(R.array.chapter_text);
        for (int i=0;i<name.length;i++){
            CustomListBean bean=new CustomListBean();
            bean.setId(i);
            bean.setName(name[i]);
            bean.setText(text[i]);
            bean.setLabel("论语感悟");
            mDatas.add(bean);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



}
