/*
 * Reads and writes the account row through the content resolver at the accountinfo URI, which
 * AccountInfoProvider serves. The table is treated as holding one current row. Reads take the
 * first row under the default sort order, and every save deletes all existing rows before
 * inserting the new values, so columns not passed to a save are lost.
 */
package com.vivo.account.base.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
  *Operator for the account information
  *
  */
public class AccountInfoOperator {
	/**
	 * Same address as AccountInfoProvider.CONTENT_URI, matched there as the whole account table.
	 */
	private final static Uri accountInfoUri = Uri.parse("content://"
			+ AccountInfoDbHelper.AccountInfo.AUTOHORITY + "/accountinfo");	
	private Context context;
	private ContentResolver resolver;

	public AccountInfoOperator(Context context) {
		this.context = context;
		resolver = this.context.getContentResolver();
	}

	/**
	  * query value in the datebase
	  */
	public String queryValue(String keyValue) {
		String value = null;
		String[] columns = { keyValue };
		// Only the requested column is projected, so it always sits at index 0 of the result.
		Cursor c = resolver.query(accountInfoUri, columns, null, null, AccountInfoDbHelper.AccountInfo.DEFAULT_SORT_ORDER);
		try {
			if (c != null && c.getCount() > 0) {
				if (c.moveToFirst()) {
					int index = 0;
					value = c.getString(index);
				} 
			}
		} catch (Exception e) {
			Log.e("AccountInfoOperator", "Cannot process all local msgs ", e);
		} finally {
			if (null != c) {
				c.close();
			}
		}
		return value;
	}
	
	/**
	  * query values in the datebase by the ArrayList
	  */
	public ArrayList queryValues(ArrayList list) {
		ArrayList al = null;
		// Elements must be Strings, otherwise toArray throws before the try block. The result
		// keeps the list's order and is null when the table has no rows.
		String[] columns = (String[]) list.toArray(new String[list.size()]);
		Cursor c = resolver.query(accountInfoUri, columns, null, null, AccountInfoDbHelper.AccountInfo.DEFAULT_SORT_ORDER);
		try {
			if (c != null && c.getCount() > 0) {
				if (c.moveToFirst()) {
					al = new ArrayList();
					for (int i = 0; i < list.size(); i ++) {
						al.add(c.getString(i));
					}
				} 
			}
		} catch (Exception e) {
			Log.e("AccountInfoOperator", "Cannot process all local msgs ", e);
		} finally {
			if (null != c) {
				c.close();
			}
		}
		return al;
	}	
	
	public void updateValue(String keyValue, String values) {
	}
	
	public void updateValues(ArrayList keyValues, ArrayList values) {
	}
	
	public void insertValue(String keyValue, String value) {
	}
	
	/**
	  * save values in the database
	  */
	public void saveValues(String idValue, String values) {
		ContentValues value = new ContentValues();
		// If either argument is null, nothing is written and the stored row is kept.
		if (null != idValue && null != values) {
			value.put(idValue, values);
			replaceAccountInfo(value);
		}
	}
	
	/**
	  * save values in the database from the Hashtable
	  */
	public void saveValues(Hashtable hashtable) {
		if (hashtable.isEmpty()) {
			return; 
		}
		ContentValues value = new ContentValues();
		String key;
		Enumeration iter = hashtable.keys();
		while (iter.hasMoreElements()) {
			key = (String) iter.nextElement();
			// Every value must be a String or the cast throws; Hashtable itself forbids null keys
			// and values.
			value.put(key, (String) hashtable.get(key));
		}
		replaceAccountInfo(value);
	}
	
	/**
	  * replace all the account information in the database
	  */
	private void replaceAccountInfo(ContentValues value) {
		// The emptiness query, the delete and the insert are three separate provider calls, not
		// one transaction.
		if (!isAccountInfoEmpty()) {
			deleteAccountInfo();
		}
		resolver.insert(AccountInfoOperator.accountInfoUri, value);
	}
	
	/**
	  * Detect whether the account information of the database is empty
	  */
	public boolean isAccountInfoEmpty() {
		String[] columns = { AccountInfoDbHelper.AccountInfo.KEY_ID };
		Cursor c = resolver.query(AccountInfoOperator.accountInfoUri, columns, null, null, AccountInfoDbHelper.AccountInfo.DEFAULT_SORT_ORDER);
		boolean isEmpty = true;
		try {
			// A null cursor or a logged query failure also reports empty.
			if (c != null && c.getCount() > 0) {
				isEmpty = false;
			}
		} catch (Exception e) {
			Log.e("AccountInfoOperator", "Cannot process all local msgs ", e);
		} finally {
			if (null != c) {
				c.close();
			}
		}
		return isEmpty;
	}
	
	/**
	  * delete all the account information of the database
	  */
	public int deleteAccountInfo() {
		// A null selection deletes every row of the account table and returns that count.
		int deleteNum = resolver.delete(AccountInfoOperator.accountInfoUri, null, null);
	    Log.d("AccountInfoOperator", "deleteNum=" + deleteNum);
	    return deleteNum;
	}
	
}
