/*
 * Keeps one account record in a SQLite database. The helper opens the file named by vivo.DBNAME at
 * version 3 and creates the accountinfo table on first open. add then replaces every row in that
 * table with one new row, passing each value through FunctionUtils.encryptAccountInfo before it is
 * stored. The KEY_ constants give the column names that callers share. Each write method gets the
 * writable database itself, and add and onbuid close it when they finish, so the next call opens
 * it again.
 */
package com.vivo.account.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.account.base.Utils.FunctionUtils;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Sorts by _id in descending order, so with SQLite's usual rowid assignment the latest
     * inserted row comes first.
     */
    public static final String DEFAULT_SORT_ORDER = "_id DESC";

    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";
    public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";

    //-------------------------表字段
    public static final String KEY_ID = "_id";
    public static final String KEY_TIME = "time";
    public static final String KEY_ACCOUNT_ID = "id";
    public static final String KEY_VIVOTOKEN = "vivoToken";
    public static final String KEY_FROM = "pacakgefrom";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_VERCODE = "vercode";
    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_PARAM = "param";
    public static final String KEY_MODEL = "model";
    public static final String KEY_MIEI = "imei";

    public static final String KEY_NAME = "name";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_PHONENUM = "phonenum";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_MAINOPENID = "mainopenid";

    public static final String TAG_RETRIEVED_INFO = "retrievedinfo";


    public static final String PATH_ACCOUNT_INFO = "/accountinfo";


    public DBHelper(Context context) {
        // Version 3 is passed as a literal here, and onUpgrade and onDowngrade are empty, so
        // changing this number leaves an existing table untouched.
        super(context, vivo.DBNAME, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The visitor column has no KEY_ constant, so add writes it by its literal name.
        String createSql = "CREATE TABLE IF NOT EXISTS accountinfo (_id INTEGER PRIMARY KEY,"
                + "name varchar[50],"
                + "uuid varchar[50],"
                + "visitor varchar[50],"
                + "id varchar[50],"
                + "vivoToken varchar[50],"
                + "pacakgefrom varchar[50],"
                + "openid varchar[50] );";
        db.execSQL(createSql);

    }

    /**
     * Runs the same CREATE TABLE IF NOT EXISTS as onCreate, so on a database that already has the
     * table it changes nothing; it then closes the connection.
     */
    public void onbuid(){
        SQLiteDatabase db = getWritableDatabase();
        String createSql =  "CREATE TABLE IF NOT EXISTS accountinfo (_id INTEGER PRIMARY KEY,"
                + "name varchar[50],"
                + "uuid varchar[50],"
                + "visitor varchar[50],"
                + "id varchar[50],"
                + "vivoToken varchar[50],"
                + "pacakgefrom varchar[50],"
                + "openid varchar[50] );";
        db.execSQL(createSql);
        if (db != null) {
            db.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add( String vid, String vivoToken,String name,String openId, String pacakgefrom,
                     String visitor, String uuid) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Clearing all rows before the insert leaves at most one stored account, so calling add
        // twice keeps only the second call's values.
        db.delete(vivo.TNAME, null, null);
        values.put("visitor", FunctionUtils.encryptAccountInfo(visitor));
        values.put(KEY_NAME, FunctionUtils.encryptAccountInfo(name));
        values.put(KEY_ACCOUNT_ID, FunctionUtils.encryptAccountInfo(vid));
        values.put(KEY_VIVOTOKEN, FunctionUtils.encryptAccountInfo(vivoToken));
        values.put(KEY_FROM, FunctionUtils.encryptAccountInfo(pacakgefrom));
        values.put(KEY_OPEN_ID, FunctionUtils.encryptAccountInfo(openId));
        values.put(KEY_UUID, FunctionUtils.encryptAccountInfo(uuid));
        db.insert(vivo.TNAME, "", values);
        if (db != null) {
            db.close();
        }
    }


    /**
     * An empty override replaces SQLiteOpenHelper's default, which throws when the installed
     * database's version is higher than 3.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void delete(String table, String user_name) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes rows whose name column exactly equals user_name, which is bound as a parameter;
        // this method leaves the connection open.
        db.delete(table, "name=?", new String[]{
                user_name
        });
    }


    public void close() {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null) {
            db.close();
        }
    }

}
