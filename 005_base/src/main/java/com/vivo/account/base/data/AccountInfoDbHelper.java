/*
 * Keeps a single SQLite helper for the accountinfo.db file, which holds three tables named by
 * AccountInfo constants: an event table, an account table and an SDK account table. Callers in
 * this package obtain it through getInstance. The platform then calls onCreate on first open and
 * onUpgrade when the stored version is below DB_VERSION. An upgrade adds the open id column to the
 * account table when it is absent, then reruns the create statements, so a table missing from an
 * older file is added without touching existing rows.
 */
package com.vivo.account.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**DatabaseHelper for the account information*/
public class AccountInfoDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade run on devices holding an older file, so the upgrade path
     * must stay valid against any earlier schema.
     */
    private static final int DB_VERSION = 2;

    private static final String DB_NAME  = "accountinfo.db";

    private static AccountInfoDbHelper instance = null;

    private AccountInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
      * create new db instance or return instance
      */
    static synchronized AccountInfoDbHelper getInstance(Context context) {
        // Only the first caller's context reaches the helper, and later contexts are ignored;
        // synchronization keeps two threads from building two helpers.
        if (instance == null) {
            instance = new AccountInfoDbHelper(context);
        }
        return instance;
    }

    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so onUpgrade can call this method again on a
        // populated database without error or data loss.
        String sql = "CREATE TABLE IF NOT EXISTS " + AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO + " ("
        + AccountInfoDbHelper.AccountInfo.KEY_ID + " INTEGER PRIMARY KEY,"
        + AccountInfoDbHelper.AccountInfo.KEY_EVENT_ID + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_MODEL + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_MIEI + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_TIME + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_FROM + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_VERCODE + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_PARAM + " varchar[100],"
        + AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID + " varchar[50]"
        + " );";
        db.execSQL(sql);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO + " ("
        + AccountInfoDbHelper.AccountInfo.KEY_ID + " INTEGER PRIMARY KEY,"
        + AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_UUID + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_NAME + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_PHONENUM + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_EMAIL + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID + " varchar[50]"
        + " );");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO + " ("
        + AccountInfoDbHelper.AccountInfo.KEY_ID + " INTEGER PRIMARY KEY,"
        + AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_NAME + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_FROM + " varchar[50],"
        + AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID + " varchar[50]"
        + " );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        Log.d("AccountInfoDbHelper", "upgrade version from " + oldV + " to " + newV);
        // For a version 1 file whose account table lacks the open id column, the check fails and
        // ALTER adds the column. A file that already has it skips the ALTER, which would otherwise
        // fail on a duplicate column.
        if (!hasColumn(db, AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO, AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID)) {
            db.execSQL("ALTER TABLE " + AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO + " ADD " + AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID + " VARCHAR(50)");
        }
        // Creates only those tables that do not exist yet.
        onCreate(db);
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws when the stored version is
     * higher, so a newer file is opened as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }

    private static boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            // Matches when the column name text appears anywhere in the table's stored CREATE
            // statement in sqlite_master.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[] {tableName, "%" + columnName + "%"});
            if (null == cursor || !cursor.moveToFirst()) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            // On any query error the result stays false, so the caller treats the column as
            // absent.
            Log.e("AccountInfoDbHelper", "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
