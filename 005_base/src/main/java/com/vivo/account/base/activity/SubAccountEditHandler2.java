/*
 * Shows the outcome of a sub-account edit once the progress dialog is closed. A 0 reloads the
 * adapter from subAccounts and makes the list visible, then falls through into case 1, so both
 * codes toast msg.obj.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class SubAccountEditHandler2 extends Handler {
	/**
	 * SubAccountEditActivity
	 */
	private SubAccountEditActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SubAccountEditHandler2(SubAccountEditActivity activity) {
		this.activity = activity;
	}

	@Override	
	public final void handleMessage(Message msg) {		
		Log.i("handleMessage","handleMessage" + msg.what);
		String message;
		// The progress dialog (0) is closed on every message, whatever its what value.
		SubAccountEditActivity.dismissProgressDialog(activity, 0);
		switch (msg.what) {
		case 0:
			activity.adapter.setObject(activity.subAccounts);
			activity.adapter.notifyDataSetChanged();
			activity.subAccountList.setVisibility(View.VISIBLE);
		// Reached for 1 and, through fall-through, for 0, and msg.obj must be a String. Any other
		// code only closes the dialog.
		case 1:
			message = (String)msg.obj;
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
