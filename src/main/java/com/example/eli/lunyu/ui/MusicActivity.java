/*
 * Lists every chapter as a "read aloud" entry and opens the audio player for the tapped one.
 * initData fills mDatas from two parallel string arrays, and initView binds that list to a
 * RecyclerView through CustomListAdapter. A tap sends the entry's index as the "id" extra to
 * MusicDetailActivity, which uses it to index the same chapter_name array.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.adapter.CustomListAdapter;
import com.example.eli.lunyu.data.CustomListBean;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity {

    Toolbar toolbar;

    RecyclerView listTranslation;
    CustomListAdapter adapter;
    /**
     * Passed to the adapter; each bean's id equals its position in the chapter_name array.
     */
    private List<CustomListBean> mDatas = new ArrayList<>();


    @Override
    protected int initLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("朗读");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listTranslation = findViewById(R.id.list_translation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listTranslation.setLayoutManager(layoutManager);
        adapter = new CustomListAdapter(MusicActivity.this,mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CustomListBean data) {
                toMusicDetail(data.getId());
            }
        });
    }

    /**
     * The int sent is the array index set in initData, so the first chapter arrives as id 0;
     * MusicDetailActivity falls back to 1 only when the extra is absent.
     */
    private void toMusicDetail(int data) {
        Intent intent = new Intent(MusicActivity.this, MusicDetailActivity.class);
        intent.putExtra("id",data);
        startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Clearing first means a repeated call rebuilds the list instead of appending a second
        // copy of every chapter.
        mDatas.clear();

        Resources res = getResources();
        String[] name = res.getStringArray(R.array.chapter_name);
        String[] text = res.getStringArray(R.array.chapter_text);
        // chapter_text must have at least as many entries as chapter_name, or text[i] throws once
        // i passes its end.
        for (int i = 0; i < name.length; i++) {
            CustomListBean bean = new CustomListBean();
            bean.setId(i);
            bean.setName(name[i]);
            bean.setText(text[i]);
            bean.setLabel("全文朗读");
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
