/*
 * Message handler that turns results from AccountPersonalCenterActivity's background work into UI
 * changes on the thread whose looper it is built on. Every message first dismisses dialogs 100 and
 * 0, then branches on msg.what. Branches show toasts built from msg.obj or string resources, fill
 * in the balance fields, and start the bind-phone or bind-question screens for results. They also
 * pass a "pcstoken" back and finish the activity. It reads and writes the activity's
 * package-private fields directly.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;

final class PersonalCenterHandler extends Handler {
	private AccountPersonalCenterActivity activity;

	/**
	 * The resource string is looked up and its value discarded. The no-argument Handler
	 * constructor binds this handler to the calling thread's looper.
	 */
	private PersonalCenterHandler(AccountPersonalCenterActivity paramAccountPersonalCenterActivity) {
		this.activity = paramAccountPersonalCenterActivity;
		paramAccountPersonalCenterActivity.getResources().getString(MResource.getIdByName(paramAccountPersonalCenterActivity.getApplication(), "string", "vivo_get_verify_code_wait"));
	}

	@Override
	public final void handleMessage(Message msg) {
		String str = "";
		Log.d("AccountPersonalCenterActivity", "msg.what=" + msg.what);
		// Both dialogs are closed for every message, including unknown ones, so no branch needs to
		// dismiss them again.
		this.activity.dismissDialogSafely(100);
		this.activity.dismissDialogSafely(0);
		switch (msg.what) {
			default:
				AccountPersonalCenterActivity.access$1400(this.activity);
				Log.e("AccountPersonalCenterActivity", "UnSupport UIHandler msg");
				return;
			case 9:
				AccountPersonalCenterActivity.access$1400(this.activity);
				AccountPersonalCenterActivity.access$1500(this.activity);
				AccountPersonalCenterActivity.access$1700(this.activity);
				str = (String) msg.obj;
				// Duration 1 is Toast.LENGTH_LONG; msg.obj must be a String here, or the cast
				// throws.
				Toast localToast1 = Toast.makeText(this.activity, str, 1);
				localToast1.show();
				return;
			case 10:
				AccountPersonalCenterActivity.access$1400(this.activity);
				str = (String) msg.obj;
				Toast localToast2 = Toast.makeText(this.activity, str, 1);
				localToast2.show();
				return;
			case 13:
				Log.d("AccountPersonalCenterActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
				AccountPersonalCenterActivity.access$1400(this.activity);
				this.activity.showDialogSafely(100);
				return;
			case 22:
				AccountPersonalCenterActivity.access$1400(this.activity);
				str = (String) msg.obj;
				Toast localToast3 = Toast.makeText(this.activity, str, 1);
				localToast3.show();
				return;
			case 21:
				AccountPersonalCenterActivity.access$1400(this.activity);
				((TextView) this.activity.findViewById(MResource.getIdByName(this.activity.getApplication(), "id", "vivo_account_personal_center_vcoin_state"))).setText(this.activity.pendingAccount + "V钻");
				if (!this.activity.accountManager.getVisitor())
					((TextView) this.activity.findViewById(MResource.getIdByName(this.activity.getApplication(), "id", "vivo_account_personal_center_gift_state"))).setText(this.activity.pendingPassword + "V钻");
				return;
			case 35:
				str = (String) msg.obj;
				// Uses activityContext rather than the activity, and calls none of the access$
				// helpers.
				Toast localToast4 = Toast.makeText(this.activity.activityContext, str, 1);
				localToast4.show();
				return;
			case 39:
				// dialogType picks the next screen: 1 opens BindPhoneActivity with loginSource as
				// its "pwd" extra under request code 5, and 7 opens BindQuestionActivity under
				// request code 8. Any other type does nothing.
				if (this.activity.dialogType == 1) {
					Intent itn = new Intent(this.activity.activityContext, BindPhoneActivity.class);
					itn.putExtra("pwd", this.activity.loginSource);
					this.activity.startActivityForResult(itn, 5);
					this.activity.dismissDialogSafely(0);
					break;
				}
				if (this.activity.dialogType == 7) {
					Intent questionItn = new Intent(this.activity.activityContext, BindQuestionActivity.class);
					this.activity.startActivityForResult(questionItn, 8);
					this.activity.dismissDialogSafely(0);
				}
				return;
			case 40:
				Bundle localBundle = new Bundle();
				// Sends the current dialogType through access$200 with id 4.
				localBundle.putInt("type", this.activity.dialogType);
				this.activity.dismissDialogSafely(0);
				AccountPersonalCenterActivity.access$200(this.activity, 4, localBundle);
				return;
			case 119:
				Intent localIntent = new Intent(this.activity.activityContext, BindQuestionActivity.class);
				this.activity.startActivityForResult(localIntent, 8);
				AccountPersonalCenterActivity.access$2100(this.activity, 3);
				return;
			case 120:
				AccountPersonalCenterActivity.access$2100(this.activity, 3);
				// Sends a bundle with type 6 through access$200 with id 3.
				Bundle bd_BIND_FINISH = new Bundle();
				bd_BIND_FINISH.putInt("type", 6);
				AccountPersonalCenterActivity.access$200(this.activity, 3, bd_BIND_FINISH);
				return;
			case 4:
				Log.d("AccountPersonalCenterActivity", "MSG_GET_PCSTOKEN_SUCCESS");
				// The token from msg.obj is put into the map from access$1200 before that same map
				// is passed to returnResult and the activity finishes.
				AccountPersonalCenterActivity.access$1200(this.activity).put("pcstoken", (String) msg.obj);
				AccountPersonalCenterActivity.access$1400(this.activity);
				this.activity.returnResult(AccountPersonalCenterActivity.access$1200(this.activity));
				this.activity.finish();
				return;
			case 5:
				AccountPersonalCenterActivity.access$1400(this.activity);
				// Uses the resource-id overload of makeText with duration 0, which is
				// Toast.LENGTH_SHORT.
				localToast4 = Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_failed"), 0);
				localToast4.show();
				this.activity.returnResult(AccountPersonalCenterActivity.access$1200(this.activity));
				this.activity.finish();
				return;
			case 6:
				Log.d("AccountPersonalCenterActivity", "MSG_GET_PCSTOKEN_CANCELED");
				AccountPersonalCenterActivity.access$1400(this.activity);
				AccountPersonalCenterActivity.access$2000(this.activity, true);
				// The result is handed back before the toast and finish(), in the same order as
				// the success branch.
				this.activity.returnResult(AccountPersonalCenterActivity.access$1200(this.activity));
				localToast4 = Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_canceled"), 0);
				localToast4.show();
				this.activity.finish();
				return;
			case 34:
				AccountPersonalCenterActivity.access$1400(this.activity);
				AccountPersonalCenterActivity.access$1500(this.activity);
				// Last case, with no return, but control leaves the switch anyway.
				this.activity.startRequest(20);
		}
	}

	/**
	 * The byte parameter is unused; this package-private constructor only exposes the private one
	 * to other classes in the package.
	 */
	PersonalCenterHandler(AccountPersonalCenterActivity paramAccountPersonalCenterActivity, byte b) {
		this(paramAccountPersonalCenterActivity);
	}
}
