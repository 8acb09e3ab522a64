/*
 * Checks a token-info reply for the login screen and posts one message to the activity's handler
 * unless the activity is finishing. The isOverDue field decides the outcome: "0" sends code 21
 * with the raw JSON, and any other value or a missing field sends code 22 with the server's msg.
 * Parse failures also give code 22, but with a network-error string.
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

final class LoginTokenInfoResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginTokenInfoResponder(LoginActivity activity)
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
    Log.d("LoginActivity", "connStatus=" + status + ", GettokenINFOResponed.in=" + response);
    if (status == 300) {
      try
      {
        JSONObject json = new JSONObject(response);
        // Reading isOverDue in its own try keeps a missing field from reaching the outer catch;
        // overDue stays null and the failure branch runs.
        String overDue = null;
        try
        {
          overDue = json.getString("isOverDue");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // "0" means the token has not expired
        if ((overDue != null) && (overDue.equalsIgnoreCase("0")))
        {
          message.what = 21;
          message.obj = response;
        }
        else
        {
          // If msg is also missing, getString throws and the outer catch sends code 22 with the
          // network-error text instead; for example a body with only stat ends that way.
          message.obj = json.getString("msg");
          message.what = 22;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 22;
        message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    } else if (status == 202) {
      // Status 202 sets only the text, so what keeps its default of 0.
      message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginTokenInfoResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
