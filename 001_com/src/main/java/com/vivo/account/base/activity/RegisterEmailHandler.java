/*
 * Handles the results that email registration and login post back to RegisterEmailActiviy, keyed
 * by msg.what. Registration codes toast the server text and move between screens. Code 50 stores a
 * new login in bbkAccountManager, then either requests sub-accounts or shows dialog 3. Code 14
 * completes the login, and code 15 toasts its text and records event 002 with a 0 instead of a 1.
 * The fields openId and authToken persist between messages, so a 14 that finds no sub-account
 * entry logs in with the values this handler saved at 50.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.GetSubAccountCenter;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;
import com.vivo.account.base.Utils.VivoLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterEmailHandler extends Handler {
    /**
     * Holds the last text from code 56, the only case that writes it.
     */
    private String errorMessage = null;
    private RegisterEmailActiviy activity;
    /**
     * Starts empty; codes 50 and 14 overwrite it and authToken.
     */
    private String openId = "";
    private String authToken = "";
    /**
     * account and password come from the bundle of a code 50 message and are passed to
     * saveAccount; they stay null if that bundle is missing.
     */
    private String account = null;
    private String password = null;

    RegisterEmailHandler(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int msgWhat = msg.what;
        // obj is cast to String up front for logging, so every message sent here must carry a
        // String or null obj.
        String errorMsg = (String)msg.obj;
        Log.d("RegisterEmailActiviy", "what: " + msgWhat + " obj: " + errorMsg);
        switch(msgWhat) {
            // Only closes the loading dialog; no text is shown.
            case 13: {
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                break;
            }
            // The code was sent: shows the server's message and opens the commit page.
            case 21: {
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                RegisterEmailActiviy.startRegisterCommit(this.activity);
                break;
            }
            // The code was refused: shows the server's message.
            case 22: {
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                break;
            }
            // Unlike 22, this toast leaves the loading dialog open.
            case 46: {
                Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                break;
            }
            // Opens the commit screen in email mode for the activity's userName and finishes this
            // one, so back does not return here.
            case 47: {
                Intent intent = new Intent(this.activity, PhoneRegisterCommitActivity.class);
                intent.putExtra("user_name", this.activity.userName);
                intent.putExtra("isEmail", true);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
            case 50: {
                String jsonStr = (String)msg.obj;
                Bundle bundle = msg.getData();
                String sk = null;
                String id = null;
                // The bundle gives the account, the password and a uuid, and the uuid becomes
                // bbkAccountManager's temp uuid.
                if (bundle != null) {
                    this.account = bundle.getString("account");
                    this.password = bundle.getString("pwd");
                    String uuid = bundle.getString("uuid");
                    this.activity.bbkAccountManager.setTempUuid(uuid);
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Reading name only checks that the key exists. A missing name throws and
                    // skips every later field, leaving openId and authToken at their earlier
                    // values and sk and id null.
                    jsonObject.getString("name");
                    this.openId = jsonObject.getString("openid");
                    sk = jsonObject.getString("sk");
                    this.authToken = jsonObject.getString("authtoken");
                    this.activity.upgradeFlag = jsonObject.getString("isRemindUpgrade");
                    this.activity.unusedFlag = jsonObject.getString("isForceUpgrade");
                    id = jsonObject.getString("id");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Records event 004 as "1openid:" plus the openid, then *#* and
                // FunctionUtils.getEndTime; e.g. openid abc gives "1openid:abc*#*" followed by the
                // time.
                FunctionUtils.saveEventValues("004", "1openid:" + this.openId + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
                this.activity.bbkAccountManager.setVisitor(true);
                this.activity.bbkAccountManager.setmainOpenId(this.openId);
                this.activity.bbkAccountManager.setMainToken(this.authToken);
                this.activity.bbkAccountManager.setLoginSk(sk);
                this.activity.bbkAccountManager.setAccountId(id);
                this.activity.bbkAccountManager.saveAccount(this.account, this.password, null);
                // Only when neither isRemindUpgrade nor isForceUpgrade is "1" does the login go on
                // to fetch sub-accounts, giving GetSubAccountCenter the activity's handler;
                // otherwise dialog 3 is shown.
                if (!this.activity.upgradeFlag.equals("1") && !this.activity.unusedFlag.equals("1")) {
                    GetSubAccountCenter getsubaccount = new GetSubAccountCenter(this.activity.context, this.activity.handler);
                    getsubaccount.getSubAccount();
                } else {
                    RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                    this.activity.showDialogSafely(3);
                }
                // Runs on both branches, and the loading dialog is dismissed again here even when
                // the upgrade branch already did so.
                new VivoInsertAndExportDBUtil(this.activity).insertAndExportDB();
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                break;
            }
            case 55: {
                VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                String messageStr = (String)msg.obj;
                // obj must hold "name&text": e.g. "user01&Please log in" opens LoginActivity with
                // name user01 and toasts "Please log in"; any text after a second & is dropped.
                String[] strArray = messageStr.split("&");
                String result = strArray[0];
                String errorMsg2 = strArray[1];
                VivoLog.e("---result:" + result + " errorMsg: " + errorMsg2);
                Toast.makeText(this.activity.context, errorMsg2, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, LoginActivity.class);
                intent.putExtra("name", result);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
            case 56: {
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                this.errorMessage = (String)msg.obj;
                Toast.makeText(this.activity, this.errorMessage, Toast.LENGTH_SHORT).show();
                break;
            }
            case 14: {
                // Code 14 carries the sub-account reply. Only the first subinfo entry is read, and
                // an empty array leaves the nickname empty and openId and authToken as before.
                this.activity.bbkAccountManager.setHasLoginSuccHis(true);
                String nickNamestr = "";
                String jsonStr = (String)msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONArray jsonArray = jsonObject.getJSONArray("subinfo");
                    if (jsonArray.length() > 0) {
                        nickNamestr = jsonArray.getJSONObject(0).getString("nickname");
                        this.openId = jsonArray.getJSONObject(0).getString("openid");
                        this.authToken = jsonArray.getJSONObject(0).getString("authtoken");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                this.activity.bbkAccountManager.setGameNickName(nickNamestr);
                this.activity.bbkAccountManager.setOpenId(this.openId);
                this.activity.bbkAccountManager.setToken(this.authToken);
                Log.i("RegisterEmailActiviy", "bbkAccountManager.getreportFirstLogin()" + this.activity.bbkAccountManager.getreportFirstLogin());
                // Logs in through vivoAccountManager with values read back from bbkAccountManager,
                // so the setters above must run first.
                this.activity.vivoAccountManager.vivoAccountLogin(this.activity.bbkAccountManager.getAccountNum(), this.activity.bbkAccountManager.getOpenId(), this.activity.bbkAccountManager.getToken());
                this.activity.bbkAccountManager.setAutoLogin(true);
                FunctionUtils.setloginStartTime(this.activity.context);
                Toast.makeText(this.activity, this.activity.getString(MResource.getIdByName(this.activity, "string", "vivo_login_success")), Toast.LENGTH_SHORT).show();
                FunctionUtils.saveEventValues("002", "1*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
                this.activity.finish();
                break;
            }
            case 15: {
                String jsonStr = (String)msg.obj;
                // Records event 002 with 0 where code 14 records 1, then toasts obj for a long
                // duration; the activity stays open.
                FunctionUtils.saveEventValues("002", "0*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
                Toast.makeText(this.activity, jsonStr, Toast.LENGTH_LONG).show();
                RegisterEmailActiviy.dismissLoadingDialog(this.activity, 0);
            }
        }
    }

    /* synthetic */ RegisterEmailHandler(RegisterEmailActiviy activity, byte b) {
        this(activity);
    }
}
