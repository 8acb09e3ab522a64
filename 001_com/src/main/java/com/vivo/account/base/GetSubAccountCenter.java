/*
 * Fetches sub-account info for the account stored by BBKAccountManager, on a background thread.
 * getSubAccount starts one HandlerThread on first use and posts message 0 to an AccountHandler on
 * it. requestSubAccountInfo builds credentials from the stored account and sends them to
 * ACCOUNT_GETSUBACCOUNTINFO_URL with a SubAccountCallback. cancelLogin quits the thread so the
 * next call starts a new one.
 */
package com.vivo.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class GetSubAccountCenter {
	Context context = null;
	private HandlerThread backgroundThread = null;
	private AccountHandler handler = null;
	Handler callback = null;
	/**
	 * Supplies the user id, password and main token that requestSubAccountInfo reads.
	 */
	BBKAccountManager accountManager;
	public GetSubAccountCenter(Context con, Handler handler) {
		super();
		this.context = con;
		this.callback = handler;
		accountManager = new BBKAccountManager(context);
	}
	
	public void getSubAccount(){
		// Created once and reused. A call after cancelLogin gets a new thread.
		if (null == backgroundThread) {
			backgroundThread = new HandlerThread(
					"com.evmerel.GET_ACCOUNT");
			backgroundThread.start();
			handler = new AccountHandler(this,
					backgroundThread.getLooper());
		}

		Message message = handler.obtainMessage();
		message.what = 0;
		handler.sendMessage(message);
		
	}
	
	public void cancelLogin() {
		Log.d("GetSubAccountCenter", "cancelLogin, mBackgroundThread="
				+ backgroundThread);
		if (backgroundThread != null) {
			// Quitting drops messages not yet handled, so a queued request that has not run is
			// skipped.
			backgroundThread.quit();
			backgroundThread = null;
		}
		
	}
	
	static Map requestSubAccountInfo(GetSubAccountCenter center) {
		VivoLog.d("GetSubAccountCenter", "-------getSubAccountInfo() enter---------");
		HashMap map = new HashMap();
		map.put("userid", center.accountManager.getAccountId());
		String password = center.accountManager.getPassword();
		// With no stored password, the main token is sent as tk. Otherwise the password goes as
		// its MD5.encode32 form under pwd with e set to "1", and tk is left out.
		if (TextUtils.isEmpty(password)) {
			map.put("tk", center.accountManager.getMainToken());
		} else {
			String pwd = center.accountManager.getPassword();
			String md5Pwd = MD5.encode32(pwd);
			map.put("pwd", md5Pwd);
			map.put("e", "1");
		}
		HttpConnect connect = new HttpConnect(center.context, null, null);
		// SDK general info is appended to this request, unlike the version check.
		connect.setappendSDKGreneralInfomation(true);
		connect.connect(Contants.ACCOUNT_GETSUBACCOUNTINFO_URL, null, map, 0, 0, null, new SubAccountCallback(center, (byte) 0));
		return map;
	}

	static void logStatus(GetSubAccountCenter center, int status, String msg) {
		VivoLog.d("GetSubAccountCenter", "status: " + status + ", msg: " + msg);
	}

}
