/*
 * Serves four URI shapes over the account database: the whole account table, a single account row
 * by numeric id, the SDK account table and the SDK event table. A static UriMatcher turns each URI
 * into a code, and each operation switches on that code to pick a table. Every write then notifies
 * observers of the URI, so cursors returned by query, which watch that URI, can reload. All
 * database access goes through the single AccountInfoDbHelper instance taken in onCreate, and
 * identity projection maps limit which columns each table exposes to queries.
 */
package com.vivo.account.base.data;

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

import java.util.HashMap;

/**
  * 对外提供访问帐号信息数据库数据的provider
  *
  */
public class AccountInfoProvider extends ContentProvider{	
	/**
	 * Built once in the static block. An unmatched URI yields NO_MATCH, which every operation
	 * treats as an error.
	 */
	private static final UriMatcher uriMatcher;  
	private SQLiteOpenHelper dbHelper;
  
    /**
     * Codes returned by uriMatcher; ACCOUNT_ID is the item form with a numeric id segment.
     */
    private static final int ACCOUNT = 0;  
    private static final int ACCOUNT_ID = 1;
    private static final int SDKACCOUNT = 2;
    private static final int SDKEVENT = 3;
    
    /**
     * Each map sends a column name to itself. SQLiteQueryBuilder rejects any requested column
     * missing from the table's map, and a null projection selects all mapped columns.
     */
    private static HashMap accountProjectionMap;
    private static HashMap sdkAccountProjectionMap;
    private static HashMap sdkEventProjectionMap;
    
      
    /**
     * MIME types returned by getType; only the account table has a separate directory type.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.accountinfo";  
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.accountinfo";  
    public static final String SDK_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.sdkaccountinfo";  
    public static final String SDKEVENT_CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.sdkeventinfo";
      
    private static final String PATH_ACCOUNT_INFO = "accountinfo";
    private static final String PATH_SDK_ACCOUNT_INFO = "sdkaccountinfo";
    private static final String PATH_SDKEVENT_ACCOUNT_INFO = "sdkeventinfo";
    /**
     * The # wildcard matches a segment of digits only, so accountinfo/12 is ACCOUNT_ID while
     * accountinfo/abc matches nothing.
     */
    private static final String PATH_SINGLE = "/#";
    private static final String PATH_PTOTECTED = "/";
	  /**
	   * Resolves to the same address that AccountInfoOperator uses for its reads and writes.
	   */
	  public static final Uri CONTENT_URI = Uri.parse("content://" + AccountInfoDbHelper.AccountInfo.AUTOHORITY + PATH_PTOTECTED
	    		+ PATH_ACCOUNT_INFO);
    
  
    static {  
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);  
        uriMatcher.addURI(AccountInfoDbHelper.AccountInfo.AUTOHORITY, PATH_ACCOUNT_INFO, ACCOUNT);  
        uriMatcher.addURI(AccountInfoDbHelper.AccountInfo.AUTOHORITY, PATH_ACCOUNT_INFO + PATH_SINGLE, ACCOUNT_ID);  
        uriMatcher.addURI(AccountInfoDbHelper.AccountInfo.AUTOHORITY, PATH_SDK_ACCOUNT_INFO, SDKACCOUNT);
        uriMatcher.addURI(AccountInfoDbHelper.AccountInfo.AUTOHORITY, PATH_SDKEVENT_ACCOUNT_INFO, SDKEVENT);
        // account db fields project
        accountProjectionMap = new HashMap();          
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_ID, AccountInfoDbHelper.AccountInfo.KEY_ID);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID, AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_UUID, AccountInfoDbHelper.AccountInfo.KEY_UUID);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN, AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_NAME, AccountInfoDbHelper.AccountInfo.KEY_NAME);     
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_PHONENUM, AccountInfoDbHelper.AccountInfo.KEY_PHONENUM);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_EMAIL, AccountInfoDbHelper.AccountInfo.KEY_EMAIL);
        accountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID, AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID);
  	  
        //sdk account provider fields project
        sdkAccountProjectionMap = new HashMap();          
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_ID, AccountInfoDbHelper.AccountInfo.KEY_ID);
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID, AccountInfoDbHelper.AccountInfo.KEY_ACCOUNT_ID);
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN, AccountInfoDbHelper.AccountInfo.KEY_VIVOTOKEN);
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_NAME, AccountInfoDbHelper.AccountInfo.KEY_NAME);
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_FROM, AccountInfoDbHelper.AccountInfo.KEY_FROM);
        sdkAccountProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID, AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID);
        
