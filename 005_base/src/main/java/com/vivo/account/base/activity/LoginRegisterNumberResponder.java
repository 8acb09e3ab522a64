/*
 * Parses a register-number reply for the login screen. Only stat 200 has an effect: the number is
 * stored on the activity and code 25 is posted. Any other stat, status or parse error still posts
 * a message, but one left with its default code and no object.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginRegisterNumberResponder
  implements HttpResponed
{
  private LoginActivity activity;
  
  private LoginRegisterNumberResponder(LoginActivity activity)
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
          message.what = 25;
          // The activity field is set before sendMessage, so the code 25 handler sees the new
          // number.
          activity.accountNum = json.getString("number");
          break;
        // Other stats leave what at 0 and obj null.
        default: 
          break;
        }
      }
      catch (JSONException e)
      {
        // A parse error adds nothing to the message beyond the stack trace.
        e.printStackTrace();
      }
    }
    Log.d("LoginActivity", "message.obj =" + message.obj);
    activity.handler.sendMessage(message);
  }
  
  @Override
  public final void respond(HttpConnect connect, Object tag, int status, Bitmap bitmap) {}
  
  LoginRegisterNumberResponder(LoginActivity activity, byte unused)
  {
    this(activity);
  }
}
