package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.adapter.AllChapterAdapter;
import com.example.eli.lunyu.constant.Constans;
import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.Chapter;
import com.example.eli.lunyu.gen.DetailEntity;
import com.example.eli.lunyu.manager.AllChapterManager;
import com.example.eli.lunyu.manager.DetailManager;
import com.example.eli.lunyu.presenter.AllChapterPresenter;
import com.example.eli.lunyu.ui.view.AllChapterView;
import com.example.eli.lunyu.utils.NetUtil;
import com.example.eli.lunyu.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full chapter list; reads the local store first and goes to the network only when the store is
 * empty.
 */
public class MainActivity extends BaseMvpActivity<AllChapterView, AllChapterPresenter> implements AllChapterView {

    Toolbar toolbar;
    RecyclerView listAllChapter;
    AllChapterAdapter adapter;
    private List<AllChapterData> mDatas = new ArrayList<>();
    List<DetailEntity> detailEntityList = new ArrayList<>();


    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("全文");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listAllChapter = findViewById(R.id.list_all_chapter);
        listAllChapter.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllChapterAdapter(this, mDatas, "论语全文");
        listAllChapter.setAdapter(adapter);
        adapter.setOnItemClickListener(new AllChapterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AllChapterData data) {
                toDetailActivity(data);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    public void toDetailActivity(AllChapterData data){
        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
        intent.putExtra("name",data.getChaptername());
        // Passed as a String, so the receiver must read "chapter" with getStringExtra.
        intent.putExtra("chapter",""+data.getChapterid());
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Marks log_in as true every time this screen loads.
        SPUtil.save(Constans.FIRST_LOGIN,true);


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

    @Override
    protected AllChapterPresenter initPresenter() {
        return new AllChapterPresenter();
    }

    @Override
    protected void fetchData() {
        // A non-empty store is shown without any network request; loadAllChapterData runs twice
        // here.
        if (AllChapterManager.getInstance().loadAllChapterData().size() > 0){
            mDatas.addAll(AllChapterManager.getInstance().loadAllChapterData());
            adapter.notifyDataSetChanged();
        }else {
            // An empty store and no connection leave the list empty; nothing retries here.
            if (NetUtil.isConnected(this)) {
                mPresenter.getAllChapterData("YOUR_API_KEY", this);
            }
        }

    }


    @Override
    public void onSuccess(List<AllChapterData> data) {
        // An empty response keeps the current list and the store unchanged.
        if (data.size() > 0) {

            mDatas.clear();
            mDatas.addAll(data);
            adapter.notifyDataSetChanged();
            saveToDB(data);
        }
    }

    /**
     * Flattens each chapter's sections into DetailEntity rows: a chapter with id 3 and two
     * sections gives two rows with parentid "3", each keyed by its detailid. A detailid that is
     * not a number throws NumberFormatException before anything is saved.
     */
    private  void saveToDB(List<AllChapterData> data){
        detailEntityList.clear();

        for (int i=0;i<data.size();i++){
            List<Chapter> chapter=data.get(i).getChapter();
            for (int j=0;j<chapter.size();j++){
                DetailEntity detailEntity= new DetailEntity();
                detailEntity.setParentid(""+data.get(i).getChapterid());
                detailEntity.setParentname(data.get(i).getChaptername());
                detailEntity.setName(chapter.get(j).getName());
                detailEntity.setId(Long.parseLong(chapter.get(j).getDetailid()));
                detailEntityList.add(detailEntity);

            }
        }
        AllChapterManager.getInstance().saveChapterDataLists(data);
        DetailManager.getInstance().saveDetailDataLists(detailEntityList);
    }

    /**
     * A failed request leaves the list as it was.
     */
    @Override
    public void onError() {
    }
}
