/*
 * Reads the server's reply to a request for the SMS number used by RegisterwayActivity. Stat 200
 * stores the number in the activity's storedText and posts what 11. Any other stat, or a parse
 * failure, posts what 12. Status 202 posts what 13 with the network error string. Nothing is
 * posted once the activity is finishing.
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

final class SmsNumberResponder
  implements HttpResponed
{
  private RegisterwayActivity activity;

  private SmsNumberResponder(RegisterwayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, String in)
  {
    httpConnect.disconnect();
    if (this.activity.isFinishing())
    {
      Log.d("AccountInfoActivityLog", "Finishing");
      return;
    }
    Message msg = this.activity.handler.obtainMessage();

    Log.d("AccountInfoActivityLog", "connStatus=" + connStatus + ", RegisteResponed.in=" + in);
    if (connStatus == 300)
    {
      try
      {
        JSONObject jSONObject = new JSONObject(in);
        int stat = jSONObject.getInt("stat");
        switch (stat)
        {
        // Stat 404 leaves obj null, while other failing stats carry the server's "msg" text.
        case 404:
          msg.what = 12;
          break;

        default:
          msg.obj = jSONObject.getString("msg");
          msg.what = 12;
          break;

        case 200:
          msg.what = 11;
          // what is set before getString; if "number" is missing, the catch overwrites it with 12.
          this.activity.storedText = jSONObject.getString("number");
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        msg.what = 12;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }

    }
    else if (connStatus == 202)
    {
      msg.what = 13;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("AccountInfoActivityLog", "message.obj =" + msg.obj);
    // This runs for any status, so a status other than 300 or 202 sends what 0.
    this.activity.handler.sendMessage(msg);
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  SmsNumberResponder(RegisterwayActivity activity, byte marker)
  {
    this(activity);
  }
}
