/*
 * Reads the server's reply to a nickname-info request for RegisterEmailActiviy and posts the
 * outcome to the activity handler. Status 300 with stat 200 sends what 14 with the raw response
 * body, so the JSON is parsed again elsewhere. Any other stat or a parse failure sends what 15.
 * Status 202 sends what 13.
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

final class NickNameInfoResponder
  implements HttpResponed
{
  private RegisterEmailActiviy activity;

  private NickNameInfoResponder(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, String in)
  {
    httpConnect.disconnect();
    // No message is posted once the activity is finishing, so the handler never acts on a screen
    // that is closing.
    if (this.activity.isFinishing())
    {
      Log.d("RegisterPhoneActivity", "Finishing");
      return;
    }
    Message msg = this.activity.handler.obtainMessage();

    Log.d("RegisterPhoneActivity", "connStatus=" + connStatus + ", GetNickNameInfoRegisteResponed.in=" + in);
    if (connStatus == 300)
    {
      try
      {
        // Unlike the other responders here, a parse failure maps to 15, the same code as a
        // server-side failure, not to 13.
        JSONObject jSONObject = new JSONObject(in);
        int stat = jSONObject.getInt("stat");
        switch (stat)
        {
        default:
          msg.obj = jSONObject.getString("msg");
          msg.what = 15;
          break;

        case 200:
          msg.what = 14;
          // The whole unparsed body is forwarded, not just selected fields.
          msg.obj = in;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        msg.what = 15;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (connStatus == 202)
    {
      msg.what = 13;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("RegisterPhoneActivity", "message.obj =" + msg.obj);
    // This runs for any status, so a status other than 300 or 202 sends what 0 with a null obj.
    this.activity.handler.sendMessage(msg);
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  NickNameInfoResponder(RegisterEmailActiviy activity, byte marker)
  {
    this(activity);
  }
}
