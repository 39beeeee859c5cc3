/*
 * Loads one address into a WebView under a toolbar whose up arrow closes the screen. The address
 * is read in initData, which BaseActivity runs before initView needs it.
 */
package com.example.eli.lunyu.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.eli.lunyu.R;

/**
 * Shows the page of the "url" extra.
 */
public class WebActivity extends BaseActivity {
    String url;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        // Null when the starting intent carries no url extra.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this view instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        // Loading starts only after the client is set, so the first page and its links stay in
        // this view.
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Closes the screen; the superclass still sees the item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
