/*
 * Lists the entries of the R.array.name_biecai string array and opens the matching text file
 * through CopyUtil when an entry is tapped. initView builds the adapter around mDatas and sets the
 * click handler. initData fills that same list with one CustomListBean per array element.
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

public class BiecaiActivity extends BaseActivity {
    RecyclerView listTranslation;
    String[] name;
    Toolbar toolbar;
    private List<CustomListBean> mDatas = new ArrayList<>();
    CustomListAdapter adapter;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("论语别裁");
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
                // Ids are zero-based but file names start at 1: the entry with id 0 opens
                // biecai_1.txt, and id 4 opens biecai_5.txt.
                int id = data.getId() + 1;
                path = "biecai_" + id + ".txt";
                try {
                    //到具体章节
                    CopyUtil.toOpenBook(BiecaiActivity.this , path , data.getName());
                } catch (IOException e) {
                    // A failed open is only printed, so the list stays on screen and nothing is
                    // shown to the user.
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
        // Cleared first so that a repeated initData does not duplicate entries.
        mDatas.clear();
        Resources res = getResources();
        name = res.getStringArray(R.array.name_biecai);
        String[] text = res.getStringArray(R.array.name_biecai);
        for (int i = 0; i < name.length; i++) {
            CustomListBean customListBean = new CustomListBean();
            // The entry's position in the array becomes its id, which the click handler turns into
            // the file name.
            customListBean.setId(i);
            customListBean.setName(name[i]);
            customListBean.setText(text[i]);
            // Every entry carries the same fixed label.
            customListBean.setLabel("论语别裁");
            mDatas.add(customListBean);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home closes the activity, and every item still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }
}
