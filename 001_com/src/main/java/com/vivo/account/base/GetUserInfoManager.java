/*
 * Sends device details to IS_OLD_USER_CHECK_URL from a background thread. getUserInfo starts one
 * HandlerThread on first use and posts message 0 to a UserInfoHandler on it. requestUserInfo
 * builds a map of app name, version code, device id, model and the host package name, then
 * connects with a UserInfoCallback. cancelGetAppVersion quits the thread, and the next getUserInfo
 * starts a new one.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoManager{
    public static final int MSG_GET_USER_INFO_SUCCUSS = 1040;
    public static final int MSG_GET_USER_INFO_FAIL = 1041;
    Context context = null;
	private HandlerThread backgroundThread = null;
	private UserInfoHandler handler = null;
	Handler callback = null;
    public GetUserInfoManager(Context con,Handler handler) {
		super();
		this.context = con;
		this.callback = handler;
	    // The instance is not kept, so only its constructor runs.
	    new BBKAccountManager(context);
		
	}
    public void getUserInfo(){
		// The thread and handler are reused across calls, so requests run one after another.
		if (null == backgroundThread) {
			backgroundThread = new HandlerThread(
					"com.evmerel.getUserInfo");
			backgroundThread.start();
			handler = new UserInfoHandler(this,
					backgroundThread.getLooper());
		}

		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
		
	}
    public void cancelGetAppVersion() {
		Log.d("GetUserInfoManager", "cancelLogin, mBackgroundThread="
				+ backgroundThread);
		if (backgroundThread != null) {
			// quit discards messages still queued.
			backgroundThread.quit();
			backgroundThread = null;
		}
		
	}

    static Map requestUserInfo(GetUserInfoManager manager) {
		VivoLog.d("GetUserInfoManager", "-------getUserInfo() enter---------");
		HashMap map = new HashMap();
		// Uses the same fixed app name and version code as the version check, plus p_n, the host
		// app's package name.
		map.put("appName", "com.vivo.sdkplugin");
		map.put("verCode", "1");
		TelephonyManager imeimanager =
				(TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs phone-state permission, and nothing here catches a SecurityException.
		String imei = imeimanager.getDeviceId();
		String model = Build.MODEL;
		map.put("imei", imei);
		map.put("model", model);
		map.put("p_n", manager.context.getPackageName());
		TelephonyManager imeimanager2 =
				(TelephonyManager) manager.context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei2 = imeimanager2.getDeviceId();
		String model2 = Build.MODEL;
		// Putting imei and model again replaces the earlier entries with equal values, so the map
		// holds one of each.
		map.put("imei", imei2);
		map.put("model", model2);
		HttpConnect connect = new HttpConnect(manager.context, null, null);
		// General info is not appended to this request.
		connect.setappendGreneralInfomation(false);
		connect.connect(Contants.IS_OLD_USER_CHECK_URL, null, map, 0, 0, null, new UserInfoCallback(manager, (byte) 0));
		return map;
	}

    /**
     * Only logs; the manager argument is not used.
     */
    static void logStatus(GetUserInfoManager manager, int status, String msg) {
		VivoLog.d("GetUserInfoManager", "status: " + status + ", msg: " + msg);
	}

}
