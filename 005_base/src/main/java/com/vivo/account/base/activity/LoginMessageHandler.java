/*
 * Dispatches LoginActivity's messages by their what code and runs each step of the login flow. It
 * reads server JSON replies and saves account, open id and token into bbkAccountManager and the
 * database helper. It also records events and shows or hides dialogs and the login form. Several
 * cases move the flow on by sending further codes back through the activity: 2 and 21 lead to 13,
 * and 11 leads to 6. The retry cases schedule timer tasks that send 6 again. Every message's obj
 * is cast to String.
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

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

import java.util.Hashtable;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created without a Looper argument, so it attaches to the looper of the thread that constructs
 * it. The view and activity calls below need that to be the main thread.
 */
final class LoginMessageHandler extends Handler {
    LoginActivity loginActivity;
    /**
     * Private; instances are made through the package constructor that takes a marker byte and
     * only delegates here.
     */
    private LoginMessageHandler(LoginActivity activity) {
        this.loginActivity = activity;
    }

    public final void handleMessage(Message message) {
        // This cast runs for every code, including those that never read result, so a non-String
        // obj throws ClassCastException before the switch.
        String result = (String)message.obj;
        String name = "";
        String uid = "";
        String openId = "";
        boolean isVisitor = false;
        String authToken = "";
        Intent resultIntent = new Intent();
        String account = null;
        String password = null;
        String nickName = "";
        Log.d("LoginActivity", "handleMessage,msg.what=" + message.what);
        Bundle data;
        String messageText;
        String tempUuid;
        String tipText;
        Intent registerIntent;
        Timer retryTimer;
        Toast toast;
        switch(message.what) {
            // Account login reply: obj holds the server JSON, and the bundle may carry uuid, id
            // and needNotify.
            case 2:
                messageText = (String)message.obj;
                resultIntent.putExtra("LoginResult", messageText);

                try {
                    JSONObject json = new JSONObject(messageText);
                    // The value is discarded, but getString throws when "name" is missing. That
                    // skips every later field: open id stays empty, visitor stays false, and
                    // upgradeFlag and loginStatus keep their earlier values.
                    json.getString("name");
                    openId = json.getString("openid");
                    authToken = json.getString("authtoken");
                    this.loginActivity.upgradeFlag = json.getString("isRemindUpgrade");
                    this.loginActivity.loginStatus = json.getString("isForceUpgrade");
                    isVisitor = json.getInt("visitor") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The account and password that are saved are the trimmed text from the input
                // fields, not values from the reply.
                String accountNum = this.loginActivity.accountInput.getEditableText().toString().trim();
                String pwd = this.loginActivity.passwordInput.getEditableText().toString().trim();
                this.loginActivity.bbkAccountManager.setVisitor(isVisitor);
                this.loginActivity.bbkAccountManager.setmainOpenId(openId);
                this.loginActivity.bbkAccountManager.saveAccount(accountNum, pwd, (String)null);
                FunctionUtils.saveEventValues("002", "11openid:" + openId + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                // Message.getData creates an empty bundle when none was attached. In that case
                // uuid and id read as null and needNotify as false.
                data = message.getData();
                tempUuid = "";
                if(data != null) {
                    tempUuid = data.getString("uuid");
                    String accountId = data.getString("id");
                    this.loginActivity.bbkAccountManager.setAccountId(accountId);
                    // Code 13 is sent only when neither upgrade flag equals "1". Otherwise dialog
                    // 3 is shown and the form is made visible (0 is View.VISIBLE).
                    if(!this.loginActivity.upgradeFlag.equals("1") && !this.loginActivity.loginStatus.equals("1")) {
                        this.loginActivity.sendLoginMessage(13);
                    } else {
                        this.loginActivity.showDialogIfNotFinishing(3);
                        this.loginActivity.loginLayout.setVisibility(0);
                    }

                    boolean needNotify = data.getBoolean("needNotify");
                    if(needNotify) {
                        this.loginActivity.startDbExport();
                    }
                }
                // The temporary uuid is stored in bbkAccountManager only for visitors, but the
                // database record below receives it in every case.
                if(isVisitor) {
                    this.loginActivity.bbkAccountManager.setTempUuid(tempUuid);
                }

                // Hashtable throws NullPointerException on a null value, so every getter used here
                // must return non-null when this runs.
                Hashtable hashtable = new Hashtable();
                hashtable.put("id", this.loginActivity.bbkAccountManager.getAccountId());
                // the token is masked so that it does not end up in the log
                hashtable.put("vivoToken", "***");
                hashtable.put("name", this.loginActivity.bbkAccountManager.getAccountNum());
                hashtable.put("mainopenid", this.loginActivity.bbkAccountManager.getmainOpenId());
                hashtable.put("pacakgefrom", this.loginActivity.context.getPackageName());
                Log.i("LoginDialogActivity", "LoginDialogActivity" + hashtable);

                try {
                    // A failure while storing the record is printed and ignored, so the export
                    // thread and the dialog dismissal still run.
                    this.loginActivity.dbHelper.add(this.loginActivity.bbkAccountManager.getAccountId(), authToken, this.loginActivity.bbkAccountManager.getAccountNum(), this.loginActivity.bbkAccountManager.getmainOpenId(), this.loginActivity.context.getPackageName(), String.valueOf(this.loginActivity.bbkAccountManager.getVisitor()), tempUuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                (new Thread(new DbExportTask(this))).start();
                // By this point a DbExportTask thread has been started for every reply, in
                // addition to the needNotify export above; dialog 0 is closed last.
                this.loginActivity.dismissDialogIfShown(0);
                return;
            // Login failure: the recorded event depends on LoginActivity.tempLogin, and the text
            // from obj is shown in a short toast (duration 0).
            case 3:
                this.loginActivity.dismissDialogIfShown(0);
                messageText = (String)message.obj;
                if(!LoginActivity.tempLogin) {
                    FunctionUtils.saveEventValues("002", "10" + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                } else {
                    FunctionUtils.saveEventValues("004", "0" + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                }

                Toast.makeText(this.loginActivity.context, messageText, 0).show();
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            // The intent built at the top of the method is replaced. SetpwdActivity receives
            // pendingString as "account" and is started with request code 0.
            case 7:
                this.loginActivity.timer.cancel();
                this.loginActivity.dismissDialogIfShown(7);
                resultIntent = new Intent();
                resultIntent.putExtra("account", this.loginActivity.pendingString);

                resultIntent.setClass(this.loginActivity, SetpwdActivity.class);
                this.loginActivity.startActivityForResult(resultIntent, 0);
                return;
            case 8:
                this.loginActivity.timer.cancel();
                this.loginActivity.dismissDialogIfShown(7);
                this.loginActivity.dismissDialogIfShown(7);
                // The text from obj is shown for the long duration, and the login form is made
                // visible again.
                messageText = (String)message.obj;
                toast = Toast.makeText(this.loginActivity, messageText, Toast.LENGTH_LONG);
                toast.show();
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            // Sends an SMS to pendingToken whose body is a fresh random UUID, a comma and the
            // current time in milliseconds, as in "<uuid>,<millis>". The send result is reported
            // through the SENT_SMS_ACTION broadcast.
            case 11:
                SmsManager smsManager = SmsManager.getDefault();
                this.loginActivity.uuid = UUID.randomUUID().toString();
                FunctionUtils.saveEventValues("011", "1", this.loginActivity.context);
                Log.i("LoginActivity", "msendphone" + this.loginActivity.pendingToken + "mSmsUUID" + this.loginActivity.uuid);
                PendingIntent sentIntent = PendingIntent.getBroadcast(this.loginActivity.getApplicationContext(), 0, new Intent("android.intent.action.SENT_SMS_ACTION"), 0);
                if(this.loginActivity.uuid != null && this.loginActivity.pendingToken != null) {
                    smsManager.sendTextMessage(this.loginActivity.pendingToken, (String)null, this.loginActivity.uuid + "," + System.currentTimeMillis(), sentIntent, (PendingIntent)null);
                }

                // Code 6 and the wait timer start even when no SMS was sent because uuid or
                // pendingToken was null.
                this.loginActivity.sendLoginMessage(6);
                this.loginActivity.startSmsWaitTimer();
                return;
            case 12:
                this.loginActivity.dismissDialogIfShown(7);
                FunctionUtils.saveEventValues("011", "0", this.loginActivity.context);
                messageText = (String)message.obj;
                toast = Toast.makeText(this.loginActivity, messageText, Toast.LENGTH_LONG);
                toast.show();
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            // Both progress dialogs are closed first, so dialog 100 is the only one left; codes 2
            // and 21 both lead here.
            case 13:
                this.loginActivity.dismissDialogIfShown(7);
                this.loginActivity.dismissDialogIfShown(0);
                this.loginActivity.showDialogIfNotFinishing(100);
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            // Sub-account reply: only the first entry of "subinfo" is read. An empty array or a
            // parse failure leaves nickname, open id and token empty, and those empty values are
            // still stored below.
            case 14:
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray subInfo = json.getJSONArray("subinfo");
                    if(subInfo.length() > 0) {
                        nickName = subInfo.getJSONObject(0).getString("nickname");
                        openId = subInfo.getJSONObject(0).getString("openid");
                        authToken = subInfo.getJSONObject(0).getString("authtoken");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.loginActivity.dismissDialogIfShown(0);
                this.loginActivity.bbkAccountManager.setGameNickName(nickName);
                this.loginActivity.bbkAccountManager.setOpenId(openId);
                this.loginActivity.bbkAccountManager.setToken(authToken);
                // Code 20 is sent only while bbkAccountManager reports that the first login has
                // not yet been reported.
                if(!this.loginActivity.bbkAccountManager.getreportFirstLogin()) {
                    this.loginActivity.sendLoginMessage(20);
                }
                Log.i("LoginActivity", "loginFromUI" + LoginActivity.loginFromUI + "loginFromSp" + LoginActivity.loginFromSp + "bbkAccountManager.getreportFirstLogin()" + this.loginActivity.bbkAccountManager.getreportFirstLogin());
                // A UI login not marked loginFromSp logs in here at once. Every other case opens
                // LoginDialogActivity, whose countdown performs the login when it ends.
                if(LoginActivity.loginFromUI && !LoginActivity.loginFromSp) {
                    this.loginActivity.vivoAccountManager.vivoAccountLogin(this.loginActivity.bbkAccountManager.getAccountNum(), this.loginActivity.bbkAccountManager.getOpenId(), this.loginActivity.bbkAccountManager.getToken());
                    FunctionUtils.setloginStartTime(this.loginActivity.context);
                } else {
                    this.loginActivity.startActivity(new Intent(this.loginActivity.context, LoginDialogActivity.class));
                }
                FunctionUtils.saveEventValues("002", "01" + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                // The activity finishes on both branches, after the event is recorded.
                this.loginActivity.finish();
                return;
            // Failure path like code 3, but it always records the same event and uses the long
            // toast duration.
            case 15:
                messageText = (String)message.obj;
                FunctionUtils.saveEventValues("002", "00" + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                toast = Toast.makeText(this.loginActivity, messageText, Toast.LENGTH_LONG);
                toast.show();
                this.loginActivity.dismissDialogIfShown(0);
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            case 17:
                Log.i("switchAccount", "switchAccount" + this.loginActivity.switchAccount + "bbkAccountManager.isLogin()" + this.loginActivity.bbkAccountManager.isLogin() + this.loginActivity.showTempLogin);
                // && binds tighter than ||, so the view qualifies when switching accounts, or when
                // not logged in with showTempLogin set. It is then shown only if the form is
                // visible (0). If the view does not qualify, it is hidden with GONE (8).
                if(this.loginActivity.switchAccount || !this.loginActivity.bbkAccountManager.isLogin() && this.loginActivity.showTempLogin) {
                    if(this.loginActivity.loginLayout.getVisibility() == 0) {
                        this.loginActivity.tempLoginView.setVisibility(0);
                    }
                    break;
                } else {
                    this.loginActivity.tempLoginView.setVisibility(8);
                    return;
                }
            // Code 18 is accepted and ignored.
            case 18:
                return;
            case 21:
                try {
                    JSONObject json = new JSONObject(result);
                    uid = json.getString("uid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("LoginActivity", "uid" + uid + "bbkAccountManager.getOpenId()" + this.loginActivity.bbkAccountManager.getmainOpenId());
                // Only when uid equals the stored main open id does the flow move on to code 13;
                // otherwise the case ends with no change.
                if(uid.equals(this.loginActivity.bbkAccountManager.getmainOpenId())) {
                    this.loginActivity.sendLoginMessage(13);
                    FunctionUtils.saveEventValues("007", "1", this.loginActivity.context);
                    return;
                }
                break;
            // Restores the form, asks for the soft keyboard to be shown (4 is
            // SOFT_INPUT_STATE_VISIBLE) and sends code 16.
            case 22:
                this.loginActivity.dismissDialogIfShown(0);
                this.loginActivity.loginLayout.setVisibility(0);
                this.loginActivity.getWindow().setSoftInputMode(4);
                this.loginActivity.sendLoginMessage(16);
                FunctionUtils.saveEventValues("007", "0", this.loginActivity.context);
                return;
            case 25:
                // Persists pendingToken under the "servermsgnum" key.
                FunctionUtils.setString(this.loginActivity, "servermsgnum", this.loginActivity.pendingToken);
                return;
            // Visitor login reply. Unlike code 2, the account and password come from the bundle
            // rather than the input fields, and the account is always marked as a visitor.
            case 50:
                messageText = (String)message.obj;
                resultIntent.putExtra("LoginResult", messageText);
                data = message.getData();
                if(data != null) {
                    account = data.getString("account");
                    password = data.getString("pwd");
                    String uuid = data.getString("uuid");
                    this.loginActivity.bbkAccountManager.setTempUuid(uuid);
                }

                try {
                    JSONObject jsonObject = new JSONObject(messageText);
                    name = jsonObject.getString("name");
                    openId = jsonObject.getString("openid");
                    authToken = jsonObject.getString("authtoken");
                    this.loginActivity.upgradeFlag = jsonObject.getString("isRemindUpgrade");
                    this.loginActivity.loginStatus = jsonObject.getString("isForceUpgrade");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                FunctionUtils.saveEventValues("004", "1" + "*#*" + "openid:" + openId + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.loginActivity.context)), this.loginActivity.context);
                this.loginActivity.bbkAccountManager.setVisitor(true);
                this.loginActivity.bbkAccountManager.setmainOpenId(openId);
                this.loginActivity.bbkAccountManager.saveAccount(account, password, (String)null);

                // With no upgrade flag set to "1", login completes with the reply's name, open id
                // and token, and the activity finishes. Otherwise the form and dialog 3 are shown.
                if(!this.loginActivity.upgradeFlag.equals("1") && !this.loginActivity.loginStatus.equals("1")) {
                    this.loginActivity.vivoAccountManager.vivoAccountLogin(name, openId, authToken);
                    this.loginActivity.finish();
                } else {
                    this.loginActivity.loginLayout.setVisibility(0);
                    this.loginActivity.showDialogIfNotFinishing(3);
                }

                // Runs on both branches, including after finish() has been called.
                this.loginActivity.dismissDialogIfShown(0);
                return;
            // Codes 51 and 404 share this logic and differ only in the timer task they schedule.
            // Once accountChecked is set, the wait ends and RegisterActivity opens with request
            // code 9. Until then, a new Timer sends code 6 again after 2000 ms.
            case 51:
                if(this.loginActivity.accountChecked) {
                    FunctionUtils.saveEventValues("011", "404", this.loginActivity.context);
                    this.loginActivity.timer.cancel();
                    this.loginActivity.dismissDialogIfShown(7);
                    tipText = this.loginActivity.getResources().getString(MResource.getIdByName(this.loginActivity.getApplication(), "string", "vivo_register_phone_failed_tip"));
                    Toast.makeText(this.loginActivity, tipText, Toast.LENGTH_SHORT).show();
                    registerIntent = new Intent(this.loginActivity.context, RegisterActivity.class);
                    this.loginActivity.startActivityForResult(registerIntent, 9);
                } else {
                    retryTimer = new Timer();
                    // Each retry creates its own Timer, and the task runs on that Timer's
                    // background thread rather than on this handler's thread.
                    retryTimer.schedule(new SmsWaitTimeoutTask(this), 2000L);
                }
                return;
            case 52:
                this.loginActivity.dismissDialogIfShown(0);
                this.loginActivity.showDialogIfNotFinishing(2);
                this.loginActivity.loginLayout.setVisibility(0);
                return;
            case 404:
                if(this.loginActivity.accountChecked) {
                    FunctionUtils.saveEventValues("011", "404", this.loginActivity.context);
                    this.loginActivity.timer.cancel();
                    this.loginActivity.dismissDialogIfShown(7);
                    tipText = this.loginActivity.getResources().getString(MResource.getIdByName(this.loginActivity.getApplication(), "string", "vivo_register_phone_failed_tip"));
                    Toast.makeText(this.loginActivity, tipText, Toast.LENGTH_SHORT).show();
                    registerIntent = new Intent(this.loginActivity.context, RegisterActivity.class);
                    this.loginActivity.startActivityForResult(registerIntent, 9);
                } else {
                    retryTimer = new Timer();
                    retryTimer.schedule(new SmsWaitRetryTask(this), 2000L);
                }
                return;
            // Shows the vivo_phone_exist_wrong text and opens RegisterActivity with request code
            // 9, as 51 and 404 do. It neither checks accountChecked nor records an event.
            case 512:
                this.loginActivity.timer.cancel();
                this.loginActivity.dismissDialogIfShown(7);
                tipText = this.loginActivity.getResources().getString(MResource.getIdByName(this.loginActivity.getApplication(), "string", "vivo_phone_exist_wrong"));
                Toast.makeText(this.loginActivity, tipText, Toast.LENGTH_SHORT).show();
                registerIntent = new Intent(this.loginActivity.context, RegisterActivity.class);
                this.loginActivity.startActivityForResult(registerIntent, 9);
                break;
            // Codes not listed above are ignored.
            default:
                break;
        }



    }

    /**
     * The marker byte is never read; this constructor only lets package code reach the private
     * one.
     */
    LoginMessageHandler(LoginActivity activity, byte marker) {
        this(activity);
    }
}
