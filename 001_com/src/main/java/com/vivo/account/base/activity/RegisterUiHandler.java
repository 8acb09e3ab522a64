/*
 * Drives the one-key registration and login flow of RegisterOneKeyActivity. Response classes post
 * codes here. Code 11 sends the registration SMS and starts the countdown. Codes 404 and 51
 * re-send dialog message 6 every 2 seconds until timedOut. Code 7 marks registration done and
 * fetches sub-accounts, and code 14 logs in with the first sub-account and closes. Codes 8, 12,
 * 13, 512, 55 and 56 report failures. account, password, openId and authToken live across
 * messages, filled by codes 50 and 14.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.GetSubAccountCenter;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;
import com.vivo.account.base.Utils.VivoLog;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterUiHandler extends Handler {
	/**
	 * Package-visible so the delayed timer tasks can reach the activity through this handler.
	 */
	RegisterOneKeyActivity activity;
	private String account = null;
	private String openId = "";
	private String authToken = "";
	private String password = null;

	private RegisterUiHandler(RegisterOneKeyActivity activity) {
		this.activity = activity;
	}

	RegisterUiHandler(RegisterOneKeyActivity activity, byte b) {
		this(activity);
	}

	public final void handleMessage(Message msg) {
		Log.d("RegisterOneKeyActivity", "msg.what=" + msg.what);
		switch (msg.what) {
		case 11:
			SmsManager manager = SmsManager.getDefault();
			FunctionUtils.saveEventValues("011", "1", this.activity);
			Log.i("RegisterOneKeyActivity", "msendphone"
					+ this.activity.userAccount + "mSmsUUID"
					+ this.activity.clientUuid);
			PendingIntent sentIntent = PendingIntent.getBroadcast(
					this.activity.getApplicationContext(), 0, new Intent(
							"android.intent.action.SENT_SMS_ACTION"), 0);
			// The SMS is sent only when both clientUuid and the server-given userAccount exist.
			// Its body is clientUuid, the current millis and registerPwd joined by commas, for
			// example "u1,12345,pw".
			if ((this.activity.clientUuid != null)
					&& (this.activity.userAccount != null)) {
				manager.sendTextMessage(this.activity.userAccount, null,
						this.activity.clientUuid + "," + System.currentTimeMillis()
								+ "," + this.activity.registerPwd, sentIntent, null);
			}
			// Dialog message 6, the same one the delayed tasks re-send after 404 or 51, and the
			// countdown start even when no SMS was sent.
			this.activity.sendDialogMessage(6);
			this.activity.startCountdown();
			break;
		// Posted by GetMsgStatResponse after it saved the new account. This clears the temporary
		// user, stops the countdown, shows the server message and leaves visitor mode before
		// fetching sub-accounts.
		case 7:
			this.activity.safeDismissDialog(7);
			this.activity.bbkAccountManager.setTempUuid("");
			FunctionUtils.deleteTempUser(this.activity);
			FunctionUtils.saveEventValues("013", "1", this.activity);
			this.activity.countdownTimer.cancel();
			this.activity.safeDismissDialog(7);
			FunctionUtils.deleteTempUser(activity);
			String registerMessage = (String) msg.obj;
			Toast toastOne = Toast
					.makeText(this.activity, registerMessage, Toast.LENGTH_LONG);
			toastOne.show();
			this.activity.bbkAccountManager.setVisitor(false);
			GetSubAccountCenter center = new GetSubAccountCenter(
					this.activity, this.activity.callbackHandler);
			center.getSubAccount();
			break;
		// A server or parse error while checking registration status ends the countdown and shows
		// the text carried in obj.
		case 8:
			this.activity.countdownTimer.cancel();
			this.activity.safeDismissDialog(7);
			String registerError2 = (String) msg.obj;
			Toast toastTwo = Toast.makeText(this.activity, registerError2, Toast.LENGTH_LONG);
			toastTwo.show();
			FunctionUtils.saveEventValues("013", "0", this.activity);
			break;
		// Code 12 comes from GetMsgNumResponse when no number was obtained. obj holds the server
		// message or the network-error string, and is null when stat was 404.
		case 12:
			this.activity.safeDismissDialog(7);
			FunctionUtils.saveEventValues("011", "0", this.activity);
			String msgerrer = (String) msg.obj;
			Toast toastThree = Toast.makeText(this.activity, msgerrer, Toast.LENGTH_LONG);
			toastThree.show();
			break;
		// Takes nickname, openid and authtoken from the first entry of obj's subinfo array. If the
		// array is empty or parsing fails, gameName stays empty and openId and authToken keep
		// their values from earlier messages; the vivo account login then runs with those.
		case 14:
			this.activity.bbkAccountManager.setHasLoginSuccHis(true);
			String gameName = "";
			String array = (String) msg.obj;
			try {
				JSONObject result = new JSONObject(array);
				JSONArray jsonArray = result.getJSONArray("subinfo");
				if (jsonArray.length() > 0) {
					gameName = jsonArray.getJSONObject(0).getString("nickname");
					openId = (jsonArray.getJSONObject(0).getString("openid"));
					authToken = (jsonArray.getJSONObject(0)
							.getString("authtoken"));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			this.activity.bbkAccountManager.setGameNickName(gameName);
			this.activity.bbkAccountManager.setOpenId(openId);
			this.activity.bbkAccountManager.setToken(authToken);
			this.activity.vivoAccountManager.vivoAccountLogin(activity.bbkAccountManager.getAccountNum(), 
					activity.bbkAccountManager.getOpenId(), activity.bbkAccountManager.getToken());
			
			// After login, auto-login is enabled, the login time is recorded and event 002 is
			// saved with the end time; then the dialog closes and the activity finishes.
			this.activity.bbkAccountManager.setAutoLogin(true);
			FunctionUtils.setloginStartTime(activity);
			Toast.makeText(
					this.activity,
					activity.getString(MResource.getIdByName(activity,
							"string", "vivo_login_success")), Toast.LENGTH_SHORT).show();
			FunctionUtils.saveEventValues(
					"002",
					"1" + "*#*"
							+ String.valueOf(FunctionUtils.getEndTime(activity)),
					this.activity);
			this.activity.safeDismissDialog(0);
			this.activity.finish();
			break;
		case 15:
			this.activity.safeDismissDialog(0);
			break;
		// obj must contain an '&'. The text before it goes to LoginActivity as "name", and the
		// text after it is shown as a toast. For example, "abc&taken" opens LoginActivity with abc
		// and shows taken.
		case 55:
			VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
			this.activity.safeDismissDialog(0);
			String str = (String) msg.obj;
			String[] sptstrings = str.split("&");
			String result1 = sptstrings[0];
			String errorMsg = sptstrings[1];

			VivoLog.e("---result:" + result1 + " errorMsg: " + errorMsg);
			Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();

			Intent loginIntent = new Intent(activity, LoginActivity.class);
			loginIntent.putExtra("name", result1);
			activity.startActivity(loginIntent);
			activity.finish();
			break;
		case 56:
			this.activity.safeDismissDialog(0);
			String errorMsg_two = (String) msg.obj;
			Toast toast = Toast.makeText(this.activity, errorMsg_two, Toast.LENGTH_SHORT);
			toast.show();
			break;
		// Code 50 carries a login reply in obj and credentials in the data bundle. The bundle's
		// account, pwd and uuid are kept, and the uuid is recorded as temporary. The JSON fields
		// are read in order, so a missing key stops reading there and leaves the later values as
		// they were.
		case 50:
			String userName = (String) msg.obj;
			Bundle bud = msg.getData();
			String sk = null;
			String uuid = null;
			String id = null;
			if (bud != null) {
				account = bud.getString("account");
				password = bud.getString("pwd");
				uuid = bud.getString("uuid");
				this.activity.bbkAccountManager.setTempUuid(uuid);
			}
			try {
				JSONObject result = new JSONObject(userName);
				sk = result.getString("sk");
				userName = result.getString("name");
				openId = result.getString("openid");
				authToken = result.getString("authtoken");
				this.activity.loginType = result.getString("isRemindUpgrade");
				this.activity.loginStatus = result.getString("isForceUpgrade");
				id = result.getString("id");
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			FunctionUtils.saveEventValues("004",
					"1openid:" + openId + "*#*"
							+ String.valueOf(FunctionUtils.getEndTime(activity)),
					this.activity);
			// The account is saved as a visitor, with the main openid and token, before the next
			// step is chosen.
			this.activity.bbkAccountManager.setVisitor(true);
			this.activity.bbkAccountManager.setmainOpenId(openId);
			this.activity.bbkAccountManager.setMainToken(authToken);
			this.activity.bbkAccountManager.saveAccount(account, password, null);
			this.activity.bbkAccountManager.setLoginSk(sk);
			this.activity.bbkAccountManager.setAccountId(id);
			// If either isRemindUpgrade or isForceUpgrade is "1", dialog 3 is shown instead of
			// fetching sub-accounts. For example, "0" and "1" still shows the dialog.
			if ((this.activity.loginType.equals("1"))
					|| (this.activity.loginStatus.equals("1"))) {
				this.activity.showDialogIfChanged(3);
			} else {
				GetSubAccountCenter subAccountCenter = new GetSubAccountCenter(
						this.activity, this.activity.callbackHandler);
				subAccountCenter.getSubAccount();
			}
			VivoInsertAndExportDBUtil idb = new VivoInsertAndExportDBUtil(
					this.activity);
			idb.insertAndExportDB();

			this.activity.safeDismissDialog(0);
			break;
		case 13:
			this.activity.safeDismissDialog(0);
			this.activity.safeDismissDialog(7);
			Log.d("RegisterOneKeyActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
			this.activity.showDialogIfChanged(100);
			break;
		// While timedOut is false, a one-shot Timer re-sends dialog message 6 after 2000 ms and
		// returns, so nothing else in this case runs. Once timedOut is set, the countdown stops
		// and the user is sent to RegisterActivity.
		case 51:
			if (!this.activity.timedOut) {
				Timer timer = new Timer();
				timer.schedule(new DelayedRegisterTask(this), 2000L);
				return;
			}
			FunctionUtils.saveEventValues("011", "404", this.activity);
			this.activity.countdownTimer.cancel();
			this.activity.safeDismissDialog(7);
			Toast.makeText(
					activity,
					this.activity
							.getResources()
							.getString(
									MResource.getIdByName(
											this.activity.getApplication(),
											"string",
											"vivo_register_phone_failed_tip")),
					Toast.LENGTH_SHORT).show();
			Intent it = new Intent(activity, RegisterActivity.class);
			this.activity.startActivity(it);
			this.activity.finish();
			break;
		case 404:
			if (!this.activity.timedOut) {
				Timer timer = new Timer();
				// Same retry as code 51, except that the timer task prepares a Looper on its
				// thread before re-sending.
				timer.schedule(new DelayedLooperRegisterTask(this), 2000L);
				return;
			}
			FunctionUtils.saveEventValues("011", "404", this.activity);
			this.activity.countdownTimer.cancel();
			this.activity.safeDismissDialog(7);
			Toast.makeText(
					activity,
					this.activity
							.getResources()
							.getString(
									MResource.getIdByName(
											this.activity.getApplication(),
											"string",
											"vivo_register_phone_failed_tip")),
					Toast.LENGTH_SHORT).show();
			Intent itd = new Intent(activity, RegisterActivity.class);
			this.activity.startActivity(itd);
			this.activity.finish();
			break;
		// Code 512 stops the countdown and shows the phone-exists tip, but leaves the activity
		// open.
		case 512:
			this.activity.countdownTimer.cancel();
			this.activity.safeDismissDialog(7);
			Toast.makeText(
					activity,
					this.activity
							.getResources()
							.getString(
									MResource.getIdByName(
											this.activity.getApplication(),
											"string",
											"vivo_phone_exist_wrong")),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			Log.e("RegisterOneKeyActivity", "UnSupport UIHandler msg");
		}
	}
}
