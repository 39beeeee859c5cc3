/*
 * Adds a presenter to BaseActivity's startup, attached from before the setup hooks until after
 * onDestroy, with one data fetch once the views exist.
 */
package com.example.eli.lunyu.ui;

import android.os.Bundle;

import com.example.eli.lunyu.presenter.BasePresenter;

/**
 * Attaches the presenter before the views are set up and fetches data once they exist.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        // Attaching before super.onCreate lets the hooks BaseActivity calls already use
        // mPresenter; the subclass must itself implement V, since the cast is unchecked.
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
        // Runs after initView, so fetched results have views to land in.
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract P initPresenter();

    protected abstract void fetchData();
}
