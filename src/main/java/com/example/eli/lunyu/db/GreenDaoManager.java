/*
 * Lazily creates one greenDAO session over lunyu.db and hands that same session to every caller.
 */
package com.example.eli.lunyu.db;

import com.example.eli.lunyu.MineApplication;
import com.example.eli.lunyu.gen.DaoMaster;
import com.example.eli.lunyu.gen.DaoSession;

/**
 * Opens lunyu.db once, with the application context, and keeps one session for the process.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        // DevOpenHelper drops and recreates all tables on a schema version change.
        // MineApplication.getContext must already return a context when getInstance is first
        // called.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MineApplication.getContext(), "lunyu.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