//      sdk event provider fields project
        sdkEventProjectionMap = new HashMap();          
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_ID, AccountInfoDbHelper.AccountInfo.KEY_ID);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_EVENT_ID, AccountInfoDbHelper.AccountInfo.KEY_EVENT_ID);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_MODEL, AccountInfoDbHelper.AccountInfo.KEY_MODEL);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_MIEI, AccountInfoDbHelper.AccountInfo.KEY_MIEI);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_TIME, AccountInfoDbHelper.AccountInfo.KEY_TIME);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_VERCODE, AccountInfoDbHelper.AccountInfo.KEY_VERCODE);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_PARAM, AccountInfoDbHelper.AccountInfo.KEY_PARAM);
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_FROM, AccountInfoDbHelper.AccountInfo.KEY_FROM);     
        sdkEventProjectionMap.put(AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID, AccountInfoDbHelper.AccountInfo.KEY_OPEN_ID);
        
    }  
	@Override
	public boolean onCreate() {
	    // getWritableDatabase creates or upgrades the file as needed, and the explicit onCreate
	    // call reruns its CREATE IF NOT EXISTS on every provider start.
	    this.dbHelper 	= AccountInfoDbHelper.getInstance(getContext());
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      dbHelper.onCreate(db);
		return true;
	}
	
	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
	    String msgStr;  
	    uriMatcher.addURI(AccountInfoDbHelper.AccountInfo.AUTOHORITY,PATH_SDKEVENT_ACCOUNT_INFO,SDKEVENT);
	    ContentValues values;
	       if (initialValues != null) {
               // Copying leaves the caller's ContentValues unchanged; a null argument becomes an
               // empty set.
               values = new ContentValues(initialValues);
	       } else {
	           values = new ContentValues();
	       }
  	    // Falls back to the shared helper if onCreate has not set dbHelper.
  	    if (null == dbHelper) {
		     dbHelper = AccountInfoDbHelper.getInstance(getContext());
  	    }
  	    SQLiteDatabase db = dbHelper.getWritableDatabase();
  	    int code = uriMatcher.match(url);
  		Log.i("AccountInfoProvider", "initialValues" + url +"code" + code);
  	    String tableName;
  	    Uri contentIdUriBase;
  	    
  	    switch(code){
  	    case SDKACCOUNT:
  	     	tableName = AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO;
  	     	contentIdUriBase = AccountInfoDbHelper.AccountInfo.SDK_CONTENT_ID_URI_BASE;
            break;      
  	    case SDKEVENT:
  	        tableName = AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO;
  	        contentIdUriBase = AccountInfoDbHelper.AccountInfo.SDKEVENT_CONTENT_ID_URI_BASE;
  	        break;
  	    case ACCOUNT:
  	    // The id segment of an item URI is ignored here; the row goes into the account table under
  	    // a new id.
  	    case ACCOUNT_ID:
            tableName = AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO;
            contentIdUriBase = AccountInfoDbHelper.AccountInfo.CONTENT_ID_URI_BASE;
            break;
  	    default:
            throw new IllegalArgumentException("Unknown URI " + url + "code" + code);
  	    }
  	    
  	    long rowId = 0;
  	    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so only a positive row
  	    // id counts as success. A row id of 7 yields the base URI with /7 appended.
  	    if ((rowId = db.insert(tableName, null, values)) > 0) {  
            Uri insertUri = ContentUris.withAppendedId(contentIdUriBase, rowId);  
            //notify your own activity of data changes.  
            getContext().getContentResolver().notifyChange(insertUri, null);          
            return insertUri;  
        }  
        msgStr = "Failed to insert row into " + url;  
        // Any non-positive row id is turned into an exception for the caller.
        throw new SQLException(msgStr);  
	}
	
	@Override
	public int update(Uri url, ContentValues values, String where,
			String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
       
        switch (uriMatcher.match(url)) {  
        case ACCOUNT:
            count = db.update(AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO, values, where, whereArgs);
            break;
            
        case ACCOUNT_ID:  
        	String wId = url.getPathSegments().get(1); 
        	// Segment 1 holds the digits the matcher accepted, placed straight into the clause.
        	// For accountinfo/3 with where name=? the clause becomes KEY_ID = 3 AND name=?, and
        	// whereArgs still fill the caller's placeholders.
        	wId = AccountInfoDbHelper.AccountInfo.KEY_ID +" = " +  url.getPathSegments().get(1);
            if (where != null) {
            	wId = wId + " AND " + where;
            }
            count = db.update(AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO, values, wId, whereArgs);  
            break;  
        case SDKACCOUNT:
            count = db.update(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO, values, where, whereArgs);
        	break;
        case SDKEVENT:
        	count = db.update(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO, values, where, whereArgs);
        	break;
        default:  
            throw new IllegalArgumentException("Unknown URI " + url);  
        }
        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(url, null); 
		return count;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
        // Open a sqlite database to write.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		// Delete it according to match pattern.
		switch (uriMatcher.match(uri)) {
		case ACCOUNT:
			count = db.delete(AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO,where, whereArgs);
			break;
		case SDKACCOUNT:
			count = db.delete(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO,where, whereArgs);
			break;
		case SDKEVENT:
			count = db.delete(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO,where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	 
	@Override	  
    public String getType(Uri uri) {  
        // An unknown URI throws here as well, rather than returning null.
        switch (uriMatcher.match(uri)) {  
        case ACCOUNT:  
            return CONTENT_TYPE;  
        case ACCOUNT_ID:  
            return CONTENT_ITEM_TYPE;  
        case SDKACCOUNT:
        	return SDK_CONTENT_ITEM_TYPE;
        case SDKEVENT:
        	return SDKEVENT_CONTENT_ITEM_TYPE;
        default:  
            throw new IllegalArgumentException("Unknown URI" + uri);  
        }  
    }
	@Override
    public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {	  
		Log.i("AccountInfoProvider", "query" + url );
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		Log.i("AccountInfoProvider", "url.getPathSegments()" + url.getPathSegments() + "sUriMatcher.match(url)" +uriMatcher.match(url) );
		switch (uriMatcher.match(url)) {
		case ACCOUNT:
			qb.setTables(AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO);
			qb.setProjectionMap(accountProjectionMap);
			break;
		case ACCOUNT_ID:
			qb.setTables(AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO);
			qb.setProjectionMap(accountProjectionMap);
			// The id condition is combined with any caller selection, which the builder wraps in
			// parentheses and joins with AND.
			qb.appendWhere(AccountInfoDbHelper.AccountInfo.KEY_ID + "=" + url.getPathSegments().get(1));
			
			break;
		case SDKACCOUNT:
			qb.setTables(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO);
			qb.setProjectionMap(sdkAccountProjectionMap);
			Log.i("AccountInfoProvider", "url.getPathSegments()" + url.getPathSegments());
			break;
		case SDKEVENT:
			qb.setTables(AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO);
			qb.setProjectionMap(sdkEventProjectionMap);
			Log.i("AccountInfoProvider", "url.getPathSegments()" + url.getPathSegments());
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + url);
		}
		String orderBy;
		// A null or empty sortOrder falls back to AccountInfo.DEFAULT_SORT_ORDER.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = AccountInfoDbHelper.AccountInfo.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}
		// Get the database and run the query
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// No grouping or having clauses are used.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		// Tell the cursor what uri to watch, so it knows when its source data changes
		c.setNotificationUri(getContext().getContentResolver(), url);
		return c;
	}
	
	/**
	 * Overrides ContentProvider.bulkInsert and runs all inserts in one transaction. The rows are
	 * either committed together or, on an exception, rolled back together.
	 */
	public int bulkInsert(Uri url, ContentValues[] values) {
	    String tableName;
	    int len = 0;
        switch(uriMatcher.match(url)){
        case SDKACCOUNT:
            tableName = AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_INFO;
            break;      
        case SDKEVENT:
            tableName = AccountInfoDbHelper.AccountInfo.TABLE_SDKACCOUNT_EVENTINFO;
            break;
        case ACCOUNT:
        case ACCOUNT_ID:
            tableName = AccountInfoDbHelper.AccountInfo.TABLE_ACCOUNT_INFO;
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + url);
        }	    
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // A null array throws here, is caught, and leaves len at 0. Otherwise len is the array
            // length, returned even if single inserts return -1 or an exception rolls the
            // transaction back.
            len = values.length;
            for (int i = 0; i < len; i++) {
                db.insert(tableName, null, values[i]);
            }
            // Single insert failures return -1 without throwing, so the transaction is still
            // marked successful and the rows that did insert are committed.
            db.setTransactionSuccessful();
            
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise
            // everything since beginTransaction is rolled back.
            db.endTransaction();
        }
        // Observers are notified whatever the outcome of the transaction.
        getContext().getContentResolver().notifyChange(url, null);
        return len;
	}

}
