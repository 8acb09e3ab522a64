/*
 * Applies verify-phone results on the thread that created the handler, first dismissing dialog 0
 * for every message. what 9 toasts the reply's msg and finishes with result -1 and the raw reply
 * as LoginResult. what 10, 21 and 22 disable the code button, start the countdown and toast obj.
 * what 13 shows network-error dialog 100, and what 48 toasts obj and finishes.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyPhoneUiHandler extends Handler {
	private VerifyPhoneNumActivity activity;

	VerifyPhoneUiHandler(VerifyPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		VerifyPhoneNumActivity.dismissLoadingDialog(this.activity, 0);
		Log.d("VerifyMobileNumLog", "msg.what="+msg.what);
		switch (msg.what) {
		case 9:
			String result = (String) msg.obj;
			JSONObject object;
			try {
				// If the reply fails to parse, the toast is skipped but the activity still
				// finishes with the raw text as its result.
				object = new JSONObject(result);
				String message = object.getString("msg");
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.putExtra("LoginResult", result);
			activity.setResult(-1, intent);
			activity.finish();
			break;
		case 10:
		// A rejected code (10) also restarts the countdown, just like a sent or refused code
		// request.
		case 21:
		case 22:
			VerifyPhoneNumActivity.hideLoadingDialog(this.activity);
			// The button stays disabled until the countdown's onFinish enables it again.
			activity.getVerifyCodeButton.setEnabled(false);
			activity.countDownTimer.start();
			String result1 = (String) msg.obj;
			Toast.makeText(activity, result1, Toast.LENGTH_LONG).show();
			break;
		case 13:
			Log.d("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
			VerifyPhoneNumActivity.hideLoadingDialog(this.activity);
			VerifyPhoneNumActivity.showNetworkErrorDialog(this.activity, 100);
			break;
		case 48:
			VerifyPhoneNumActivity.dismissLoadingDialog(this.activity, 0);
			String code  = (String) msg.obj;
			Toast.makeText(activity, code, Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		// Code 0, sent by VerifyPhoneSendResponse for stat 554 or an unhandled status, lands here.
		default :
			VerifyPhoneNumActivity.hideLoadingDialog(this.activity);
			Log.e("VerifyMobileNumLog", "UnSupport UIHandler msg");
			
			break;
		}
	}

}
