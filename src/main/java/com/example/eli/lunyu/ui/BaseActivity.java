/*
 * Subclasses supply a layout id and three setup hooks; onCreate is where all four are used, once
 * per creation.
 */
package com.example.eli.lunyu.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, then calls initData, initView and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        // Binding must follow setContentView, since annotated views can only be found in an
        // inflated layout; the hooks then run with bound fields.
        ButterKnife.bind(this);
        // initData runs before initView so views can be filled from intent extras, as ReadActivity
        // and WebActivity do.
        initData();
        initView();
        initListener();
    }

    protected abstract int initLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();
}
