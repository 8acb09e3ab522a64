/*
 * Handles the reply to the activation report sent at login. On stat 200 the account manager is
 * marked as having reported activation, so the flag is set only by a successful reply. It runs
 * whether or not the activity is finishing, and the message it fills is only logged, never posted
 * to the handler.
 */
package com.vivo.account.base.activity;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginReportActivateResponder
  implements HttpResponedSDK
{
  private LoginActivity activity;
  
  private LoginReportActivateResponder(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void respond(HttpConnectSDK connect, Object tag, int status, String response)
  {
    connect.disconnect();
    Message message = activity.handler.obtainMessage();
    Log.d("LoginActivity", "connStatus=" + status + ", GetreportActivateResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        switch (json.getInt("stat"))
        {
        case 200: 
          // The flag is set only when stat is exactly 200; other stats, parse errors and a 202
          // status leave it unchanged.
          activity.bbkAccountManager.setReportActivate(true);
          message.obj = response;
          break;
        default: 
          message.obj = json.getString("msg");
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // Text set here and in the other branches appears only in the log line below.
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
  }
  
  LoginReportActivateResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
