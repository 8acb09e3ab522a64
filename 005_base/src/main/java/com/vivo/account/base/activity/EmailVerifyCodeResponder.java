/*
 * Handles the server's reply to an e-mail verify-code submission for RegisterEmailActiviy. On
 * status 300 and stat 200, it reads the account fields from the JSON. It fills the activity's
 * resultMap and a smaller JSON string, passes both to returnResult, and then posts what 9. Other
 * stats post what 10 with the server message. Parse errors and status 202 post what 13. The
 * message goes to the activity handler in every case.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class EmailVerifyCodeResponder
  implements HttpResponed
{
  private RegisterEmailActiviy activity;

  private EmailVerifyCodeResponder(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, String in)
  {
    httpConnect.disconnect();
    Message msg = this.activity.handler.obtainMessage();
    Log.d("RegisterPhoneActivity", "CommitVerifyCodeResponed,connStatus=" + connStatus);
    // A status other than 300 or 202 skips both branches, so the message is sent with what 0.
    if (connStatus == 300) {
      try
      {
        JSONObject jSONObject = new JSONObject(in);
        int stat = jSONObject.getInt("stat");
        msg.obj = jSONObject.getString("msg");
        switch (stat)
        {
        default:
          // Any non-200 stat counts as a failure, and "msg" is already in msg.obj for the toast.
          FunctionUtils.saveEventValues("013", "0", this.activity.context);
          msg.what = 10;
          break;

        case 200:
          // authToken is written to the activity before the remaining fields are read. If a later
          // getString throws on a missing key, the catch still reports a network error while
          // authToken keeps the new value.
          this.activity.authToken = jSONObject.getString("authtoken");

          String openId = jSONObject.getString("openid");

          String id = jSONObject.getString("id");
          String uuid = jSONObject.getString("uuid");
          String name = jSONObject.getString("name");
          String email = jSONObject.getString("email");
          String phone = jSONObject.getString("phonenum");
          // A fresh map replaces any earlier resultMap, so only the fields from this reply are
          // returned.
          this.activity.resultMap = new HashMap<>();
          // Display name: nickname, else phone number, else e-mail
          String cstmName;
          if ((null != name) && (!name.equals("")))
            cstmName = name;
          else if ((null != phone) && (!phone.equals("")))
            cstmName = phone;
          else
            cstmName = email;
          this.activity.resultMap.put("id", id);
          this.activity.resultMap.put("uuid", uuid);
          this.activity.resultMap.put("name", cstmName);
          this.activity.resultMap.put("email", email);
          this.activity.resultMap.put("phonenum", phone);
          this.activity.resultMap.put("vivoToken", this.activity.authToken);
          JSONObject resultObject = new JSONObject();
          resultObject.put("id", id);
          resultObject.put("openid", openId);
          this.activity.accountManager.setmainOpenId(openId);
          resultObject.put("authtoken", this.activity.authToken);
          // Only the JSON string gets the name passed through hideSomeCharOfEmail; resultMap keeps
          // the plain display name.
          resultObject.put("name", FunctionUtils.hideSomeCharOfEmail(cstmName));
          String resultString = resultObject.toString();
          // The result is handed back here, before the message is sent; the handler's case 9 then
          // clears the temp uuid and shows msg.obj.
          this.activity.returnResult(this.activity.resultMap, resultString);

          msg.what = 9;
          FunctionUtils.saveEventValues("013", "1", this.activity.context);
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        msg.what = 13;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (connStatus == 202)
    {
      Log.i("RegisterPhoneActivity", "message.obj =" + msg.obj);
      msg.what = 13;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    this.activity.handler.sendMessage(msg);
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  EmailVerifyCodeResponder(RegisterEmailActiviy activity, byte marker)
  {
    this(activity);
  }
}
