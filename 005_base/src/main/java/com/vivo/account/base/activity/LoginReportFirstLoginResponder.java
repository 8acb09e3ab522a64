/*
 * Handles the reply to the first-login report sent at login. A stat of 200 marks the first login
 * as reported in the account manager; every other outcome leaves that flag unchanged. It runs
 * whether or not the activity is finishing, and the message it fills is only logged, never posted.
 */
package com.vivo.account.base.activity;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginReportFirstLoginResponder
  implements HttpResponedSDK
{
  private LoginActivity activity;
  
  private LoginReportFirstLoginResponder(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void respond(HttpConnectSDK connect, Object tag, int status, String response)
  {
    connect.disconnect();
    Message message = activity.handler.obtainMessage();
    Log.d("LoginActivity", "connStatus=" + status + ", GetNickNameInfoRegisteResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        switch (json.getInt("stat"))
        {
        case 200: 
          // The raw response is kept on the message before the flag is set; on this path neither
          // step can throw.
          message.obj = response;
          activity.bbkAccountManager.setreportFirstLogin(true);
          break;
        default: 
          message.obj = json.getString("msg");
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A body that is not JSON, or lacks stat, leaves the flag unset and only logs the
        // network-error text.
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
  }
  
  LoginReportFirstLoginResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
