/*
 * Handles the results of LoginActivity's requests: msg.what selects the outcome, and msg.obj
 * carries server text or an error message. Success paths parse JSON, copy ids, tokens and upgrade
 * flags into activity.accountManager, and then either show the upgrade prompt or send request 13.
 * Failure paths close a dialog, toast the message and show the login view again. Codes 51 and 404
 * during a pending registration, and 512 always, reopen RegisterActivity. Otherwise 51 and 404
 * schedule login message 6 to be sent again two seconds later through a Timer task. Views are
 * touched directly, so the handler must be created on the UI thread.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;
import com.vivo.account.base.Utils.VivoLog;

import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginMessageHandler extends Handler {
	/**
	 * Package-visible so the retry tasks can reach the activity through handler.activity.
	 */
	LoginActivity activity;

	private LoginMessageHandler(LoginActivity context) {
		activity = context;
	}

	// access constructor used by LoginActivity
	LoginMessageHandler(LoginActivity context, byte accessFlag) {
		this(context);
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message's obj is cast to String before the switch, so a non-String obj throws here
		// before any case runs; null passes.
		String result = (String) msg.obj;
		String clientRegId = "";
		String visitorName = "";
		String id = "";
		JSONObject json = null;
		JSONArray jsonArray = null;
		String authToken = "";
		String openId = "";
		boolean visitor = false;
		String msendphone = null;
		String mpwd = null;
		String uuid = "";
		String subNick = "";
		Intent intentLoginResult = new Intent();
		// Runs for every code, including codes the switch ignores.
		activity.initNormalData(msg);
		switch (msg.what) {
		case 50:
			String result50 = (String) msg.obj;
			intentLoginResult.putExtra("LoginResult", result50);
			JSONObject json50 = null;
			String sk50 = null;
			String id50 = "";
			Bundle b50 = msg.getData();
			// Without a data bundle, msendphone and mpwd stay null and are saved that way below,
			// and the temp uuid is left unchanged.
			if (b50 != null) {
				msendphone = b50.getString("account");
				mpwd = b50.getString("pwd");
				String uuid50 = b50.getString("uuid");
				activity.accountManager.setTempUuid(uuid50);
			}

			// Keys are read in order, and a missing key aborts the rest. For example, if sk is
			// absent, sk50 stays null, id50 stays empty, and both upgrade flags keep the values
			// the activity already held.
			try {
				json50 = new JSONObject(result50);
				visitorName = json50.getString("name");
				openId = json50.getString("openid");
				authToken = json50.getString("authtoken");
				sk50 = json50.getString("sk");
				activity.isRemindUpgrade = json50.getString("isRemindUpgrade");
				activity.isForceUpgrade = json50.getString("isForceUpgrade");
				id50 = json50.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FunctionUtils.saveEventValues(
					"004",
					"1" + "openid:" + openId + "*#*"
							+ FunctionUtils.getEndTime(activity.context), activity.context);
			// This path always marks the account as a visitor, unlike message 2, which takes the
			// flag from the response.
			activity.accountManager.setVisitor(true);
			Log.i("LoginActivity", "visitor" + activity.accountManager.getVisitor());
			activity.accountManager.setmainOpenId(openId);
			activity.accountManager.setMainToken(authToken);
			activity.accountManager.saveAccount(msendphone, mpwd, null);
			activity.accountManager.setLoginSk(sk50);
			activity.accountManager.setAccountId(id50);
			// If either flag equals "1", the upgrade prompt is shown with the login form visible;
			// otherwise request 13 is sent.
			if (activity.isRemindUpgrade.equals("1") || activity.isForceUpgrade.equals("1")) {
				activity.loginView.setVisibility(View.VISIBLE);
				activity.update(3);
			} else {
				activity.sendRequest(13);
			}

			activity.closeDialog(0);

			break;
		case 51:
			// While a registration is pending, this code is treated as a registration failure: the
			// countdown stops, dialog 7 closes, and RegisterActivity is reopened with request code
			// 9.
			if (activity.registerPending) {
				FunctionUtils.saveEventValues(
						"011",
						"404", activity.context);
				activity.countdownTimer.cancel();
				activity.closeDialog(7);
				Toast toast = Toast.makeText(
						activity,
						activity.getResources().getString(
								MResource.getIdByName(activity.getApplication(),
										"string",
										"vivo_register_phone_failed_tip")),
						Toast.LENGTH_SHORT);
				toast.show();
				Intent intent = new Intent(activity.context, RegisterActivity.class);
				activity.startActivityForResult(intent,
						9);
				return;
			}
			// Otherwise login message 6 is sent again after 2000 ms. The task runs on the Timer's
			// own thread, not on this handler.
			Timer timer = new Timer();
			// 2秒后再次发送请求
			timer.schedule(new RetryLoginTask(this),
					2000L);
			break;
		// Treated as a registration failure whatever registerPending holds, with its own toast
		// text.
		case 512:
			activity.countdownTimer.cancel();
			activity.closeDialog(7);
			Toast toast512 = Toast
					.makeText(
							activity,
							activity.getResources()
									.getString(
											MResource.getIdByName(activity
													.getApplication(),
													"string",
													"vivo_phone_exist_wrong")),
							Toast.LENGTH_SHORT);
			toast512.show();
			Intent intent = new Intent(activity.context, RegisterActivity.class);
			activity.startActivityForResult(intent,
					9);

			break;
		// Same split as message 51; the two retry tasks behave identically.
		case 404:
			if (activity.registerPending) {
				FunctionUtils.saveEventValues(
						"011",
						"404", activity.context);
				activity.countdownTimer.cancel();
				activity.closeDialog(7);

				Toast toast404 = Toast
						.makeText(
								activity,
								activity.getResources()
										.getString(
												MResource
														.getIdByName(
																activity.getApplication(),
																"string",
																"vivo_register_phone_failed_tip")),
								Toast.LENGTH_SHORT);
				toast404.show();
				Intent intent404 = new Intent(activity.context,
						RegisterActivity.class);
				activity.startActivityForResult(intent404,
						9);
				return;
			}

			Timer timer404 = new Timer();
			// 2秒后再次发送请求
			timer404.schedule(new RetryLoginAfter404Task(this),
					2000L);

			break;
		case 14:
			try {
				json = new JSONObject(result);
				// Only the first subinfo entry is used. An empty array or a parse failure stores
				// empty strings as the nickname, open id and token.
				jsonArray = json.getJSONArray("subinfo");
				if (jsonArray.length() > 0) {
					subNick = jsonArray.getJSONObject(0).getString("nickname");
					openId = jsonArray.getJSONObject(0).getString("openid");
					authToken = jsonArray.getJSONObject(0).getString(
							"authtoken");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.accountManager.setGameNickName(subNick);
			activity.accountManager.setOpenId(openId);
			activity.accountManager.setToken(authToken);

			// Request 20 is sent only while getreportFirstLogin() returns false.
			if (!activity.accountManager.getreportFirstLogin()) {
				activity.sendRequest(20);
			}

			Log.i("LoginActivity",
					"loginFromUI" + LoginActivity.loginFromUI + "loginFromSp" + LoginActivity.loginFromSp
							+ "bbkAccountManager.getreportFirstLogin()"
							+ activity.accountManager.getreportFirstLogin());
			// With loginFromUI set and loginFromSp clear, the login callback is called directly.
			// Otherwise LoginDialogActivity is opened, and its countdown performs the same login
			// when it ends.
			if (LoginActivity.loginFromUI && !LoginActivity.loginFromSp) {
				activity.loginCallback.vivoAccountLogin(
						activity.accountManager.getAccountNum(),
						activity.accountManager.getOpenId(),
						activity.accountManager.getToken());
				activity.accountManager.setAutoLogin(true);
				FunctionUtils.setloginStartTime(activity.context);
				Toast.makeText(
						activity,
						activity.getString(MResource.getIdByName(activity,
								"string", "vivo_login_success")),
						Toast.LENGTH_SHORT).show();
			} else {
				activity.startActivity(new Intent(activity.context,
						LoginDialogActivity.class));
			}
			FunctionUtils.saveEventValues(
					"002", "1*#*"
							+ FunctionUtils.getEndTime(activity.context), activity.context);
			// Both branches end here: the dialog closes and LoginActivity finishes.
			activity.closeDialog(0);
			activity.finish();
			break;
		case 15:
			// msg.obj is the failure text itself and is shown as a long toast.
			String loginFailedMessage = (String) msg.obj;
			FunctionUtils.saveEventValues(
					"002", "0*#*"
							+ FunctionUtils.getEndTime(activity.context), activity.context);
			Toast.makeText(activity, loginFailedMessage, Toast.LENGTH_LONG)
					.show();
			activity.closeDialog(0);
			activity.loginView.setVisibility(View.VISIBLE);
			break;
		case 2:
			String loginResult = (String) msg.obj;
			intentLoginResult.putExtra("LoginResult", loginResult);
			String loginSk = null;
			try {
				// As in message 50, a missing key stops parsing. visitor stays false unless the
				// response holds visitor equal to 1.
				json = new JSONObject(loginResult);
				visitorName = json.getString("name");
				openId = json.getString("openid");
				loginSk = json.getString("sk");
				authToken = json.getString("authtoken");
				activity.isRemindUpgrade = json.getString("isRemindUpgrade");
				activity.isForceUpgrade = json.getString("isForceUpgrade");
				visitor = json.getInt("visitor") == 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Account and password come from the edit fields, trimmed, not from the message
			// bundle.
			String accountNum = activity.accountEdit.getEditableText().toString().trim();
			String password = activity.passwordEdit.getEditableText().toString().trim();
			VivoLog.e("LoginActivity", "----------visitor" + visitor + " name: " + visitorName);
			activity.accountManager.setVisitor(visitor);
			activity.accountManager.setmainOpenId(openId);
			activity.accountManager.setMainToken(authToken);
			activity.accountManager.setLoginSk(loginSk);
			activity.accountManager.saveAccount(accountNum, password, null);
			activity.accountManager.setToken(authToken);
			FunctionUtils.saveEventValues(
					"002", "1"
							+ "openid:" + openId + "*#*"
							+ FunctionUtils.getEndTime(activity.context), activity.context);
			// The bundle supplies uuid and id. When it is missing, the dialog is simply closed,
			// and neither the upgrade check nor request 13 runs.
			Bundle b = msg.getData();
			if (b != null) {
				uuid = b.getString("uuid");
				activity.accountManager.setUuid(uuid);
				id = b.getString("id");
				activity.accountManager.setAccountId(id);
				// Dialog 0 is closed here only on the upgrade branch; the request 13 branch leaves
				// it open.
				if (activity.isRemindUpgrade.equals("1") || activity.isForceUpgrade.equals("1")) {
					activity.update(3);
					activity.loginView.setVisibility(View.VISIBLE);
					activity.closeDialog(0);
				} else {
					activity.sendRequest(13);
				}
				if (b.getBoolean("needNotify")) {
					activity.sendDataToUniteDB();
				}
			} else {
				activity.closeDialog(0);
			}
			// For visitors the temp uuid copies the login uuid, which is still empty if no bundle
			// came with the message.
			if (visitor) {
				activity.accountManager.setTempUuid(uuid);
			}

			// The database insert and export runs on every message 2, whatever the bundle held.
			VivoInsertAndExportDBUtil vivoInsert = new VivoInsertAndExportDBUtil(
					activity);
			vivoInsert.insertAndExportDB();
			break;
		case 3:
			activity.closeDialog(0);
			String feedbackContent = (String) msg.obj;
			// tempLogin chooses which event id the failure is logged under.
			if (!LoginActivity.tempLogin) {
				FunctionUtils.saveEventValues(
						"002", "0*#*"
								+ FunctionUtils.getEndTime(activity.context), activity.context);
			} else {
				FunctionUtils.saveEventValues(
						"004", "0*#*"
								+ FunctionUtils.getEndTime(activity.context), activity.context);
			}

			Toast toast34 = Toast.makeText(activity.context, feedbackContent,
					Toast.LENGTH_SHORT);
			toast34.show();
			activity.loginView.setVisibility(View.VISIBLE);
			break;
		case 7:
			FunctionUtils.saveEventValues("013", "1", activity.context);
			activity.countdownTimer.cancel();
			activity.closeDialog(7);
			// The account is passed as the account extra, and the result returns under request
			// code 0.
			Intent setPwdIntent = new Intent();
			setPwdIntent.putExtra("account", activity.account);
			setPwdIntent.setClass(activity, SetpwdActivity.class);
			activity.startActivityForResult(setPwdIntent, 0);
			break;
		case 8:
			activity.countdownTimer.cancel();
			activity.closeDialog(7);
			activity.closeDialog(7);
			String registerFailedMessage = (String) msg.obj;
			Toast.makeText(activity, registerFailedMessage, Toast.LENGTH_LONG).show();
			activity.loginView.setVisibility(View.VISIBLE);
			FunctionUtils.saveEventValues("013", "0", activity.context);
			break;
		case 11:
			// A fresh UUID is generated for each message 11, replacing any earlier one.
			final SmsManager smsM = SmsManager.getDefault();
			activity.smsUuid = UUID.randomUUID().toString();
			FunctionUtils.saveEventValues("011", "1", activity.context);
			Log.i("LoginActivity",
					"msendphone" + activity.sendPhone + "mSmsUUID"
							+ activity.smsUuid);
			Intent sendIntent = new Intent(
					"android.intent.action.SENT_SMS_ACTION");
			PendingIntent mSentPI = PendingIntent.getBroadcast(
					activity.getApplicationContext(), 0, sendIntent, 0);
			// The message body is the UUID and the current time in milliseconds joined by a comma.
			// smsUuid cannot be null after randomUUID, so sendPhone alone decides whether an SMS
			// is sent.
			if (activity.smsUuid != null && activity.sendPhone != null) {
				smsM.sendTextMessage(
						activity.sendPhone,
						null,
						activity.smsUuid + ","
								+ System.currentTimeMillis(),
						mSentPI, null);
			}

			// Request 6 and the countdown start even when no SMS was sent.
			activity.sendRequest(6);
			activity.initCountdownTimer();
			break;
		case 12:
			activity.closeDialog(7);
			FunctionUtils.saveEventValues("011", "0", activity.context);
			String failedString = (String) msg.obj;
			Toast.makeText(activity, failedString, Toast.LENGTH_LONG).show();
			activity.loginView.setVisibility(View.VISIBLE);
			break;
		case 13:
			activity.closeDialog(7);
			activity.closeDialog(0);
			activity.update(100);
			activity.loginView.setVisibility(View.VISIBLE);
			break;
		case 21:
			try {
				// Only the sk field is read. On a parse failure clientRegId stays empty and is
				// stored as the sk.
				json = new JSONObject(result);
				clientRegId = json.getString("sk");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			activity.accountManager.setLoginSk(clientRegId);
			Log.i("LoginActivity", "uid" + id + "bbkAccountManager.getOpenId()"
					+ activity.accountManager.getmainOpenId());
			activity.sendRequest(13);
			FunctionUtils.saveEventValues("007", "1", activity.context);
			VivoInsertAndExportDBUtil vivoInsert22 = new VivoInsertAndExportDBUtil(
					activity);
			vivoInsert22.insertAndExportDB();
			break;
		case 22:
			activity.closeDialog(0);
			activity.loginView.setVisibility(View.VISIBLE);
			// Asks for the soft keyboard to be shown together with the login form.
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			FunctionUtils.saveEventValues("007", "0", activity.context);
			break;
		case 25:
			// Stores the current sendPhone under the servermsgnum key.
			FunctionUtils.setString(activity, "servermsgnum",
					activity.sendPhone);
			break;
		case 28:
		case 29:
			activity.closeDialog(0);
			break;
		case 52:
			activity.closeDialog(0);
			activity.update(2);
			activity.loginView.setVisibility(View.VISIBLE);
			break;
		case 55:
			VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
			// obj must contain an '&'. For example, "user1&msg" fills the account with user1 and
			// toasts msg, and "a&b&c" drops c. With no '&', or only a trailing one, temps[1]
			// throws ArrayIndexOutOfBoundsException.
			String[] temps = result.split("&");
			String tempResult = temps[0];
			String errorMsg = temps[1];
			activity.closeDialog(0);
			VivoLog.e("---result:" + tempResult + " errorMsg: " + errorMsg);
			activity.fillAccountInfo(tempResult, "");
			Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
			// The temp login view is shown here, not loginView.
			activity.tempLoginView.setVisibility(View.VISIBLE);
			break;
		case 56:
			activity.closeDialog(0);
			String tempLoginMessage = (String) msg.obj;
			Toast.makeText(activity, tempLoginMessage, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
