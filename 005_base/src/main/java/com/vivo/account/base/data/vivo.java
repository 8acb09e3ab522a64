/*
 * Shared constants for the account store: database file names, the table name and version used by
 * DBHelper, setting keys, and the content provider authority, MIME types and URI built from them.
 */
package com.vivo.account.base.data;

import android.net.Uri;

public class vivo {

	public static final String DBNAME = "sdkaccountinfo.db";
	public static final String SDKEVENTINFODBNAME = "sdkeventinfo.db";
	public static final String TNAME = "accountinfo";
	public static final int VERSION = 3;

	/**
	 * Not final, so code can reassign it at runtime.
	 */
	public static String TID = "tid";

	public static final String PASS_WORD ="pass_word";
	public static final String USER_NAME ="user_name";
	public static final String AUTO_LOGIN ="auto_login";
	public static final String SAVE_PASS_WORD ="save_pass_word";

	public static final String AUTOHORITY = "com.vivo.account.base.sdkaccountinfo";
	public static final int ITEM = 1;
	public static final int ITEM_ID = 2;

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.vivo.account.base.sdkaccountinfo";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.vivo.account.base.sdkaccountinfo";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTOHORITY
			+ "/" + TNAME);


}
