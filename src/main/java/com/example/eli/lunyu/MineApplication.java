/*
 * Runs at process start and sets up app-wide state in a fixed order: Config and PageFactory get
 * the Application, the application context is kept statically, GreenDaoManager's instance is
 * fetched, and SPUtil is set up.
 */
package com.example.eli.lunyu;

import android.app.Application;
import android.content.Context;

import com.example.eli.lunyu.data.PageFactory;
import com.example.eli.lunyu.db.GreenDaoManager;
import com.example.eli.lunyu.ui.Config;
import com.example.eli.lunyu.utils.SPUtil;

public class MineApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Config.createConfig(this);
        PageFactory.createPageFactory(this);
        mContext = getApplicationContext();
        GreenDaoManager.getInstance();
        initRealm();
        SPUtil.init(mContext, "eli_lunyu");

    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
    private void initRealm() {
    }
}
