/*
 * Applies the results that VerifyPhoneNumActivity's response listeners post, on the thread that
 * built it. 9 stores the session key, shows the server text and finishes with the JSON as
 * "LoginResult"; 10, 21 and 22 show the text and start the 60-second code timer again; 13 shows
 * network dialog 100; 48 shows text and finishes. Each message first dismisses dialog 0 if it is
 * current.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.accounts.BBKAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI线程处理器：VerifyPhoneNumber业务
 */
final class VerifyPhoneNumUiHandler extends Handler{

	private VerifyPhoneNumActivity activity;
	
	VerifyPhoneNumUiHandler(VerifyPhoneNumActivity activity){
		super ();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.dismissDialogIfCurrent(0);
		Log.d ("VerifyMobileNumLog", "msg.what=" + msg.what);
		switch(msg.what){
			
		case 9:	//登录成功
			// msg.obj is the full JSON string here, as set by VerifyCodeResponseListener.
			String resultStr = (String) msg.obj;			
			BBKAccountManager am = new BBKAccountManager (activity.context);
			try {
				JSONObject obj = new JSONObject (resultStr);
				am.setLoginSk(obj.getString("sk"));
				String txt = obj.getString ("msg");
				Toast toast = Toast.makeText (activity, txt, Toast.LENGTH_LONG);
				toast.show ();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 
			Intent intent = new Intent ();
			intent.putExtra ("LoginResult", resultStr);
			activity.setResult (Activity.RESULT_OK, intent);
			activity.finish ();
			break;
			
		case 10:	//登录失败
		case 21:	//注册成功
		case 22:	//注册失败
			VerifyPhoneNumActivity.hideLoadingDialog(activity);
			// The button stays disabled until the timer's onFinish enables it, even after a failed
			// request.
			activity.getVerifyCodeButton.setEnabled (false);
			activity.countDownTimer.start ();
			String text = (String) msg.obj;
			Toast toast = Toast.makeText (activity, text, Toast.LENGTH_LONG);
			toast.show ();
			break;

		case 13:	//网络异常
			Log.d ("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
			VerifyPhoneNumActivity.hideLoadingDialog(activity);
			activity.showDialogSafely (100);
			break;

		case 48:
			
			activity.dismissDialogIfCurrent(0);
			String str = (String) msg.obj;
			Toast t = Toast.makeText (activity, str, Toast.LENGTH_LONG);
			t.show ();
			activity.finish ();
			break;

		// Reached by what 0, which comes from stat 554 or from statuses other than 300 and 202.
		default:
			VerifyPhoneNumActivity.hideLoadingDialog(activity);
			Log.e ("VerifyMobileNumLog", "UnSupport UIHandler msg");
			break;	
			
		}
		
	}
		
}
