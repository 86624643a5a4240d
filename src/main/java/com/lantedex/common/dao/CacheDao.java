/*
 * Stores each slot's cached strategy, the app's init config and the material audit results in
 * three tables of the database that DbHelper opens, and hands the networks' slot infos on to
 * AdnDao. DbHelper calls createTables and dropTables when it creates or upgrades the database. All
 * other access goes through the shared instance from getInstance. Every read and write catches and
 * logs its own exception, so a failure shows up only as a skipped write, an empty list or map, or
 * a null config. Cache rows are written whole by insertCache, touched by updateCache and pruned by
 * clearExpired against wall-clock time.
 */
package com.lantedex.common.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantedex.base.bean.CacheBean;
import com.lantedex.base.nano.AdProto;
import com.lantedex.base.nano.AdProto.AdRequestProto.AdItemProto;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.dao.adn.AdnDao;
import com.lantedex.common.dao.config.ConfigEntity;
import com.lantedex.common.dao.material.MaterialEntity;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.pb.google.MessageNano;
import com.lantedex.utils.pb.google.ProtoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The slot cache, the app config and the materials; the networks' slot infos go through AdnDao.
 */
public class CacheDao extends BaseDao<CacheBean> {

    private static final String TABLE_CACHE = "adcache";
    private static final String TABLE_CONFIG = "config";
    private static final String TABLE_MATERIAL = "material";

    /**
     * Cached strategies older than this are dropped at init.
     */
    private static final long CACHE_EXPIRE_MILLIS = 7 * 24 * 3600 * 1000L;

    /**
     * Shared instance, replaced whenever BaseUtils returns a context different from the one it was
     * built with.
     */
    private static CacheDao instance;

    private final Context context;

    private final AdnDao adnDao;

    private CacheDao(Context context) {
        super(context);
        this.context = context;
        adnDao = new AdnDao(context);
    }

    /**
     * Synchronized, so concurrent callers get the same object. A new context also brings a new
     * AdnDao, while the DbHelper is reused or swapped by its own context check.
     */
    public static synchronized CacheDao getInstance() {
        Context context = BaseUtils.getContext();
        if (instance == null || instance.context != context) {
            instance = new CacheDao(context);
        }
        return instance;
    }

    public static void createTables(SQLiteDatabase db) {
        // slot_id is the primary key, so each slot has at most one cached strategy. ad_info holds
        // the serialized AdItemProto, and update_time holds the wall-clock millis that
        // clearExpired compares.
        db.execSQL("create table if not exists " + TABLE_CACHE + "(" +
                "slot_id text primary key," +
                "version integer," +
                "content text," +
                "ad_info blob," +
                "update_time integer," +
                "cache_key text)");
        db.execSQL("create table if not exists " + TABLE_CONFIG + "(" +
                "appid text primary key," +
                "data blob," +
                "update_time integer)");
        db.execSQL("create table if not exists " + TABLE_MATERIAL + "(" +
                "material_id text primary key," +
                "status integer," +
                "update_time integer)");
    }

    public static void dropTables(SQLiteDatabase db) {
        db.execSQL("drop table if exists " + TABLE_CACHE);
        db.execSQL("drop table if exists " + TABLE_CONFIG);
        db.execSQL("drop table if exists " + TABLE_MATERIAL);
    }

