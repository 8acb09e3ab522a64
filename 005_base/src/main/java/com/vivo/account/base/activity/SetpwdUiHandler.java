/*
 * Runs the set-password result on the handler's thread: each message first dismisses loading
 * dialog 0. what 13 shows network-error dialog 100. what 27 toasts, records success events, clears
 * the temporary uuid and finishes. what 28 toasts the server text and records failure events.
 * Event 017 uses the sim1 or sim0 key depending on whether verificationCode is set, and event 006
 * is recorded only for a non-empty localUuid.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;

final class SetpwdUiHandler extends Handler {
	private SetpwdActivity activity;

	SetpwdUiHandler(SetpwdActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.dismissLoadingDialog(0);
		switch (msg.what) {
		case 13: {
			Log.d("SetPassWordActivityLog","Contants.MSG_NETWORK_CONNECT_FAILED");
			this.activity.showNetworkErrorDialog(100);
			break;
		}
		case 27: {
			Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			if (this.activity.verificationCode != null) {
				FunctionUtils.saveEventValues("017", "sim1:" + "1", this.activity.self);
			} else {
				FunctionUtils.saveEventValues("017", "sim0:" + "1", this.activity.self);
			}
			if (null != activity.localUuid && activity.localUuid != "" && !TextUtils.isEmpty(activity.localUuid)) {
				FunctionUtils.saveEventValues("006","1", this.activity.self);
			}
			// The temporary uuid is cleared only on success, before the activity finishes.
			this.activity.accountManager.setTempUuid("");
			Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();

			this.activity.finish();
			break;
		}
		case 28: {
			Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			if (this.activity.verificationCode != null) {
				FunctionUtils.saveEventValues("017", "sim1:" + "0", this.activity.self);
			} else {
				FunctionUtils.saveEventValues("017", "sim0:" + "0", this.activity.self);
			}
			if (null != activity.localUuid && activity.localUuid != "" && !TextUtils.isEmpty(activity.localUuid)) {
				FunctionUtils.saveEventValues("006","0", this.activity.self);
			}
			// The activity stays open on failure so the user can retry.
			break;
		}
		default:
			// Unknown codes are only logged; the dialog was already dismissed above.
			Log.e("SetPassWordActivityLog", "UnSupport UIHandler msg");
		}
	}
}
