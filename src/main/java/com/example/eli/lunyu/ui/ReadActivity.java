/*
 * Reads a file path and a title from the starting intent, sets the toolbar title, sizes the text
 * from Config and loads the whole file through PageFactory into one TextView. The extras are read
 * in initData, which runs before initView, so both fields are set when the views use them.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.PageFactory;

import java.io.File;
import java.io.IOException;

/**
 * Shows a book copied by CopyUtil: its title in the toolbar and its text below.
 */
public class ReadActivity extends BaseActivity {
    String path;
    String title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtRead = findViewById(R.id.txt_read);
        // Config.getInstance() is null unless createConfig ran earlier, so this screen needs that
        // to have happened first.
        txtRead.setTextSize(Config.getInstance().getFontSize());
        // On IOException the trace is printed and the text view keeps its layout text; the screen
        // still opens. A missing path extra makes new File throw NullPointerException instead.
        try {
            txtRead.setText(PageFactory.getInstance().readBook(new File(path)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen; the item is still passed to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
