/*
 * Parses the phone-number lookup reply for the login screen and posts one message to the
 * activity's handler unless the activity is finishing. On stat 200 the number is stored on the
 * activity and code 7 is sent; stat 404 and 512 pass through as codes of the same value; other
 * stats become code 8 with the server's msg. A 202 status is split by the device's connection type
 * into code 13 or 51.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.account.base.net.NetworkUtilities;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginPhoneNumResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginPhoneNumResponder(LoginActivity activity)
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
          message.what = 7;
          // The number is written to the activity before the message is posted, so the handler for
          // code 7 can read it there.
          activity.phoneNum = json.getString("phonenum");
          break;
        // Codes 404 and 512 carry no text; the handler gets only the code.
        case 404: 
          message.what = 404;
          break;
        case 512: 
          message.what = 512;
          break;
        default: 
          message.obj = json.getString("msg");
          message.what = 8;
          break;
        }
      }
      catch (JSONException e)
      {
        // Parse failures, including a missing phonenum on stat 200, become code 8 with the
        // network-error string.
        e.printStackTrace();
        message.what = 8;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      // Connection type 0 gives code 13 and any other type gives 51; both carry the same
      // network-error text.
      if (NetworkUtilities.getConnectionType(activity) == 0)
      {
        message.what = 13;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
      else
      {
        message.what = 51;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginPhoneNumResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
