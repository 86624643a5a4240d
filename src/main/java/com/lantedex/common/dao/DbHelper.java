/*
 * Opens the SDK's single SQLite database through a synchronized getInstance, and builds or
 * rebuilds the tables of CacheDao and AdnDao.
 */
package com.lantedex.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantedex.common.dao.adn.AdnDao;

/**
 * The one database of UMT: the slot cache, the config, the materials and the networks' slot
 * infos.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String NAME = "umt_sdk.db";
    private static final int VERSION = 1;

    private static DbHelper instance;

    private final Context context;

    private DbHelper(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    public static synchronized DbHelper getInstance(Context context) {
        // The instance is keyed on the application context when there is one, so the different
        // contexts of one app share a single helper.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new DbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CacheDao.createTables(db);
        AdnDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops every table before recreating it, so cached strategies, config,
        // materials and slot infos are lost on upgrade.
        CacheDao.dropTables(db);
        AdnDao.dropTable(db);
        onCreate(db);
    }
}
