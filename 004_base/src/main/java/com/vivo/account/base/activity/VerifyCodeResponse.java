/*
 * Turns the string reply to a request made for VerifyPhoneNumActivity into a Message for its
 * uiHandler. After the connection is closed, connStatus 300 has its JSON parsed: stat 200 sends
 * the whole JSON text as obj under what 9, and any other stat sends the msg text under what 10. A
 * JSON error or connStatus 202 gives what 13 with the localized network error string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeResponse
  implements HttpResponed
{
  final VerifyPhoneNumActivity activity;

  private VerifyCodeResponse(VerifyPhoneNumActivity verifyPhoneNumActivity)
  {
    activity = verifyPhoneNumActivity;
  }

  @Override
  public final void respond(HttpConnect connect, Object requestTag, int connStatus, Bitmap bitmap)
  {
  }

  @Override
  public final void respond(HttpConnect connect, Object requestTag, int connStatus, String response)
  {
    connect.disconnect();
    Message message = activity.uiHandler.obtainMessage();
    Log.d("VerifyMobileNumLog", new StringBuilder("CommitVerifyCodeResponed,connStatus=").append(connStatus)
        .append(", RegisteResponed.in=").append(response).toString());
    if (connStatus == 300)
    {
      try
      {
        JSONObject json = new JSONObject(response);
        int stat = json.getInt("stat");
        message.obj = json.getString("msg");
        switch (stat)
        {
        case 200:
          // Replaces the msg set above. VerifyPhoneUiHandler case 9 parses this text again to find
          // the msg to show, and returns the text whole as the "LoginResult" extra.
          message.obj = json.toString();
          message.what = 9;
          break;
        default:
          message.what = 10;
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 13;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (connStatus == 202)
    {
      // Logs obj before it is assigned below.
      Log.i("VerifyMobileNumLog", new StringBuilder().append("message.obj =").append(message.obj).toString());
      message.what = 13;
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    activity.uiHandler.sendMessage(message);
  }

  /**
   * Package-visible constructor. The byte argument is ignored and only selects this overload over
   * the private one.
   */
  VerifyCodeResponse(VerifyPhoneNumActivity verifyPhoneNumActivity, byte unused)
  {
    this(verifyPhoneNumActivity);
  }
}
