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

/**
 * Handles registration and login replies; openId, token, account and password persist between
 * messages.
 */
final class RegisterUiHandler2 extends Handler
{
  private RegisterActivity activity;
  private String account = null;
  private String openId = "";
  private String password = null;
  private String token = "";
  private String toastText = null;

  RegisterUiHandler2(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  RegisterUiHandler2(RegisterActivity paramRegisterActivity, byte paramByte)
  {
    this(paramRegisterActivity);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    int i = paramMessage.what;
    String str1 = (String)paramMessage.obj;
    Log.d("RegisterActivity", "what: " + i);
    switch (i)
    {
    // Records a failed attempt ("0" plus end time), shows the message, then falls through so
    // dialog 0 is dismissed.
    case 15:
    {
      String str2 = (String)paramMessage.obj;
      FunctionUtils.saveEventValues("002", "0*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      Toast.makeText(this.activity, str2, 1).show();
    }
    // falls through to dismiss the progress dialog
    case 13:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      break;
    // Login success: the first subaccount supplies nickname, openid and token; with an empty array
    // or bad JSON they keep their defaults or earlier values.
    case 14:
    {
      this.activity.bbkAccountManager.setHasLoginSuccHis(true);
      String str4 = "";
      String str5 = (String)paramMessage.obj;
      try
      {
        JSONObject localJSONObject3 = new JSONObject(str5);
        JSONArray localJSONArray = localJSONObject3.getJSONArray("subinfo");
        if (localJSONArray.length() > 0)
        {
          str4 = localJSONArray.getJSONObject(0).getString("nickname");
          this.openId = localJSONArray.getJSONObject(0).getString("openid");
          this.token = localJSONArray.getJSONObject(0).getString("authtoken");
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      // Stored even when parsing failed, so an empty nickname can overwrite an earlier one.
      this.activity.bbkAccountManager.setGameNickName(str4);
      this.activity.bbkAccountManager.setOpenId(this.openId);
      this.activity.bbkAccountManager.setToken(this.token);
      Log.i("RegisterActivity", "bbkAccountManager.getreportFirstLogin()" + this.activity.bbkAccountManager.getreportFirstLogin());
      // Logs in with the stored values, which may hold the defaults when subinfo was missing.
      this.activity.vivoAccountManager.vivoAccountLogin(this.activity.bbkAccountManager.getAccountNum(), this.activity.bbkAccountManager.getOpenId(), this.activity.bbkAccountManager.getToken());
      this.activity.bbkAccountManager.setAutoLogin(true);
      FunctionUtils.setloginStartTime(this.activity.context);
      Toast.makeText(this.activity, this.activity.getString(MResource.getIdByName(this.activity, "string", "vivo_login_success")), 0).show();
      // "1" marks success, unlike the "0" written on failure.
      FunctionUtils.saveEventValues("002", "1*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      this.activity.finish();
      return;
    }
    // Code sent: closes the progress dialog, shows the message, then opens the commit page.
    case 21:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      Toast.makeText(this.activity, str1, 0).show();
      RegisterActivity.startRegisterCommit(this.activity);
      return;
    case 22:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      Toast.makeText(this.activity, str1, 0).show();
      return;
    case 46:
      Toast.makeText(this.activity, str1, 0).show();
      return;
    // Opens the commit step with the entered number and leaves this screen on the back stack.
    case 47:
    {
      Intent localIntent1 = new Intent(this.activity, PhoneRegisterCommitActivity.class);
      localIntent1.putExtra("user_name", this.activity.userName);
      this.activity.startActivity(localIntent1);
      return;
    }
    // Guest login: the bundle carries account, pwd and uuid; when it is null, account and password
    // stay from an earlier message.
    case 50:
    {
      String str7 = (String)paramMessage.obj;
      Bundle localBundle = paramMessage.getData();
      String str4 = null;
      String str8 = null;
      if (localBundle != null)
      {
        this.account = localBundle.getString("account");
        this.password = localBundle.getString("pwd");
        String uuid = localBundle.getString("uuid");
        this.activity.bbkAccountManager.setTempUuid(uuid);
      }
      // One missing key aborts the rest of the parse, leaving later values null or unchanged.
      try
      {
        JSONObject localJSONObject1 = new JSONObject(str7);
        localJSONObject1.getString("name");
        str4 = localJSONObject1.getString("sk");
        this.openId = localJSONObject1.getString("openid");
        this.token = localJSONObject1.getString("authtoken");
        this.activity.upgradeFlag = localJSONObject1.getString("isRemindUpgrade");
        this.activity.unusedFlag = localJSONObject1.getString("isForceUpgrade");
        str8 = localJSONObject1.getString("id");
      }
      catch (JSONException localJSONException2)
      {
        localJSONException2.printStackTrace();
      }
      FunctionUtils.saveEventValues("004", "1openid:" + this.openId + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      this.activity.bbkAccountManager.setVisitor(true);
      this.activity.bbkAccountManager.setmainOpenId(this.openId);
      this.activity.bbkAccountManager.setMainToken(this.token);
      this.activity.bbkAccountManager.saveAccount(this.account, this.password, null);
      this.activity.bbkAccountManager.setLoginSk(str4);
      this.activity.bbkAccountManager.setAccountId(str8);
      // If either flag is null, because parsing failed before it was read, this check throws a
      // NullPointerException.
      if ((!this.activity.upgradeFlag.equals("1")) && (!this.activity.unusedFlag.equals("1")))
        new GetSubAccountCenter(this.activity.context, this.activity.handler).getSubAccount();
      else
      {
        RegisterActivity.dismissLoadingDialog(this.activity, 0);
        this.activity.showDialogSafely(3);
      }
      new VivoInsertAndExportDBUtil(this.activity).insertAndExportDB();
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      return;
    }
    case 55:
    {
      VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      String str2 = (String)paramMessage.obj;
      // Expects "name&message"; text without "&" makes the second index throw.
      String[] arrayOfString = str2.split("&");
      String str9 = arrayOfString[0];
      String str10 = arrayOfString[1];
      VivoLog.e("---result:" + str9 + " " + "errorMsg: " + str10);
      Toast.makeText(this.activity.context, str10, 0).show();
      Intent localIntent2 = new Intent(this.activity, LoginActivity.class);
      // Opens login with the name filled in and finishes registration.
      localIntent2.putExtra("name", str9);
      this.activity.startActivity(localIntent2);
      this.activity.finish();
      return;
    }
    case 56:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      this.toastText = (String)paramMessage.obj;
      Toast.makeText(this.activity, this.toastText, 0).show();
      return;
    default:
      break;
    }
  }
}
