/*
 * Turns each login result message into account state, statistics events, dialogs and navigation on
 * LoginActivity, reading and writing that activity's fields directly. Success cases parse the JSON
 * string in msg.obj and copy openid, tokens, sk and ids into bbkAccountManager. They then either
 * show the upgrade dialog or post message 13 through sendLoginMessage. Failure cases close the
 * progress dialog, show the error string from msg.obj and make the login layout visible again.
 * Update-check messages 1040, 1041 and 1050 choose between the self-update dialog and going on to
 * the old-user check or SDK login.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.model.MAppUpdateInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches login results posted by LoginActivity's workers; every message first goes through
 * logUIHandlerMsg and clears isOnLoading before the switch on msg.what.
 */
final class LoginResultHandler extends Handler{
	private LoginActivity loginActivity;
	/**
	 * Uses the Handler constructor without a looper, so messages are handled on the looper of the
	 * thread that creates it.
	 */
	LoginResultHandler(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// These defaults are what gets stored when a JSON key is missing, because a failing
		// getString skips the rest of its try block.
		String openid = "";
		String authtoken = "";
		String userName = "";
		String id = "";
		String sk = "";
		boolean isAlterUuid;
		boolean isTempLogin = false;

		Intent intent = new Intent();
		int msgID = msg.what;
		String m = null;
		String pwd = null;
		loginActivity.logUIHandlerMsg(msg);
		loginActivity.isOnLoading = false;
		switch (msgID) {
		// Account login succeeded: msg.obj holds the JSON reply and the data bundle carries uuid,
		// id and needNotify.
		case 2:
			Bundle bundle = msg.getData();
			String data = (String) msg.obj;
			intent.putExtra("LoginResult", data);
			try {
				// Keys are read in order and a missing one throws, so without "sk", for example,
				// the token stays empty and upgradeLevel and lastLevel keep their previous values.
				JSONObject jsonStr = new JSONObject((String) msg.obj);
				userName = jsonStr.getString("name");
				openid = jsonStr.getString("openid");
				sk = jsonStr.getString("sk");
				authtoken = jsonStr.getString("authtoken");
				loginActivity.upgradeLevel = jsonStr.getString("isRemindUpgrade");
				loginActivity.lastLevel = jsonStr.getString("isForceUpgrade");
				isTempLogin = jsonStr.getInt("visitor") == 1 ? true : false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The saved credentials are the trimmed text from the input fields, not the name from
			// the reply.
			String u = loginActivity.accountInput.getEditableText().toString()
					.trim();
			String p = loginActivity.passwordInput.getEditableText().toString()
					.trim();
			VivoLog.e("LoginActivity","----------visitor" +isTempLogin +" name: "+userName);
			loginActivity.bbkAccountManager.setVisitor(isTempLogin);
			loginActivity.bbkAccountManager.setmainOpenId(openid);
			loginActivity.bbkAccountManager.setMainToken(authtoken);
			loginActivity.bbkAccountManager.setLoginSk(sk);
			loginActivity.bbkAccountManager.saveAccount(u, p, null);
			loginActivity.bbkAccountManager.setToken(authtoken);
			FunctionUtils.saveEventValues("002","1openid:"+openid+"*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);// 统计开始
			String uuid = "";
			// Without a bundle only the progress dialog is closed: no uuid or id is stored, and
			// neither the upgrade dialog nor message 13 follows.
			if (bundle != null) {
				uuid = bundle.getString("uuid");
				loginActivity.bbkAccountManager.setUuid(uuid);
				id = bundle.getString("id");
				loginActivity.bbkAccountManager.setAccountId(id);
				// If either flag equals "1", dialog 3 is shown and the login layout comes back
				// instead of going on with message 13.
				if (loginActivity.upgradeLevel.equals("1") || loginActivity.lastLevel.equals("1")) {
					loginActivity.showDialogById(3);
					loginActivity.loginLayout.setVisibility(View.VISIBLE);
					loginActivity.dismissDialogById(0);
				} else {
					loginActivity
							.sendLoginMessage(13);
				}
				isAlterUuid = bundle.getBoolean("needNotify");
				if (isAlterUuid) {
					loginActivity.showBindEmailNotification();
				}
			} else {
				loginActivity.dismissDialogById(0);
			}
			// For a visitor the uuid is also kept as the temporary uuid; it stays empty when there
			// was no bundle.
			if (isTempLogin) {
				loginActivity.bbkAccountManager.setTempUuid(uuid);
			}
			// Runs on every path of this case, with or without a bundle.
			VivoInsertAndExportDBUtil iadUtil = new VivoInsertAndExportDBUtil(
					loginActivity);
			iadUtil.insertAndExportDB();
			break;

		// Login failed; the failure is recorded under event 002 for a normal login and 004 for a
		// temporary one, chosen by LoginActivity.tempLogin.
		case 3:
			loginActivity.dismissDialogById(0);
			String error = (String) msg.obj;
			if(!LoginActivity.tempLogin){
			    FunctionUtils.saveEventValues("002","0*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);
			}else{
				FunctionUtils.saveEventValues("004","0*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);
			}
			Toast.makeText(loginActivity.mContext, error, Toast.LENGTH_SHORT)
					.show();
			loginActivity.loginLayout.setVisibility(View.VISIBLE);
			break;

		// Visitor account login succeeded: the account is always marked as a visitor, and after
		// storing it the case falls through to close the progress dialog.
		case 50:// 登录vivo帐号成功
			Bundle b = msg.getData();
			String dataStr = (String) msg.obj;
			intent.putExtra("LoginResult", dataStr);
			// Without a bundle, m and pwd stay null and are saved as such.
			if (null != b) {
				m = b.getString("account");
				pwd = b.getString("pwd");
				String tempUuid = b.getString("uuid");
				loginActivity.bbkAccountManager.setTempUuid(tempUuid);
			}
			try {
				
				// Unlike case 2, id comes from the JSON reply; a missing key leaves the fields
				// read after it at their defaults.
				JSONObject objStr = new JSONObject(dataStr);
				String username = objStr.getString("name");
				openid = objStr.getString("openid");
				authtoken = objStr.getString("authtoken");
				sk = objStr.getString("sk");
				loginActivity.upgradeLevel = objStr.getString("isRemindUpgrade");
				loginActivity.lastLevel = objStr.getString("isForceUpgrade");
				id = objStr.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FunctionUtils.saveEventValues("004","1openid:"+openid+"*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);// 统计开始
			loginActivity.bbkAccountManager.setVisitor(true);
			Log.i("LoginActivity","visitor"+loginActivity.bbkAccountManager.getVisitor());
			loginActivity.bbkAccountManager.setmainOpenId(openid);
			loginActivity.bbkAccountManager.setMainToken(authtoken);
			loginActivity.bbkAccountManager.saveAccount(m, pwd, null);
			loginActivity.bbkAccountManager.setLoginSk(sk);
			loginActivity.bbkAccountManager.setAccountId(id);
			if (loginActivity.upgradeLevel.equals("1") || loginActivity.lastLevel.equals("1")) {
				loginActivity.loginLayout.setVisibility(View.VISIBLE);
				loginActivity.showDialogById(3);
			} else {
				loginActivity
						.sendLoginMessage(13);
			}

			VivoInsertAndExportDBUtil insertAndExportDBUtil = new VivoInsertAndExportDBUtil(
					loginActivity);
			insertAndExportDBUtil.insertAndExportDB();
			// 继续执行下面的关闭对话框
		case 28:
		// Cases 28 and 29 only close the progress dialog.
		case 29:
			loginActivity.dismissDialogById(0);
			break;

		// Sub-account info arrived: the first entry of the subinfo array supplies nickname, openid
		// and token; an empty array stores empty strings.
		case 14:

			// 本地登录记录中有最后一次的登录信息
			loginActivity.bbkAccountManager.setHasLoginSuccHis(true);

			String subInfos = (String) msg.obj;

			try {
				JSONObject objStr = new JSONObject(subInfos);
				JSONArray InfoArr = objStr.getJSONArray("subinfo");
				if (InfoArr.length() > 0) {
					userName = InfoArr.getJSONObject(0).getString(
							"nickname");
					openid = InfoArr.getJSONObject(0).getString(
							"openid");
					authtoken = InfoArr.getJSONObject(0).getString(
							"authtoken");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			loginActivity.bbkAccountManager.setGameNickName(userName);
			loginActivity.bbkAccountManager.setOpenId(openid);
			loginActivity.bbkAccountManager.setToken(authtoken);
			// The first-login report, message 20, is requested only while it has not been reported
			// yet.
			if (!loginActivity.bbkAccountManager.getreportFirstLogin())
				loginActivity.sendLoginMessage(20);
			Log.i("LoginActivity","loginFromUI"+LoginActivity.loginFromUI+"loginFromSp"+LoginActivity.loginFromSp+"bbkAccountManager.getreportFirstLogin()"+loginActivity.bbkAccountManager.getreportFirstLogin());
			// When loginFromUI is set and loginFromSp is not, the stored account logs in directly.
			// Otherwise the login dialog opens only if the game is in the foreground.
			// LoginActivity finishes in both branches.
			if (LoginActivity.loginFromUI && !LoginActivity.loginFromSp) {
				loginActivity.vivoAccountManager.vivoAccountLogin(
						loginActivity.bbkAccountManager.getAccountNum(),
						loginActivity.bbkAccountManager.getOpenId(),
						loginActivity.bbkAccountManager.getToken());

				loginActivity.bbkAccountManager.setAutoLogin(true);
				// 设置登录开始时间
				FunctionUtils.setloginStartTime(loginActivity.mContext);
				Toast.makeText(loginActivity,
						loginActivity.getString(MResource.getIdByName(loginActivity, "string", "vivo_login_success")),
						Toast.LENGTH_SHORT).show();
				
			} else {
				// 判断当前游戏是否在前台，在前台则展示对话框
				boolean isOpen = loginActivity.isGameOnForeground();
				VivoLog.e("LoginActivity","---当前游戏是否在前台： "+isOpen);
				if (isOpen) {
					// 弹出登录对话框
					Intent dialog_intent = new Intent(loginActivity.mContext, LoginDialogActivity.class);
					loginActivity.startActivity(dialog_intent);
				}
			}
			FunctionUtils.saveEventValues("002","1*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);
			loginActivity.dismissDialogById(0);
			loginActivity.finish();
			break;

		// Sub-account fetch failed: the error is shown as a long toast and the login form returns.
		case 15:

			String errorString = (String) msg.obj;
			FunctionUtils.saveEventValues("002","0*#*"+FunctionUtils.getEndTime(loginActivity.mContext), loginActivity.mContext);
			Toast fullToast = Toast.makeText(loginActivity, errorString,
					Toast.LENGTH_LONG);
			fullToast.show();
			loginActivity.dismissDialogById(0);
			loginActivity.loginLayout.setVisibility(View.VISIBLE);
			break;
		
		// Only closes the progress dialog and shows the message; the login layout is not made
		// visible.
		case 56:
			
			loginActivity.dismissDialogById(0);
			String str = (String) msg.obj;
			Toast.makeText(loginActivity, str, Toast.LENGTH_SHORT).show();
			break;
			
		case 52:
			loginActivity.dismissDialogById(0);
			loginActivity.showDialogById(2);
			loginActivity.loginLayout.setVisibility(View.VISIBLE);
			break;

		// Closes dialogs 7 and 0, shows dialog 100 and brings the login layout back.
		case 13:
			loginActivity.dismissDialogById(7);
			loginActivity.dismissDialogById(0);
			loginActivity.showDialogById(100);
			loginActivity.loginLayout.setVisibility(View.VISIBLE);
			break;
			
		// msg.obj must hold the result and the message joined by '&'; for example "abc&bad" gives
		// result "abc" and errorMsg "bad". With nothing after the '&', split drops the empty part
		// and info[1] does not exist.
		case 55: {
			VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
			String data1 = ((String) msg.obj);
			String[] info =data1.split("&");
			String result = info[0];
			String errorMsg = info[1];
			loginActivity.dismissDialogById(0);
			VivoLog.e("---result:"+result +" errorMsg: "+errorMsg);
			// The account field gets the result with an empty password, and vivoLoginLayout, not
			// loginLayout, is shown.
			loginActivity.fillAccountAndPwd2(result, "");
			Toast.makeText(loginActivity.mContext, errorMsg, Toast.LENGTH_SHORT).show();
			loginActivity.vivoLoginLayout.setVisibility(View.VISIBLE);
			break;
		}

		case 51:
			// Does nothing until the one-key wait has timed out (isTimeOut).
			if (loginActivity.isTimeOut) {
				FunctionUtils.saveEventValues("011","404", loginActivity.mContext);
				loginActivity.timer.cancel();
				loginActivity.dismissDialogById(7); 
				Toast.makeText(loginActivity, loginActivity.getResources().getString(MResource.getIdByName(loginActivity.getApplication(),"string","vivo_register_phone_failed_tip")), Toast.LENGTH_SHORT).show();
		    	Intent registerIntent = new Intent(loginActivity.mContext,RegisterActivity.class);
		    	loginActivity.startActivityForResult(registerIntent, 9);
			}
			break;
		// Unlike case 51, this runs without checking isTimeOut.
		case 512:// 用户已经存在，跳转到注册页面
			loginActivity.timer.cancel();
			loginActivity.dismissDialogById(7);
			Toast.makeText(loginActivity,loginActivity.getResources().getString(MResource.getIdByName(loginActivity.getApplication(),"string","vivo_phone_exist_wrong")), Toast.LENGTH_SHORT).show();
	    	Intent existIntent = new Intent(loginActivity.mContext,
					RegisterActivity.class);
	    	loginActivity.startActivityForResult(existIntent, 9);
			break;
		// Saves accountNum under the key servermsgnum.
		case 25:
			FunctionUtils.setString(loginActivity,"servermsgnum",loginActivity.accountNum);
			break;
		// Returns to the form with the last account filled in, an empty password and the soft
		// keyboard shown, and records event 007 with 0.
		case 22:
			loginActivity.dismissDialogById(0);
			loginActivity.loginLayout.setVisibility(View.VISIBLE);
			loginActivity.fillAccountAndPwd2(loginActivity.lastAccount, "");
			loginActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			FunctionUtils.saveEventValues("007","0", loginActivity.mContext);
			break;
		// Reads sk and uid from msg.obj and stores the uid as the main open id. It then posts
		// message 13 and records event 007 with 1.
		case 21:
			try {
				JSONObject verifyJson = new JSONObject((String) msg.obj);
				sk = verifyJson.getString("sk");
				id = verifyJson.getString("uid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loginActivity.bbkAccountManager.setmainOpenId(id);
			loginActivity.bbkAccountManager.setLoginSk(sk);
			loginActivity.sendLoginMessage(13);
			FunctionUtils.saveEventValues("007","1", loginActivity.mContext);
			VivoInsertAndExportDBUtil db = new VivoInsertAndExportDBUtil(loginActivity);
			db.insertAndExportDB();

			break;
			
		case 1040:
			loginActivity.dismissDialogById(0);
			boolean forceupdate = false;

			try {
				String listStr = (String) msg.obj;
				// An empty or null string only shows the login layout; a parse failure leaves
				// nothing done beyond the closed progress dialog.
				if(!TextUtils.isEmpty(listStr)){
					JSONObject jsonObject = new JSONObject(listStr);
					if(jsonObject.has("forceUpdate")){
						forceupdate = jsonObject.getBoolean("forceUpdate");
					}
					// A missing "activate" counts as false.
					boolean activate = jsonObject.optBoolean("activate", false);
					// forceUpdate wins over activate: a forced update sets level 3 on
					// appUpdateInfo, creating it if needed, before showing the dialog.
					if(forceupdate){//强制升级
						if(loginActivity.appUpdateInfo == null){
							loginActivity.appUpdateInfo = new MAppUpdateInfo();
						}
						loginActivity.appUpdateInfo.level = "3";
						loginActivity.showSelfUpdateDialog(loginActivity.appUpdateInfo);
						VivoLog.e("LoginActivity","1111111111111111111111");
						loginActivity.loginLayout.setVisibility(View.VISIBLE);
					}else if(activate){
						loginActivity.showSelfUpdateDialog(loginActivity.appUpdateInfo);
					}else{
						// With neither flag set, login goes on through startSDKLogin.
						loginActivity.startSDKLogin();
					}
				}else{
					VivoLog.e("LoginActivity","3333333333333333");
					loginActivity.loginLayout.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		// Shows the update dialog with whatever appUpdateInfo already holds.
		case 1041:
			loginActivity.dismissDialogById(0);
			
			loginActivity.showSelfUpdateDialog(loginActivity.appUpdateInfo);
			break;
		case 1050:
	        // msg.obj carries the update info itself; level "3" shows the dialog, and any other
	        // level goes on to the old-user check.
	        loginActivity.appUpdateInfo = (MAppUpdateInfo) msg.obj;
	        if(loginActivity.appUpdateInfo.level.equals("3")){
				loginActivity.showSelfUpdateDialog(loginActivity.appUpdateInfo);
	        }else{
	        	loginActivity.getIsOldUser();
	        }
	        FunctionUtils.saveEventValues("023","——", loginActivity.mContext);
			break;
			//获取存量数据标记老用户
		case 1051:
			loginActivity.getIsOldUser();
			break;

		default:
			break;
		}
	}

	// 供 LoginActivity 创建此 Handler
	LoginResultHandler(LoginActivity loginActivity, byte unused) {
		this(loginActivity);
	}

}
