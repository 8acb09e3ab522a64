/*
 * Parses the nickname-info reply for the login screen and posts one message to the activity's
 * handler unless the activity is finishing. Stat 200 maps to code 14 with the raw JSON as its
 * object, any other stat to code 15 with the server's msg, and a status of 202 to code 13 with a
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

final class LoginNickNameResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginNickNameResponder(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, String response)
  {
    // Disconnecting first closes the connection on every path, including the early return below.
    connect.disconnect();
    if (activity.isFinishing()) {
      Log.d("LoginActivity", "Finishing");
      return;
    }
    Message message = activity.handler.obtainMessage();
    Log.d("LoginActivity", "connStatus=" + status + ", GetNickNameInfoRegisteResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        switch (json.getInt("stat"))
        {
        case 200: 
          message.what = 14;
          message.obj = response;
          break;
        default: 
          message.obj = json.getString("msg");
          message.what = 15;
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 15;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      message.what = 13;
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    // For statuses other than 300 and 202 the message is still posted, with its default fields.
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginNickNameResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
