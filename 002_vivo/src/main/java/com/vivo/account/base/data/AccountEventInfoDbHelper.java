/*
 * Defines the schema and column names for a separate event database, named by
 * vivo.SDKEVENTINFODBNAME at version vivo.VERSION. That database holds one table, sdkeventinfo,
 * created on first open. Callers fill ContentValues with the KEY_ constants as keys and pass them
 * to add, which writes one row and closes the handle. The empty onUpgrade and onDowngrade leave
 * the schema as first created whenever the version number changes.
 */
package com.vivo.account.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountEventInfoDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";

    public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";

    public static final String KEY_PARAM = "param";

    public static final String KEY_VERCODE = "vercode";
    public static final String KEY_TIME = "time";
    public static final String KEY_MIEI = "imei";
    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_MODEL = "model";
    /**
     * The value must match the column name in the CREATE statement below exactly, or inserts keyed
     * by it will fail for that column.
     */
    public static final String KEY_FROM = "pacakgefrom";

    public static final String KEY_ID = "_id";
    public static final String KEY_ACCOUNT_ID = "id";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_VIVOTOKEN = "vivoToken";
    public static final String KEY_NAME = "name";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_PHONENUM = "phonenum";
    public static final String TAG_RETRIEVED_INFO = "retrievedinfo";

    public static final String KEY_EMAIL = "email";
    public static final String DEFAULT_SORT_ORDER = "_id DESC";

    public static final String PATH_ACCOUNT_INFO = "/accountinfo";

    public AccountEventInfoDbHelper(Context context) {
        super(context, vivo.SDKEVENTINFODBNAME, null, vivo.VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this safe to re-run, and SQLite does not enforce the declared
        // varchar lengths, so longer strings are stored whole.
        db.execSQL("CREATE TABLE IF NOT EXISTS sdkeventinfo (_id INTEGER PRIMARY KEY,eventid varchar[50],model varchar[50],imei varchar[50],time varchar[50],pacakgefrom varchar[50],vercode varchar[50],param varchar[100],openid varchar[50] );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each key in values must be a column of sdkeventinfo. The row id returned by insert is
     * dropped, so the caller cannot tell whether the row was written.
     */
    public void add(ContentValues values) {
        SQLiteDatabase dbw = getWritableDatabase();
        dbw.insert(TABLE_SDKACCOUNT_EVENTINFO, "", values);
        // Closing here means the next add reopens the database through getWritableDatabase.
        if (dbw != null) dbw.close();
    }

    public void delete(String table, String name) {
        SQLiteDatabase dbw = getWritableDatabase();
        // Unlike add, this leaves the handle open.
        dbw.delete(table, "name=?", new String[]{name});
    }


    /**
     * Overriding with an empty body replaces the default SQLiteOpenHelper behaviour, which throws
     * when the stored version is higher than vivo.VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void close() {
        // getWritableDatabase opens, or first creates, the database before it is closed, so
        // calling this on a never-opened helper still creates the file.
        SQLiteDatabase database = getWritableDatabase();
        if (database != null) database.close();
    }
}
