/*
 * Manages accountinfo.db at schema version 2 through one shared helper, and declares three tables:
 * sdkeventinfo, accountinfo and sdkaccountinfo. getInstance builds the helper once and returns it
 * on every later call. onUpgrade adds openid to accountinfo only when a text check of the stored
 * schema does not find the name. It then re-runs the CREATE IF NOT EXISTS statements, so tables
 * absent from older files get created. The nested AccountInfo class collects the table and column
 * names and the content URIs built from its authority.
 */
package com.vivo.account.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.net.Uri;

public class AccountInfoDbHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = "AccountInfoDbHelper";
    private static AccountInfoDbHelper instance = null;

    private AccountInfoDbHelper(Context context) {
        // Raising this number makes Android call onUpgrade the next time an existing file is
        // opened.
        super(context, "accountinfo.db", null, 2);
    }

    /**
     * synchronized so that two threads making the first call cannot build two helpers. Only the
     * context from the first call is used; later context arguments are ignored.
     */
    static synchronized AccountInfoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccountInfoDbHelper(context);
        }
        return instance;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sdkeventinfo (_id INTEGER PRIMARY KEY,eventid varchar[50],model varchar[50],imei varchar[50],time varchar[50],pacakgefrom varchar[50],vercode varchar[50],param varchar[100],openid varchar[50] );");
        db.execSQL("CREATE TABLE IF NOT EXISTS accountinfo (_id INTEGER PRIMARY KEY,id varchar[50],uuid varchar[50],vivoToken varchar[50],name varchar[50],phonenum varchar[50],email varchar[50],openid varchar[50] );");
        db.execSQL("CREATE TABLE IF NOT EXISTS sdkaccountinfo (_id INTEGER PRIMARY KEY,id varchar[50],vivoToken varchar[50],name varchar[50],pacakgefrom varchar[50],openid varchar[50] );");
    }

    /**
     * Adds openid to accountinfo when it is missing, then runs onCreate so the other tables also
     * exist after the upgrade.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "upgrade version from " + oldVersion + " to " + newVersion);
        // onCreate's IF NOT EXISTS never changes a table that already exists, so this ALTER is the
        // only step that gives an older accountinfo table its openid column. It must stay ahead of
        // onCreate.
        if (!checkColumnExists(db, "accountinfo", "openid")) {
            db.execSQL("ALTER TABLE accountinfo ADD openid VARCHAR(50)");
        }

        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns true when sqlite_master has an entry named tableName whose CREATE text contains
     * columnName anywhere. For "accountinfo" and "openid" the pattern is "%openid%", so any text
     * containing that word counts. Query errors are logged and give false.
     */
    private static boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{tableName, "%" + columnName + "%"});
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            Log.e(LOG_TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            // Runs on both the success and the exception path, so the cursor is released whatever
            // the result.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return result;
    }

    /**
      * content character definition in the database
      *
      */
    public static class AccountInfo {
    	public static final String AUTOHORITY = "com.vivo.account.base.accountinfo";
    	public static final String TABLE_ACCOUNT_INFO = "accountinfo";
    	public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";
    	public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";

    	public static final String KEY_PARAM = "param";
        public static final String KEY_VERCODE = "vercode";
        public static final String KEY_TIME = "time";
        public static final String KEY_MIEI = "imei";
        public static final String KEY_EVENT_ID = "eventid";
        public static final String KEY_MODEL = "model";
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

    	/** The default sort order for this table */
    	public static final String DEFAULT_SORT_ORDER = "_id DESC";

    	public static final String PATH_ACCOUNT_INFO = "/accountinfo";
    	/**
    	 * The trailing slash on these ID paths lets a caller append a row id directly.
    	 */
    	public static final String PATH_SDKACCOUNT_INFO = "/sdkaccountinfo/";
    	public static final String PATH_ACCOUNT_INFO_ID = "/accountinfo/";
    	public static final String PATH_SDKEVENT_ACCOUNT_INFO = "/sdkeventinfo/";

    	public static final Uri SDKEVENT_CONTENT_ID_URI_BASE = Uri
    			.parse("content://" + AUTOHORITY + PATH_SDKEVENT_ACCOUNT_INFO);
    	public static final Uri SDK_CONTENT_ID_URI_BASE = Uri
    			.parse("content://" + AUTOHORITY + PATH_SDKACCOUNT_INFO);
    	public static final Uri CONTENT_ID_URI_BASE = Uri
    			.parse("content://" + AUTOHORITY + PATH_ACCOUNT_INFO_ID);
    }
}
