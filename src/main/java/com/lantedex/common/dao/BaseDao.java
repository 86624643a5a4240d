package com.lantedex.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table access object on the SDK's one database.
 *
 * @param <T> the row type
 */
public abstract class BaseDao<T> {

    private final DbHelper dbHelper;

    public BaseDao(Context context) {
        dbHelper = DbHelper.getInstance(context);
    }

    public SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }
}
