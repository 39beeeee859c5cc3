/*
 * Builds the about screen: a toolbar with an up arrow, the app name from resources and the build's
 * version name. BaseActivity calls initView only after the layout is set, so every view looked up
 * here exists; initData and initListener have nothing to do.
 */
package com.example.eli.lunyu.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.eli.lunyu.BuildConfig;
import com.example.eli.lunyu.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("关于");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran just before; the up
        // arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtName = findViewById(R.id.txt_about_name);
        txtName.setText(R.string.app_name);
        TextView txtVersion = findViewById(R.id.txt_about_version);
        // VERSION_NAME is fixed at build time, so a build named 1.0 shows 版本 1.0.
        txtVersion.setText("版本 " + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
