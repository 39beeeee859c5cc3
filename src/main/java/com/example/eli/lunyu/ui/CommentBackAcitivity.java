/*
 * Shows the reply messages stored in Bmob for the signed-in user together with those addressed to
 * everyone. initData reads the user name from SPUtil and, only when NetUtil reports a connection,
 * starts two independent queries. Both append their results to the one list behind the adapter.
 * Tapping a row opens DetailActivity for that row's chapter.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.adapter.CommentBackAdapter;
import com.example.eli.lunyu.constant.Constans;
import com.example.eli.lunyu.data.CommentBackBean;
import com.example.eli.lunyu.utils.NetUtil;
import com.example.eli.lunyu.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentBackAcitivity extends BaseActivity {
    RecyclerView listTranslation;
    Toolbar toolbar;
    CommentBackAdapter adapter;
    /**
     * Read from SPUtil in initData with an empty-string default, and used as the localName filter.
     */
    String userName;
    /**
     * Placeholder that stays shown until either query returns rows.
     */
    TextView textNone;
    private List<CommentBackBean> mDatas = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_comment_back;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("消息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listTranslation = findViewById(R.id.list_translation);
        textNone = findViewById(R.id.txt_none);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        listTranslation.setLayoutManager(layoutManager);
        listTranslation.setHasFixedSize(true);
        listTranslation.setNestedScrollingEnabled(false);
        adapter = new CommentBackAdapter(this, mDatas);
        listTranslation.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentBackAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toDetailActivity(position);
            }
        });
    }

    /**
     * position indexes mDatas directly, so it must be a valid index into the merged results of
     * both queries.
     */
    public void toDetailActivity(int position){
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("name", mDatas.get(position).getChapterName());
        // Appending an empty string turns the big chapter id into a String extra, whatever its
        // type.
        intent.putExtra("chapter", mDatas.get(position).getChapterIdBig() + "");
        // chapter_nei goes as an int: the chapter id is turned into text and parsed back, so its
        // text form must be a plain integer such as 12, or parseInt throws.
        intent.putExtra("chapter_nei", Integer.parseInt(mDatas.get(position).getChapterId() + ""));
        Log.e("chapter_nei-----","----------" +  mDatas.get(position).getChapterId() );
        startActivity(intent);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        userName = (String) SPUtil.get(Constans.USER_NAME, "");

        // Offline, neither query runs and the none text stays visible.
        if (NetUtil.isConnected(this)) {
            // The two queries are not chained, so their callbacks can finish in either order, and
            // the user's own replies may land before or after the replies for everyone.
            getCommentBack();
            getAllCommentBack();
        }
    }

    //获取回复信息
    private void getCommentBack() {
        BmobQuery<CommentBackBean> bmobQuery = new BmobQuery<CommentBackBean>();
        // Only rows addressed to this user, newest first by createdAt.
        bmobQuery.addWhereEqualTo("localName", userName);
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBackBean>() {
            @Override
            public void done(List<CommentBackBean> list, BmobException e) {
                // Empty results leave the "none" text visible; an error is also shown.
                if (list != null && list.size() > 0) {
                    textNone.setVisibility(View.GONE);
                    // Appended rather than replaced, because the other query adds to the same
                    // list.
                    mDatas.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (e != null) {
                    Toast.makeText(CommentBackAcitivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getAllCommentBack() {
        BmobQuery<CommentBackBean> bmobQuery = new BmobQuery<CommentBackBean>();
        // Rows whose localName is the literal all are the ones meant for every user.
        bmobQuery.addWhereEqualTo("localName", "all");
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBackBean>() {
            @Override
            public void done(List<CommentBackBean> list, BmobException e) {
                // Empty results leave the "none" text visible; an error is also shown.
                if (list != null && list.size() > 0) {
                    textNone.setVisibility(View.GONE);
                    // Each batch keeps its own newest-first order, but the merged list is not
                    // re-sorted across batches.
                    mDatas.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (e != null) {
                    Toast.makeText(CommentBackAcitivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;


        }

        // Home finishes the activity, and all items still go to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
