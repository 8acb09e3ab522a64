/*
 * Shows the result of a password reset on the UI side. A 27 toasts the server text and finishes
 * with RESULT_OK and the new password as extra "pwd". A 28 only toasts, and a 13 shows dialog 100.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class SetPassWordHandler extends Handler {
	/**
	 * SetPassWordActivity
	 */
	private SetPassWordActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	SetPassWordHandler(SetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Dialog 0 is closed for every message, unknown codes included.
		activity.safeDismissDialog(0);
		switch (msg.what) {
		case 27:
			String message = (String) msg.obj;
			Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
			toast.show();
			Intent intent = new Intent();
			intent.putExtra("pwd", activity.newPassword);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		case 13:
			Log.d("SetPassWordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
			activity.safeShowDialog(100);
			break;
		case 28:
			String eMessage = (String)msg.obj;
			Toast toast1 = Toast.makeText(activity, eMessage, Toast.LENGTH_LONG);
			toast1.show();
			break;
		default:
			Log.e("SetPassWordActivity", "UnSupport UIHandler msg");
		}
	}
}
