/*
 * Shows the outcome of a password-setting request for SetpwdActivity. Each message first dismisses
 * loading dialog 0; then 27 shows the server text, logs success events, clears the temp uuid and
 * finishes the activity, 28 shows the text and logs failure events, and 13 shows network dialog
 * 100.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;

/**
 * UI线程处理器：设置密码
 * @ClassName: SetpwdResultHandler
 */
final class SetpwdResultHandler extends Handler{
	
	private SetpwdActivity activity;
	
	SetpwdResultHandler(SetpwdActivity activity){
		// super() binds the handler to the looper of the thread that builds it, so the toasts and
		// dialogs below run on that thread.
		super ();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.dismissLoadingDialog(0);		
		switch(msg.what){
		case 27:	//设置密码成功
			String tipSuccess = (String) msg.obj;
			Toast successToast = Toast.makeText (activity, tipSuccess, Toast.LENGTH_LONG);
			successToast.show ();
			// Event "017" records whether a verification code was present (sim1) or not (sim0),
			// with 1 for success.
			if (null != activity.verificationCode){
				FunctionUtils.saveEventValues ("017", "sim1:" + "1", activity.self);
			}else{
				FunctionUtils.saveEventValues ("017", "sim0:" + "1", activity.self);
			}
			// Event "006" is logged only when localUuid holds text.
			if (null != activity.localUuid && activity.localUuid != "" && !TextUtils.isEmpty (activity.localUuid)){
				FunctionUtils.saveEventValues ("006", "1", activity.self);
			}
			// The temporary uuid is cleared only on success; a failure keeps it.
			activity.accountManager.setTempUuid ("");
			String tip = (String) msg.obj;
			Toast tipToast = Toast.makeText (activity, tip, Toast.LENGTH_LONG);
			tipToast.show ();
			activity.finish();
			break;
			
		case 28:	//设置密码失败
			String tipFail = (String) msg.obj;
			Toast failToast = Toast.makeText(activity, tipFail, Toast.LENGTH_LONG);
			failToast.show();
			if (null != activity.verificationCode){
				FunctionUtils.saveEventValues ("017", "sim1:" + "0", activity.self);
			}else{
				FunctionUtils.saveEventValues ("017", "sim0:" + "0", activity.self);
			}
			if (null != activity.localUuid && activity.localUuid != "" && !TextUtils.isEmpty (activity.localUuid)){
				FunctionUtils.saveEventValues ("006", "0", activity.self);
			}
			break;
		
		case 13:	//网络连接失败
			Log.d("SetPassWordActivityLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
			activity.showDialogSafely(100);
			break;
		
		default:
			Log.e("SetPassWordActivityLog", "UnSupport UIHandler msg");
			break;	
		}	
	}

}
