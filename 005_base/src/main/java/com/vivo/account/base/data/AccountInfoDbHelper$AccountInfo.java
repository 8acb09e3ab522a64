package com.vivo.account.base.data;

import android.net.Uri;

/**
  * content character definition in the database
  *
  */
public class AccountInfoDbHelper$AccountInfo {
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
