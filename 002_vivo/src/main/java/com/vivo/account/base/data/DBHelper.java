/*
 * Stores saved accounts in the vivo.TNAME table of the vivo.DBNAME database at version
 * vivo.VERSION. add keeps at most one row per name by deleting any row that matches the
 * transformed name and then inserting a new one. Every stored value, including the current time,
 * first passes through FunctionUtils.encryptAccountInfo. onUpgrade adds the pwd and time columns
 * to files created with an older schema. onbuid and isTableExists both open the database, which
 * runs onCreate or onUpgrade as needed.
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
    public static final String TAG = "DBHelper";
    public DBHelper(Context context){
        // vivo.VERSION is 4. The same constant versions AccountEventInfoDbHelper, but that helper
        // uses a different file.
        super(context,vivo.DBNAME, null, vivo.VERSION);
        VivoLog.e(TAG, "------DBHelper()--------");
    }

    public static final String TABLE_SDKACCOUNT_INFO = "sdkaccountinfo";

    public static final String TABLE_SDKACCOUNT_EVENTINFO = "sdkeventinfo";

    public static final String KEY_PARAM="param";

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


    public void onCreate(SQLiteDatabase db) {
        VivoLog.e(TAG, "------onCreate() enter--------");
        // The visitor column has no KEY_ constant, so add writes it with the literal "visitor".
        db.execSQL("CREATE TABLE IF NOT EXISTS accountinfo (_id INTEGER PRIMARY KEY,name varchar[50],pwd varchar[50],uuid varchar[50],visitor varchar[50],id varchar[50],vivoToken varchar[50],pacakgefrom varchar[50],openid varchar[50],time varchar[50] );");
    }
    /**
     * getWritableDatabase creates or upgrades the file on demand. The returned handle stays open.
     */
    public void onbuid(){
        this.getWritableDatabase();
    }


    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper.onDowngrade throws, so opening a file whose stored version
        // exceeds vivo.VERSION fails here.
        super.onDowngrade(db, oldVersion, newVersion);
        VivoLog.e(TAG, "------onDowngrade() enter--------"+"oldVersion: "+oldVersion+" newVersion: "+newVersion);
    }

    /**
     * Adds pwd and then time. Each runs in its own try block, so if pwd already exists the time
     * column is still added. onCreate already includes both columns, so this path only
     * adds them to older tables.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        VivoLog.e(TAG, "------onUpgrade() enter--------"+"oldVersion: "+oldVersion+" newVersion: "+newVersion);
        {
            String sql ="ALTER TABLE accountinfo add column pwd varchar[50] ";
            String sql1 ="ALTER TABLE accountinfo add column  time varchar[50]";
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                Log.i("DBHelper", "---- has catched-------");
                e.printStackTrace();
            }
            try {
                // If the time column already exists, SQLite rejects the ALTER and the exception is
                // only logged.
                db.execSQL(sql1);
            } catch (Exception e) {
                Log.i("DBHelper", "---- has catched-------");
                e.printStackTrace();
            }
        }
    }

    /**
     * The vistor argument fills the visitor column. Arguments are written in the order the
     * parameters name them, not the table's column order.
     */
    public void add(String id, String vivoToken, String name,String pwd, String openid, String from, String vistor, String uuid) {
        SQLiteDatabase dbw = getWritableDatabase();

        // Stored names are transformed values, so the lookup key goes through the same function.
        // The match works only if encryptAccountInfo gives the same output for the same input on
        // every call.
        int delRow = dbw.delete(vivo.TNAME, "name=?", new String[]{FunctionUtils.encryptAccountInfo(name)});

        VivoLog.e(TAG, "--------------delete row count: " + delRow);

        ContentValues values = new ContentValues();
        values.put("visitor", FunctionUtils.encryptAccountInfo(vistor));
        values.put(KEY_NAME, FunctionUtils.encryptAccountInfo(name));
        values.put(KEY_PWD, FunctionUtils.encryptAccountInfo(pwd));
        values.put(KEY_ACCOUNT_ID, FunctionUtils.encryptAccountInfo(id));
        values.put(KEY_VIVOTOKEN, FunctionUtils.encryptAccountInfo(vivoToken));
        values.put(KEY_FROM, FunctionUtils.encryptAccountInfo(from));
        values.put(KEY_OPEN_ID, FunctionUtils.encryptAccountInfo(openid));
        values.put(KEY_UUID, FunctionUtils.encryptAccountInfo(uuid));
        // The current epoch-millisecond count is turned into its decimal string before the same
        // transform, so time is stored as text like the other columns.
        values.put(KEY_TIME, FunctionUtils.encryptAccountInfo(String.valueOf(System.currentTimeMillis())));

        // The delete above and this insert are separate statements outside a transaction.
        dbw.insert(vivo.TNAME, "", values);

        if (dbw != null) dbw.close();
    }

    public void close() {
        SQLiteDatabase database = getWritableDatabase();
        if (database != null) database.close();
    }

    /**
     * DISTINCT collapses the extra sqlite_master rows that indexes or triggers add under the same
     * tbl_name, so getCount reports table presence rather than an object count. Any exception
     * leaves the result false.
     */
    public boolean isTableExists(String tblName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
            cursor = db.rawQuery(sql, new String[]{tblName});
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
