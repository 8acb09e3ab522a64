/*
 * Stores payment usage events in a local SQLite table and gives the rest of the code one shared
 * set of names for that table. DBOpenHelper creates and upgrades the database file, and it offers
 * add, delete and select by event time. Its add and delete open a writable database and close it
 * again on every call. Its select hands back an open cursor that the caller must close. EventTable
 * holds the table name, column names, content URI and default ordering, and both the helper and
 * the content provider build their SQL from it.
 */
package com.evmerel.payment.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

public class DBAdapter {
    // 标签值
    public static final String tag = "PAYMENTADAPTER";

    // 数据库名称
    public static final String DATABASE_NAME = "payment.db";

    public static final String AUTHORITY ="com.evmerel.payment";

    /**
     * The constructor keeps no reference to the context; all database work goes through
     * DBOpenHelper.
     */
    public DBAdapter(Context context) {
    }

    public static class DBOpenHelper extends SQLiteOpenHelper {

        // *********************数据库的版本号******************************
        private static final int DATABASE_VERSION = 1;

        public DBOpenHelper(Context context) {
            super(context, DBAdapter.DATABASE_NAME, null, DATABASE_VERSION);
            Log.d("PAYMENTADAPTER","DBOpenHelper(Context context)");
        }

        @Override
        public void  onCreate(SQLiteDatabase db) {
            try{
                Log.d("PAYMENTADAPTER","create");
                // Dropping first lets onCreate double as a reset when onUpgrade calls it, leaving
                // an empty table either way.
                String sql_events_drop = "DROP TABLE IF EXISTS " + EventTable.APP_TABLE;
                db.execSQL(sql_events_drop);
                String sql_events_table = "CREATE TABLE IF NOT EXISTS " + EventTable.APP_TABLE + " (" +
                        EventTable.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        EventTable.KEY_EVENT_CODE + " varchar[50]," +
                        EventTable.KEY_EVENT_VALUE + " INTEGER DEFAULT 0," +
                        EventTable.KEY_EVENT_TIME + " LONG," +
                        EventTable.KEY_PACKAGE + " varchar[100]," +
                        EventTable.KEY_USERID + " varchar[50] " +
                         ");";
                db.execSQL(sql_events_table);
                Log.d("PAYMENTADAPTER","SettingTable.SETTING_TABLE has created");
            }
            catch (Exception e) {
                // Errors are logged and not rethrown, so the code that triggered creation through
                // getWritableDatabase never sees them.
                Log.d("PAYMENTADAPTER","upgrade version failed,error= " + e.getMessage());
                e.printStackTrace();
            }


        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Any database older than version 5 is rebuilt and then treated as version 5. If
                // that already equals newVersion it stops; otherwise it rebuilds once more, so
                // every upgrade path ends with an empty table.
                if (oldVersion < 5) {
                    onCreate(db);
                    oldVersion = 5;
                }
                if (oldVersion == newVersion) {
                    return;
                }
                onCreate(db);
            } catch (Exception e) {
                Log.d("database","upgrade version failed,error= " + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * 插入用户币点消耗数据
         * @param eventcode
         * @param eventvalue
         * @param eventtime
         * @param packagename
         * @return
         */
        public long add(String eventcode, String eventvalue, long eventtime, String packagename, String userid) {
            // Returns the new row id, or -1 when SQLiteDatabase.insert fails. Each call opens and
            // closes the database.
            SQLiteDatabase db = null;
            long id = -1;
            db = getWritableDatabase();
            ContentValues updateValues = new ContentValues();
            updateValues.put(EventTable.KEY_EVENT_CODE, eventcode);
            updateValues.put(EventTable.KEY_EVENT_VALUE, eventvalue);
            updateValues.put(EventTable.KEY_EVENT_TIME, eventtime);
            updateValues.put(EventTable.KEY_PACKAGE, packagename);
            updateValues.put(EventTable.KEY_USERID, userid);
            // eventvalue arrives as a String but the column is INTEGER, so SQLite's type affinity
            // stores numeric text such as "30" as the integer 30, while non-numeric text stays
            // text.
            id = db.insert(EventTable.APP_TABLE, "", updateValues);
            if (db != null) {
                db.close();
            }
            return id;
        }

        /**
         * 删除小于eventtime数据
         * @param eventtime
         * @return int 删除的条数
         */
        public int delete(long eventtime){
            SQLiteDatabase db=getWritableDatabase();
            // Removes only rows strictly older than eventtime, so a row stamped exactly at
            // eventtime is kept; the return value is the number of rows removed.
            int row= db.delete(EventTable.APP_TABLE, EventTable.KEY_EVENT_TIME + " <?", new String[] { String
                    .valueOf(eventtime)});
            if (db != null) {
                db.close();
            }
            return row;
        }

        /**
         * 查询数据
         * @param eventtime
         * @return Cursor
         */
        public Cursor select(long eventtime) {
            SQLiteDatabase db = getReadableDatabase();
            // Uses the same strict "less than" filter as delete, so one cutoff passed to select
            // and then to delete covers the same older rows. No ordering is requested, so the row
            // order is not fixed.
            Cursor cursor = db.query(EventTable.APP_TABLE,
                    new String[] { EventTable.KEY_ID, EventTable.KEY_EVENT_CODE, EventTable.KEY_EVENT_VALUE,
                            EventTable.KEY_EVENT_TIME, EventTable.KEY_PACKAGE, EventTable.KEY_USERID },
                    EventTable.KEY_EVENT_TIME + " <?", new String[] { String.valueOf(eventtime) }, null, null, null);

            // The database stays open behind the returned cursor; the caller must close the cursor
            // when done.
            return cursor;
        }

        /**
         * 释放关闭资源
         */
        public void close() {
            SQLiteDatabase db = null;
            // getWritableDatabase opens the database if needed, only to obtain the handle that is
            // then closed.
            db = getWritableDatabase();
            if (db != null) {
                db.close();
            }
        }
    }

    public static final class EventTable {

        /**
         * The authority and path match PaymentProvider's AUTHORITY and the table pattern it
         * registers, so resolver calls with this URI reach the whole-table case.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.evmerel.payment/events");

        /**
         * The provider also uses this name as the URI path segment, so renaming the table changes
         * the URIs it answers to.
         */
        public static final String APP_TABLE = "events";

        /**
         * 主键
         */
        public static final String KEY_ID = "_id";

        /**
         * 事件代码
         */
        public static final String KEY_EVENT_CODE = "eventcode";

        /**
         * 事件值
         */
        public static final String KEY_EVENT_VALUE = "eventvalue";

        /**
         * 事件时间
         */
        public static final String KEY_EVENT_TIME = "eventtime";
        /**
         * 包名
         */
        public static final String KEY_PACKAGE = "packageName";

        /**
         * 用户id
         */
        public static final String KEY_USERID = "uid";

        /**
         * 默认排序(eventtime 降序)
         */
        public static final String DEFAULT_SORT_ORDER = KEY_EVENT_TIME + " DESC";
    }
}
