/*
 * Owns a SQLite database file with a single event table. onCreate builds that table the first time
 * the file is opened, and add inserts one row and then closes the connection. delete removes rows
 * by a name match in a table the caller picks, and close opens the writable handle only to shut
 * it. Because onUpgrade and onDowngrade are empty, a file made under an older version keeps
 * whatever tables it already had; SQLiteOpenHelper calls onCreate only when the file is new.
 */
package com.vivo.account.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountEventInfoDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number leaves the schema of existing files untouched, since onUpgrade does
     * nothing.
     */
    private static final int DB_VERSION = 3;
    private static final String DB_NAME  = "sdkeventinfo.db";
    
    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";
    public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";

    public static final String KEY_PARAM = "param";
    public static final String KEY_VERCODE = "vercode";
    public static final String KEY_TIME = "time";
    public static final String KEY_MIEI = "imei";
    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_MODEL = "model";
    /**
     * The stored column name is this exact spelling, so queries must use the constant rather than
     * retyping the word.
     */
    public static final String KEY_FROM = "pacakgefrom";
    /**
     * Row ID column
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_ACCOUNT_ID = "id";
    /**
     * UUid
     */
    public static final String KEY_UUID = "uuid";

    /**
     * OpenId
     */
    public static final String KEY_OPEN_ID = "openid";

    /**
     * VivoToken
     */
    public static final String KEY_VIVOTOKEN = "vivoToken";

    /**
     * The account's name
     */
    public static final String KEY_NAME = "name";
    /**
     * Account's pwd
     */
    public static final String KEY_PWD = "pwd";
    /**
     * Account's phone num
     */
    public static final String KEY_PHONENUM = "phonenum";
    public static final String TAG_RETRIEVED_INFO = "retrievedinfo";

    public static final String KEY_EMAIL = "email";

    public static final String DEFAULT_SORT_ORDER = "_id DESC";
    public static final String PATH_ACCOUNT_INFO = "/accountinfo";

    /**
     * DatabaseHelper for the sdk event information
     */
    public AccountEventInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call from failing; only the event table is created here,
        // not TABLE_SDKACCOUNT_INFO.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_SDKACCOUNT_EVENTINFO + " ("
        + KEY_ID + " INTEGER PRIMARY KEY,"
        + KEY_EVENT_ID + " varchar[50],"
        + KEY_MODEL + " varchar[50],"
        + KEY_MIEI + " varchar[50],"
        + KEY_TIME + " varchar[50],"
        + KEY_FROM + " varchar[50],"
        + KEY_VERCODE + " varchar[50],"
        + KEY_PARAM + " varchar[100],"
        + KEY_OPEN_ID + " varchar[50]"
        + " );";
        db.execSQL(sql);
    }

    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }
    public void add(ContentValues ctv) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(AccountEventInfoDbHelper.TABLE_SDKACCOUNT_EVENTINFO, "", ctv);
        // The connection is closed after every insert, so each add reopens the database. The row
        // id returned by insert (-1 on failure) is discarded.
        if (db != null) {
            db.close();
        }
    }

    public void delete(String tablename, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on the name column with the value bound as an argument, so the chosen
        // table must have that column.
        db.delete(tablename, KEY_NAME + "=?", new String[] { name });
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    public void close(){
        // getWritableDatabase opens the database, creating it if needed, just so it can be closed.
        SQLiteDatabase db = getWritableDatabase();
        if(db!=null){
            db.close();
        }
    }
}
