/*
 * Main-thread message handler for RegisterActivity that turns request results into UI steps, keyed
 * on msg.what, with msg.obj read as a String. The verification-code results (21, 22) close the
 * progress dialog and either open the commit page or just toast. Visitor login (50) stores the
 * session on bbkAccountManager and then fetches sub-accounts unless an upgrade flag is set. Case
 * 14 saves the first sub-account, logs in and finishes the screen. openId, token, account and
 * password live on the handler between messages.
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

final class RegisterUiHandler2 extends Handler
{
  private RegisterActivity activity;
  /**
   * Filled only by case 50 from the message bundle and passed to saveAccount. Stays null until
   * such a message carries a bundle.
   */
  private String account = null;
  /**
   * Starts empty and is overwritten by cases 14 and 50. If parsing fails before it is set, the
   * earlier value, or "", is what gets stored.
   */
  private String openId = "";
  private String password = null;
  private String token = "";
  /**
   * Keeps the text of the last case-56 message.
   */
  private String toastText = null;

  RegisterUiHandler2(RegisterActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The byte argument is not used. This overload only forwards to the one-argument constructor.
   */
  RegisterUiHandler2(RegisterActivity activity, byte b)
  {
    this(activity);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    int msgWhat = msg.what;
    String message = (String)msg.obj;
    Log.d("RegisterActivity", "what: " + msgWhat);
    switch (msgWhat)
    {
    // Records failure event "002" as "0*#*" plus FunctionUtils.getEndTime, then shows the error
    // text as a long toast.
    case 15:
    {
      String errorMsg = (String)msg.obj;
      FunctionUtils.saveEventValues("002", "0*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      Toast.makeText(this.activity, errorMsg, Toast.LENGTH_LONG).show();
    }
    // falls through to dismiss the progress dialog
    case 13:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      break;
    case 14:
    {
      // Set before parsing, so the login-success flag is on even when the JSON is malformed.
      this.activity.bbkAccountManager.setHasLoginSuccHis(true);
      String nickName = "";
      String jsonStr = (String)msg.obj;
      try
      {
        JSONObject jsonObject = new JSONObject(jsonStr);
        JSONArray subInfo = jsonObject.getJSONArray("subinfo");
        // Only the first subinfo entry is used. With an empty array, nickName stays "" and openId
        // and token keep their previous values.
        if (subInfo.length() > 0)
        {
          nickName = subInfo.getJSONObject(0).getString("nickname");
          this.openId = subInfo.getJSONObject(0).getString("openid");
          this.token = subInfo.getJSONObject(0).getString("authtoken");
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      this.activity.bbkAccountManager.setGameNickName(nickName);
      this.activity.bbkAccountManager.setOpenId(this.openId);
      this.activity.bbkAccountManager.setToken(this.token);
      Log.i("RegisterActivity", "bbkAccountManager.getreportFirstLogin()" + this.activity.bbkAccountManager.getreportFirstLogin());
      // Logs in with the account number plus the openId and token just saved, so the three setters
      // above must run first.
      this.activity.vivoAccountManager.vivoAccountLogin(this.activity.bbkAccountManager.getAccountNum(), this.activity.bbkAccountManager.getOpenId(), this.activity.bbkAccountManager.getToken());
      this.activity.bbkAccountManager.setAutoLogin(true);
      FunctionUtils.setloginStartTime(this.activity.context);
      Toast.makeText(this.activity, this.activity.getString(MResource.getIdByName(this.activity, "string", "vivo_login_success")), Toast.LENGTH_SHORT).show();
      // The success event uses the prefix "1*#*", the counterpart of "0*#*" in case 15.
      FunctionUtils.saveEventValues("002", "1*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      this.activity.finish();
      return;
    }
    // Code sent: closes the progress dialog, shows the message, then opens the commit page.
    case 21:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
      RegisterActivity.startRegisterCommit(this.activity);
      return;
    case 22:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
      return;
    // Only shows a toast. Any progress dialog is left as it is.
    case 46:
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
      return;
    // Opens the phone commit screen for the current userName without finishing this screen.
    case 47:
    {
      Intent intent = new Intent(this.activity, PhoneRegisterCommitActivity.class);
      intent.putExtra("user_name", this.activity.userName);
      this.activity.startActivity(intent);
      return;
    }
    case 50:
    {
      String jsonStr = (String)msg.obj;
      Bundle bundle = msg.getData();
      String sk = null;
      String id = null;
      // Without a bundle, account and password keep values from an earlier case-50 message, or
      // stay null.
      if (bundle != null)
      {
        this.account = bundle.getString("account");
        this.password = bundle.getString("pwd");
        String uuid = bundle.getString("uuid");
        this.activity.bbkAccountManager.setTempUuid(uuid);
      }
      try
      {
        JSONObject jsonObject = new JSONObject(jsonStr);
        // The value is discarded, but a missing "name" key still throws and skips every later
        // field in this block.
        jsonObject.getString("name");
        sk = jsonObject.getString("sk");
        this.openId = jsonObject.getString("openid");
        this.token = jsonObject.getString("authtoken");
        this.activity.upgradeFlag = jsonObject.getString("isRemindUpgrade");
        this.activity.unusedFlag = jsonObject.getString("isForceUpgrade");
        id = jsonObject.getString("id");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      // Records event "004" with "1openid:" followed by the openId, then "*#*" and the end time.
      FunctionUtils.saveEventValues("004", "1openid:" + this.openId + "*#*" + String.valueOf(FunctionUtils.getEndTime(this.activity.context)), this.activity.context);
      this.activity.bbkAccountManager.setVisitor(true);
      this.activity.bbkAccountManager.setmainOpenId(this.openId);
      this.activity.bbkAccountManager.setMainToken(this.token);
      this.activity.bbkAccountManager.saveAccount(this.account, this.password, null);
      this.activity.bbkAccountManager.setLoginSk(sk);
      this.activity.bbkAccountManager.setAccountId(id);
      // Sub-accounts are fetched only when neither isRemindUpgrade nor isForceUpgrade equals "1".
      // Otherwise the dialog is closed and dialog 3 is shown.
      if ((!this.activity.upgradeFlag.equals("1")) && (!this.activity.unusedFlag.equals("1")))
        new GetSubAccountCenter(this.activity.context, this.activity.handler).getSubAccount();
      else
      {
        RegisterActivity.dismissLoadingDialog(this.activity, 0);
        this.activity.showDialogSafely(3);
      }
      // The export and a second dismiss run on both branches, so the progress dialog is closed
      // even while the sub-account request is still running.
      new VivoInsertAndExportDBUtil(this.activity).insertAndExportDB();
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      return;
    }
    case 55:
    {
      VivoLog.e("---------MSG_LOGIN_TEMP_USER_UPDATE------------");
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      String messageStr = (String)msg.obj;
      // obj is split on "&". The first part goes to LoginActivity as "name" and the second is
      // shown as a toast; "abc&text" gives name "abc" and toast "text".
      String[] parts = messageStr.split("&");
      String name = parts[0];
      String errorMsg = parts[1];
      VivoLog.e("---result:" + name + " " + "errorMsg: " + errorMsg);
      Toast.makeText(this.activity.context, errorMsg, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent(this.activity, LoginActivity.class);
      intent.putExtra("name", name);
      this.activity.startActivity(intent);
      this.activity.finish();
      return;
    }
    // Closes the dialog, then shows the text and keeps it in toastText.
    case 56:
      RegisterActivity.dismissLoadingDialog(this.activity, 0);
      this.toastText = (String)msg.obj;
      Toast.makeText(this.activity, this.toastText, Toast.LENGTH_SHORT).show();
      return;
    // Unknown codes are ignored and leave the dialog as it is.
    default:
      break;
    }
  }
}
