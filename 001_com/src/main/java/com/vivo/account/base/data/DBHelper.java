/*
 * Stores SDK account records in the accountinfo table of a SQLite database. Every value goes
 * through FunctionUtils.encryptAccountInfo before it is written or used as a match key.
 * SQLiteOpenHelper runs onCreate or onUpgrade the first time the database is opened, and each
 * public method opens it through getWritableDatabase. add replaces the row for a name and source
 * package, and update rewrites a password by name; add, update and close each close the database
 * when they finish.
 */
package com.vivo.account.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.VivoLog;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Raising DATABASE_VERSION makes the next open run onUpgrade on an existing file, and
        // lowering it makes that open run onDowngrade.
        super(context, DB_NAME, null, DATABASE_VERSION);
        VivoLog.e(TAG, "------DBHelper()--------");
    }
    
    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";
    public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";
    public static final String KEY_PARAM = "param";
    public static final String KEY_VERCODE = "vercode";
    public static final String KEY_TIME = "time";
    public static final String KEY_MIEI = "imei";
    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_MODEL = "model";
    public static final String KEY_FROM = "pacakgefrom";
    public static final String KEY_ID = "_id";
    public static final String KEY_ACCOUNT_ID = "id";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_MAINOPENID = "mainopenid";
    public static final String KEY_VIVOTOKEN = "vivoToken";
    public static final String KEY_NAME = "name";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_PHONENUM = "phonenum";
    public static final String TAG_RETRIEVED_INFO = "retrievedinfo";
    public static final String KEY_EMAIL = "email";
    public static final String DEFAULT_SORT_ORDER = "_id DESC";    
    public static final String PATH_ACCOUNT_INFO = "/accountinfo";
    /**
     * The table constant plus ".db" gives the file name "sdkaccountinfo.db", which is not the name
     * of the table created in onCreate.
     */
    private static final String DB_NAME = TABLE_SDKACCOUNT_INFO + ".db";
    public static final String TAG = "DBHelper";
    private static final int DATABASE_VERSION = 4;


    @Override
    public void onCreate(SQLiteDatabase db) {
        VivoLog.e(TAG, "------onCreate() enter--------");
        // IF NOT EXISTS lets this run on a file that already has the table. Every value is stored
        // encrypted, so even the time column holds encrypted text rather than a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS accountinfo (_id INTEGER"
                + " PRIMARY KEY,name varchar[50],pwd varchar[50],uuid varchar[50],visitor varchar[50],id varchar[50],vivoToken varchar[50],pacakgefrom varchar[50],openid varchar[50],time varchar[50] );");
    }

    /**
     * Opening for write forces the file to be created now, and onCreate or onUpgrade to run now,
     * instead of on the first real query.
     */
    public void onbuid() {
        getWritableDatabase();
    }
    
    
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The inherited onDowngrade throws an SQLiteException, so a file written at a higher
        // version cannot be opened here.
        super.onDowngrade(db, oldVersion, newVersion);
        VivoLog.e(TAG, "------onDowngrade() enter--------" + "oldVersion: " + oldVersion + " newVersion: " + newVersion);
    }
    
    /**
     * Each ALTER has its own try, so a column that already exists does not stop the other from
     * being added.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The same two ALTERs run for every oldVersion, so after any upgrade the table has both
        // the pwd and time columns.
        VivoLog.e(TAG, "------onUpgrade() enter--------" + "oldVersion: " + oldVersion + " newVersion: " + newVersion);
        String pwdSql = "ALTER TABLE accountinfo add column pwd varchar[50] ";
        String timeSql = "ALTER TABLE accountinfo add column  time varchar[50]";
        try {
            db.execSQL(pwdSql);
        } catch (Exception e) {
            Log.i(TAG, "---- has catched-------");
            e.printStackTrace();
        }
        try {
            db.execSQL(timeSql);
        } catch (Exception e) {
            Log.i(TAG, "---- has catched-------");
            e.printStackTrace();
        }
    }

    /**
     * Deletes any row whose encrypted name and packageFrom equal the encrypted arguments, then
     * inserts a fresh row, keeping one row per name and source package. This match only works if
     * encryptAccountInfo returns the same text for the same input.
     */
    public void add(String id, String vivoToken, String name, String pwd, String openId, String packageFrom, String visitor, String UUID) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[2];
        
        args[0] = FunctionUtils.encryptAccountInfo(name);
        args[1] = FunctionUtils.encryptAccountInfo(packageFrom);
        db.delete("accountinfo", "name=? and pacakgefrom=?", args);

        ContentValues values = new ContentValues();
        values.put("visitor", FunctionUtils.encryptAccountInfo(visitor));
        values.put("name", FunctionUtils.encryptAccountInfo(name));
        values.put("pwd", FunctionUtils.encryptAccountInfo(pwd));
        values.put("id", FunctionUtils.encryptAccountInfo(id));
        values.put("vivoToken", FunctionUtils.encryptAccountInfo(vivoToken));
        values.put("pacakgefrom", FunctionUtils.encryptAccountInfo(packageFrom));
        values.put("openid", FunctionUtils.encryptAccountInfo(openId));
        values.put("uuid", FunctionUtils.encryptAccountInfo(UUID));
        // The insert time is the current millisecond count written as a decimal string, then
        // encrypted like the other columns.
        values.put("time", FunctionUtils.encryptAccountInfo(String.valueOf(System.currentTimeMillis())));
        db.insert("accountinfo", "", values);

        // The database is closed after each add, so the next call reopens it through the helper.
        if (db != null) {
            db.close();
        }
    }

    public void close() {
        // The writable database is opened only to get a handle that can then be closed.
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.close();
        }
    }
    
    public boolean isTableExists(String tableName) {    // 查询一个数据库表是否存在
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // sqlite_master lists the tables, indexes, views and triggers in the file; any
            // matching row makes the method return true. A failed query is logged and gives false,
            // and the finally block closes the cursor on every path.
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
            cursor = db.rawQuery(sql, new String[] {tableName});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return false;
    }
    
    public void update(String name, String psw){
        VivoLog.e(TAG, "------更新账号是： " + name);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_PWD, FunctionUtils.encryptAccountInfo(psw));
            // "/accountinfo".substring(1) gives "accountinfo", the table name. The name is
            // encrypted before matching because stored names are encrypted, and affectedRows is 0
            // when no row has that name.
            int affectedRows = db.update(PATH_ACCOUNT_INFO.substring(1), values, KEY_NAME + "=?",
                    new String[] {FunctionUtils.encryptAccountInfo(name) });
            VivoLog.e(TAG, "------更新了几个账号：" + affectedRows );
        } catch (Exception e) {
            // Failures are logged rather than thrown, so a caller cannot tell an error from a name
            // that matched nothing.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
