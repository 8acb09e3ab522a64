package com.vivo.account.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Process-wide singleton over accountinfo.db at schema version 2, reached through getInstance.
 */
public class AccountInfoDbHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = "AccountInfoDbHelper";
    private static AccountInfoDbHelper instance = null;

    private AccountInfoDbHelper(Context context) {
        super(context, "accountinfo.db", null, 2);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper; later calls ignore the
     * context they pass.
     */
    static synchronized AccountInfoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccountInfoDbHelper(context);
        }
        return instance;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sdkeventinfo (_id INTEGER PRIMARY KEY,eventid varchar[50],model varchar[50],imei varchar[50],time varchar[50],pacakgefrom varchar[50],vercode varchar[50],param varchar[100],openid varchar[50] );");
    }

    /**
     * Adds openid to accountinfo when it is missing, then runs onCreate so the event table also
     * exists after the upgrade.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "upgrade version from " + oldVersion + " to " + newVersion);
        if (!checkColumnExists(db, "accountinfo", "openid")) {
            db.execSQL("ALTER TABLE accountinfo ADD openid VARCHAR(50)");
        }

        onCreate(db);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Matches the column name as a substring of the stored CREATE statement, so "openid" also
     * matches a column such as "mainopenid". Returns false if the query throws.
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
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return result;
    }
}