    public void insertCache(CacheBean bean) {
        try {
            // "insert or replace" on the slot_id key makes this an upsert: saving a slot that is
            // already cached replaces all six columns. adInfo is serialized here and parsed back
            // in loadCacheBeans.
            getWritableDb().execSQL("insert or replace into " + TABLE_CACHE + "(slot_id,version,content,ad_info,update_time,cache_key) values(?,?,?,?,?,?)",
                    new Object[]{bean.slotId, bean.version, bean.content, ProtoHelper.toByteArray(bean.adInfo), bean.updateTime, bean.cacheKey});
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public void updateCache(CacheBean bean) {
        try {
            // Only the timestamp changes. A slot with no row stays without one, since the update
            // matches nothing.
            getWritableDb().execSQL("update " + TABLE_CACHE + " set update_time=? where slot_id=?", new Object[]{bean.updateTime, bean.slotId});
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public void deleteCache(CacheBean bean) {
        try {
            getWritableDb().execSQL("delete from " + TABLE_CACHE + " where slot_id=?", new Object[]{bean.slotId});
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public void clearAll() {
        try {
            // Empties the slot cache only; config and material rows stay.
            getWritableDb().execSQL("delete from " + TABLE_CACHE);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public void clearExpired() {
        try {
            // The cutoff is now minus seven days (604,800,000 ms). A row last updated eight days
            // ago is deleted, and one updated six days ago stays.
            getWritableDb().execSQL("delete from " + TABLE_CACHE + " where update_time<?", new Object[]{System.currentTimeMillis() - CACHE_EXPIRE_MILLIS});
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public List<CacheBean> loadCacheBeans() {
        List<CacheBean> beans = new ArrayList<>();
        try {
            // Reads every cached slot. If a row fails partway, the beans read before it are still
            // returned.
            Cursor cursor = getReadableDb().rawQuery("select * from " + TABLE_CACHE, null);
            while (cursor.moveToNext()) {
                CacheBean bean = new CacheBean();
                bean.slotId = cursor.getString(cursor.getColumnIndex("slot_id"));
                bean.version = cursor.getInt(cursor.getColumnIndex("version"));
                bean.content = cursor.getString(cursor.getColumnIndex("content"));
                // Reverses the ProtoHelper.toByteArray serialization done in insertCache.
                bean.adInfo = MessageNano.mergeFrom(new AdItemProto(), cursor.getBlob(cursor.getColumnIndex("ad_info")));
                bean.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                bean.cacheKey = cursor.getString(cursor.getColumnIndex("cache_key"));
                beans.add(bean);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return beans;
    }

    public void saveSlotInfo(String key, AdProto.AdRequestProto.AdSlotInfoProto info) {
        // Slot infos live in AdnDao's own table, stored under key.
        adnDao.saveAdnInfo(key, info);
    }

    public void loadAllAdnInfo() {
        adnDao.loadAllAdnInfo();
    }

    public void saveConfig(ConfigEntity entity) {
        try {
            // Same upsert as insertCache: there is one config row per app id, replaced on each
            // save.
            getWritableDb().execSQL("insert or replace into " + TABLE_CONFIG + "(appid,data,update_time) values(?,?,?)",
                    new Object[]{entity.appId, entity.data, entity.updateTime});
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    public ConfigEntity loadConfig() {
        ConfigEntity entity = null;
        try {
            // Only the current app id's row is read. appid is the primary key, so there is at most
            // one match, and no match leaves the result null.
            Cursor cursor = getReadableDb().rawQuery("select * from " + TABLE_CONFIG + " where appid=?", new String[]{AppConfig.instance.appId});
            if (cursor.moveToNext()) {
                entity = new ConfigEntity();
                entity.appId = cursor.getString(cursor.getColumnIndex("appid"));
                entity.data = cursor.getBlob(cursor.getColumnIndex("data"));
                entity.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return entity;
    }

    /**
     * Materials audited after sinceMillis, newest first, at most maxCount, by material id.
     */
    public Map<String, MaterialEntity> loadMaterials(long sinceMillis, int maxCount) {
        // A HashMap keeps no order, so the newest-first sort and the limit only decide which rows
        // come back. Callers look entries up by id.
        Map<String, MaterialEntity> materials = new HashMap<>();
        try {
            // With sinceMillis 0 and maxCount 100, this returns the 100 most recently updated
            // materials.
            Cursor cursor = getReadableDb().rawQuery("select * from " + TABLE_MATERIAL + " where update_time>? order by update_time desc limit ?",
                    new String[]{sinceMillis + "", maxCount + ""});
            while (cursor.moveToNext()) {
                MaterialEntity entity = new MaterialEntity();
                entity.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
                entity.status = cursor.getInt(cursor.getColumnIndex("status"));
                // material_id is the primary key, so no entry overwrites another.
                materials.put(entity.materialId, entity);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return materials;
    }
}
