/*
 * Stores per-app ADN slot configurations as serialized protobuf blobs in the SQLite table adninfo,
 * with each row keyed by the current app id from AppConfig.config and an app ADN id. saveAdnInfo
 * writes a row, updating it if one already exists. queryAdnInfo reads one configuration back.
 * loadAllAdnInfo parses every row for the app, registers each with AdapterRegistry and caches it
 * in AdStore.adnInfoMap. Each method catches and logs its exceptions, so a failure shows up as a
 * null result or a skipped write. AppConfig.config must be set before any call.
 */
package com.lantedex.common.dao.adn;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantedex.base.bean.AdStore;
import com.lantedex.base.nano.AdProto;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.dao.BaseDao;
import com.lantedex.common.dao.common.AdnRecord;
import com.lantedex.constant.AdapterRegistry;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.pb.google.ProtoHelper;

public class AdnDao extends BaseDao<AdnRecord> {

    public static final String TAG = "AdnDao";

    private static final String TABLE_NAME = "adninfo";

    public AdnDao(Context context) {
        super(context);
    }

    /**
     * "if not exists" lets this run on every database open without error; timestamp holds the
     * System.currentTimeMillis value of the last write.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_NAME + "(" +
                "_id integer primary key autoincrement," +
                "appid text, " +
                "app_adn_id text," +
                "adn_info blob," +
                "timestamp integer)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("drop table if exists " + TABLE_NAME);
    }

    /**
     * 按 app_adn_id 查询当前应用的 adn 配置
     *
     * @param appAdnId app_adn_id
     * @return adn 配置，不存在或出错时为 null
     */
    public AdProto.AdRequestProto.AdSlotInfoProto queryAdnInfo(String appAdnId) {
        try (Cursor adnCursor = getReadableDb().rawQuery("select * from " + TABLE_NAME + " where appid = ? and app_adn_id = ? ", new
                    String[]{
                    AppConfig.config.appId, appAdnId
            })) {
            AdProto.AdRequestProto.AdSlotInfoProto slotInfo = null;
            // If several rows match, each is parsed and the last one wins; with no match slotInfo
            // stays null.
            while (adnCursor.moveToNext()) {
                slotInfo = AdProto.AdRequestProto.AdSlotInfoProto.parseFrom(adnCursor.getBlob(adnCursor.getColumnIndex("adn_info")));
            }
            return slotInfo;
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }

    /**
     * 插入或者更新 adn 信息到DB中
     */
    public void saveAdnInfo(String key, AdProto.AdRequestProto.AdSlotInfoProto info) {
        try {
            SQLiteDatabase database = getWritableDb();
            byte[] infoByte = ProtoHelper.toByteArray(info);
            // The table has no unique key on appid and app_adn_id, so this lookup is what chooses
            // an update over inserting a second row.
            Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where appid = ? and app_adn_id = ?",
                    new String[]{
                            AppConfig.config.appId, key,
                    });
            if (cursor != null && cursor.getCount() > 0) {
                // Every row matching the pair is overwritten with the new blob and the current
                // time.
                database.execSQL("update " + TABLE_NAME + " set adn_info=?,timestamp=? where appid = ? and app_adn_id = ? ", new
                        Object[]{
                        infoByte, System.currentTimeMillis(), AppConfig.config.appId, key
                });
            } else {
                database.execSQL("insert into " + TABLE_NAME + "(appid,app_adn_id,adn_info,timestamp) values(?,?,?,?)", new
                        Object[]{
                        AppConfig.config.appId, key, infoByte, System.currentTimeMillis()
                });
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    /**
     * load adn info to global variable
     */
    public void loadAllAdnInfo() {
        // A bad blob throws inside the loop and lands in the catch, so the rows after it are
        // neither registered nor cached.
        try (Cursor adnCursor = getReadableDb().rawQuery("select * from " + TABLE_NAME + " where appid = ?", new String[]{
                    AppConfig.config.appId
            })) {
            while (adnCursor.moveToNext()) {
                AdProto.AdRequestProto.AdSlotInfoProto slotInfo = AdProto.AdRequestProto.AdSlotInfoProto.parseFrom(adnCursor.getBlob(adnCursor.getColumnIndex("adn_info")));
                AdapterRegistry.register(slotInfo);
                // The key joins app id and appAdnId with no separator, e.g. appId "a1" and
                // appAdnId "x" give "a1x".
                AdStore.adnInfoMap.put(AppConfig.config.appId + slotInfo.appAdnId, slotInfo);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }
}
