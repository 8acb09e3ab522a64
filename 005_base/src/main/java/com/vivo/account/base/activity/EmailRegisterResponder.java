/*
 * Turns the server's reply to an e-mail registration request into a Message for the
 * RegisterEmailActiviy handler. respond closes the connection and parses the JSON body when the
 * status is 300. Stat 200 becomes what 21 and most other stats become what 22, and either outcome
 * is recorded as event 011 with "1" or "0". A parse failure or status 202 becomes what 13 with the
 * network error string. The message is always sent, so the handler reacts on its own thread.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class EmailRegisterResponder
  implements HttpResponed
{
  private RegisterEmailActiviy activity;

  private EmailRegisterResponder(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, String in)
  {
    httpConnect.disconnect();
    Message msg = this.activity.handler.obtainMessage();

    Log.d("RegisterPhoneActivity", "connStatus=" + connStatus + ", RegisteResponed.in=" + in);
    if (connStatus == 300)
    {
      try
      {
        JSONObject jSONObject = new JSONObject(in);
        int stat = jSONObject.getInt("stat");
        msg.obj = jSONObject.getString("msg");
        switch (stat)
        {
        default:
          // Stat 554 leaves what at 0, the default from obtainMessage, and saves no event, so
          // EmailRegisterUiHandler takes its default branch.
          if (stat == 554) {
            break;
          }
          FunctionUtils.saveEventValues("011", "0", this.activity.context);
          msg.what = 22;
          break;
        case 200:
          msg.what = 21;
          FunctionUtils.saveEventValues("011", "1", this.activity.context);
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A missing "stat" or "msg" key also lands here, because getInt and getString throw
        // JSONException when a key is absent.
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
    // This runs for every status, so a status other than 300 or 202 sends a message with what 0.
    this.activity.handler.sendMessage(msg);
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  EmailRegisterResponder(RegisterEmailActiviy activity, byte marker)
  {
    this(activity);
  }
}
