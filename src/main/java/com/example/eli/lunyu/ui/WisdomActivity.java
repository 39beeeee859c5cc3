/*
 * Lists the sayings named in name_wisdom and opens the matching saying text file when one is
 * tapped. initData fills mDatas, and initView binds it to a RecyclerView through
 * CustomListAdapter. A tap turns the entry's index into a 1-based file name and passes it, with
 * the entry's name, to CopyUtil.toOpenBook.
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

public class WisdomActivity extends BaseActivity{

    Toolbar toolbar;

    RecyclerView listTranslation;
    CustomListAdapter adapter;
    /**
     * Each bean's id is its index in name_wisdom, which the click handler turns into a file
     * number.
     */
    private List<CustomListBean> mDatas = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("名言");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listTranslation = findViewById(R.id.list_translation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listTranslation.setLayoutManager(layoutManager);
        adapter = new CustomListAdapter(WisdomActivity.this,mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CustomListBean data) {
                // Ids start at 0 but file numbers start at 1, so the first entry opens
                // "mingyan_1.txt".
                int id = data.getId() + 1;
                String path = "mingyan_" + id + ".txt";
                try {
                    CopyUtil.toOpenBook(WisdomActivity.this, path, data.getName());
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

        // Clearing first stops a repeated call from duplicating every entry.
        mDatas.clear();

        Resources res = getResources();
        String[] name = res.getStringArray(R.array.name_wisdom);
        // Subtitles come from chapter_text at the same position, so that array needs at least as
        // many entries as name_wisdom.
        String[] text = res.getStringArray(R.array.chapter_text);
        for (int i = 0; i < name.length; i++) {
            CustomListBean bean = new CustomListBean();
            bean.setId(i);
            bean.setName(name[i]);
            bean.setText(text[i]);
            bean.setLabel("孔子名言");
            mDatas.add(bean);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass call, whose result
        // is returned.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
