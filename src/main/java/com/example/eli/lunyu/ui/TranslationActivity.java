/*
 * Lists every chapter as a translation entry and opens the matching translation text file when one
 * is tapped. initData fills mDatas from chapter_name and chapter_text, and initView binds that
 * list to a RecyclerView through CustomListAdapter. A tap builds a 1-based file name from the
 * entry's index and passes it, with the chapter name, to CopyUtil.toOpenBook.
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

public class TranslationActivity extends BaseActivity {

    Toolbar toolbar;

    RecyclerView listTranslation;
    CustomListAdapter adapter;
    /**
     * Each bean's id is its index in chapter_name, which the click handler turns into a file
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
        toolbar.setTitle("译文");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listTranslation = findViewById(R.id.list_translation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listTranslation.setLayoutManager(layoutManager);

        adapter = new CustomListAdapter(TranslationActivity.this,mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CustomListBean data) {
                // Ids start at 0 but file numbers start at 1, so the first entry opens
                // "yiwen_1.txt" and the tenth opens "yiwen_10.txt".
                int id = data.getId() + 1;
                String path = "yiwen_" + id + ".txt";
                try {
                    CopyUtil.toOpenBook(TranslationActivity.this, path, data.getName());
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
        String[] name = res.getStringArray(R.array.chapter_name);
        String[] text = res.getStringArray(R.array.chapter_text);
        // chapter_text needs at least as many entries as chapter_name, or text[i] throws once i
        // passes its end.
        for (int i = 0; i < name.length; i++) {
            CustomListBean bean = new CustomListBean();
            bean.setId(i);
            bean.setName(name[i]);
            bean.setText(text[i]);
            bean.setLabel("论语译文");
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
