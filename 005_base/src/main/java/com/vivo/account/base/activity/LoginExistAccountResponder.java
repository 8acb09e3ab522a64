/*
 * Handles the reply to an existing-account query for the login screen. The JSON body is parsed and
 * one message is posted to the activity's handler: code 17 carrying the raw response when stat is
 * 200, or code 18 carrying the server's msg or a network-error string otherwise.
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

final class LoginExistAccountResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginExistAccountResponder(LoginActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, String response)
  {
    // The connection is released before any check, so it is closed even when the activity is
    // finishing.
    connect.disconnect();
    if (activity.isFinishing()) {
      Log.d("LoginActivity", "Finishing");
      return;
    }
    Message message = activity.handler.obtainMessage();
    Log.d("LoginActivity", "connStatus=" + status + ", GetIsExisttEmpuserResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        switch (json.getInt("stat"))
        {
        case 200: 
          message.what = 17;
          message.obj = response;
          break;
        default: 
          message.obj = json.getString("msg");
          message.what = 18;
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 18;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      // For status 202 only the text is set; what keeps the value obtainMessage gave, which is 0.
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    // A message is posted for every status; for statuses other than 300 and 202 nothing is set on
    // it here.
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginExistAccountResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
