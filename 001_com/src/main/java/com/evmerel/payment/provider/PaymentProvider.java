/*
 * Exposes the events table through the ContentResolver interface. A static UriMatcher routes each
 * URI either to the whole table or to a single row by id. All operations share one DBOpenHelper
 * created in onCreate, so the schema and reset behaviour come from DBAdapter. Inserts notify
 * observers of the new row's URI and updates notify the given URI, while queries register their
 * cursor on the URI they were asked for. Only query and getType accept the single-row form;
 * insert, update and bulkInsert reject it and delete ignores it.
 */
package com.evmerel.payment.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evmerel.payment.provider.DBAdapter.DBOpenHelper;
import com.evmerel.payment.provider.DBAdapter.EventTable;

import java.util.HashMap;

/**
 * 供其他模块进行Builder操作的Provider
 */
public class PaymentProvider extends ContentProvider {

    /**
     * URIs are matched against this authority; it is the same string as DBAdapter.AUTHORITY and
     * the authority inside EventTable.CONTENT_URI.
     */
    public static final String AUTHORITY = "com.evmerel.payment";

    /**
     * getType returns this directory type for the table URI and the item type below for a
     * single-row URI.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.paymentProvider";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.paymentProvider";

    /**
     * Maps "events" to PAY_TIMES and "events/<digits>" to PAY_TIMES_ID. Anything else yields
     * NO_MATCH, which every switch below sends to its default branch.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Maps each public column name to itself. Combined with strict mode in query, a projection
     * that names any other column or expression is rejected.
     */
    private static HashMap projectionMap;

    private static final int PAY_TIMES = 0;

    private static final int PAY_TIMES_ID = 1;

  //sqlite数据库帮助
    private SQLiteOpenHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, EventTable.APP_TABLE, PAY_TIMES);
        uriMatcher.addURI(AUTHORITY, EventTable.APP_TABLE + "/#", PAY_TIMES_ID);
        // 创建查询列名字映射
        projectionMap = new HashMap();
        projectionMap.put(EventTable.KEY_ID, EventTable.KEY_ID);
        projectionMap.put(EventTable.KEY_EVENT_CODE, EventTable.KEY_EVENT_CODE);
        projectionMap.put(EventTable.KEY_EVENT_VALUE, EventTable.KEY_EVENT_VALUE);
        projectionMap.put(EventTable.KEY_EVENT_TIME, EventTable.KEY_EVENT_TIME);
        projectionMap.put(EventTable.KEY_PACKAGE, EventTable.KEY_PACKAGE);
        projectionMap.put(EventTable.KEY_USERID, EventTable.KEY_USERID);
    }

    @Override
    public boolean onCreate() {
        Log.d("PaymentProvider", "CommonProvider onCreate()");
        // Creating the helper does not open the database yet; the file is created or upgraded on
        // the first getWritableDatabase or getReadableDatabase call.
        dbHelper = new DBOpenHelper(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db;
        long rowid;
        ContentValues cv;
        // Null values become an empty set. The KEY_EVENT_CODE null-column hack below lets an empty
        // set still insert a row, with that column NULL and the others at their defaults.
        if (values != null) {
            cv = new ContentValues(values);
        } else {
            cv = new ContentValues();
        }
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                db = dbHelper.getWritableDatabase();
                rowid = db.insert(EventTable.APP_TABLE, EventTable.KEY_EVENT_CODE, cv);
                // insert returns -1 on failure, so any non-positive id is reported as
                // SQLException. On success the result is the table URI plus the id, for example
                // events/12.
                if (rowid > 0) {
                    Uri queryUri = ContentUris.withAppendedId(uri, rowid);
                    getContext().getContentResolver().notifyChange(queryUri, null);
                    Log.d("PaymentProvider", "CommonProvider insert success,result=" + queryUri);
                    return queryUri;

                }
                throw new SQLException("Failed to insert row into " + uri);

            default:
                // Row URIs such as events/12 also land here, because inserting into a single row
                // is not supported.
                throw new IllegalArgumentException("Unknow uri  " + uri);

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                // selection and selectionArgs go straight to SQLite, so a null selection updates
                // every row. Observers are notified even when the count is 0.
                count = db.update(EventTable.APP_TABLE, values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                Log.d("PaymentProvider", "CommonProvider update success,count=" + count);
                return count;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                // Only the table URI deletes; a row URI or an unknown URI returns 0 and deletes
                // nothing.
                count = db.delete(EventTable.APP_TABLE, selection, selectionArgs);
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                return CONTENT_TYPE;
            case PAY_TIMES_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Strict mode makes the builder reject projection columns that are not in projectionMap.
        qb.setStrict(true);
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                qb.setProjectionMap(projectionMap);
                break;
            case PAY_TIMES_ID:
                qb.setProjectionMap(projectionMap);
                // For events/12 the path segments are ["events", "12"], so this restricts the
                // query to _id=12. The matcher's # pattern guarantees the segment is all digits.
                qb.appendWhere(EventTable.KEY_ID + "=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // If no sort order is specified use the default
        String orderBy = "";
        // PAY_TIMES has no break, so it falls through into PAY_TIMES_ID, and both get the same
        // table and ordering rule. A null or empty sortOrder gives eventtime DESC, newest first.
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                qb.setTables(EventTable.APP_TABLE);
            case PAY_TIMES_ID:
                qb.setTables(EventTable.APP_TABLE);
                if (TextUtils.isEmpty(sortOrder)) {
                    orderBy = EventTable.DEFAULT_SORT_ORDER;
                } else {
                    orderBy = sortOrder;
                }
            default:
                break;
        }
        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Tell the cursor what uri to watch, so it knows when its source data
        // changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;

    }
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table="";
        String nullColumnHack="";
        int returnCount = 0;
        switch (uriMatcher.match(uri)) {
            case PAY_TIMES:
                table = EventTable.APP_TABLE;
                nullColumnHack = EventTable.KEY_EVENT_CODE;
                break;
            default:
                throw new IllegalArgumentException("Unknow uri  " + uri);
        }
        // All inserts share one transaction. If an exception reaches the catch, endTransaction
        // runs without setTransactionSuccessful and the batch is rolled back.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // The returned count is the length of the submitted array. A null array throws here
            // before the count is set, is caught, and the method returns 0.
            returnCount = values.length;
            for (int i = 0; i < returnCount; i++) {
                db.insert(table, nullColumnHack, values[i]);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return returnCount;
    }
}
