/*
 * Parses the registration reply for the login screen and posts one message to the activity's
 * handler unless the activity is finishing. Stat 200 stores the returned number on the activity
 * and sends code 11; every failure sends code 12, and a 202 status sends code 13 with a
 * network-error string.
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

final class LoginRegisterResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginRegisterResponder(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, String response)
  {
    connect.disconnect();
    if (activity.isFinishing()) {
      Log.d("LoginActivity", "Finishing");
      return;
    }
    Message message = activity.handler.obtainMessage();
    Log.d("LoginActivity", "connStatus=" + status + ", RegisteResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        switch (json.getInt("stat"))
        {
        case 200: 
          message.what = 11;
          // If number is missing, getString throws and the catch turns this into code 12 after
          // what was already set to 11.
          activity.accountNum = json.getString("number");
          break;
        // Stat 404 gives code 12 with no text, unlike the default branch which attaches the
        // server's msg.
        case 404: 
          message.what = 12;
          break;
        default: 
          message.obj = json.getString("msg");
          message.what = 12;
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 12;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      // For statuses other than 300 and 202 the posted message keeps its default code and object.
      message.what = 13;
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginRegisterResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
