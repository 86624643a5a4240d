package com.lantedex.utils.db;

import android.content.Context;

import com.lantedex.utils.BaseUtils;

/**
 * Small key-value store for numbers, such as the strategy version "t_s".
 */
public class DbStore {

    private static final String NAME = "umt_store";

    public static void save(String key, int value) {
        BaseUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
