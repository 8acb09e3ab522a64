/*
 * Turns the server reply to a submitted verification code into a message for the activity's
 * verifyHandler. A JSON stat of 200 gives code 9 and any other stat gives 10. An unparseable body
 * or connection status 202 gives 13 with a network-error string. The server's msg text rides along
 * as the message object, so VerifyPhoneHandler can toast it.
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

final class CommitVerifyCodeResponder
  implements HttpResponed
{
  private FindpwdVerifyPhoneNumActivity activity;

  private CommitVerifyCodeResponder(FindpwdVerifyPhoneNumActivity activity)
  {
    this.activity = activity;
  }

  public final void respond(HttpConnect connect, Object tag, int connStatus, String response)
  {
    // Disconnected before parsing, so the connection is released on every path, including a JSON
    // failure.
    connect.disconnect();
    Message msg = this.activity.verifyHandler.obtainMessage();
    Log.d("VerifyMobileNumLog", "CommitVerifyCodeResponed,connStatus=" + connStatus + ", RegisteResponed.in=" + response);
    if (connStatus == 300)
    {
      try
      {
        JSONObject json = new JSONObject(response);
        int stat = json.getInt("stat");
        // Read before the switch so both 9 and 10 carry the server text; a body like
        // {"stat":200,"msg":"ok"} gives what 9 and obj "ok".
        msg.obj = json.getString("msg");
        switch (stat)
        {
        case 200:
          msg.what = 9;
          break;
        default:
          msg.what = 10;
          break;
        }
      }
      catch (JSONException e)
      {
        // A missing stat or msg key also lands here, and any text already stored is replaced.
        e.printStackTrace();
        msg.what = 13;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (connStatus == 202)
    {
      Log.i("VerifyMobileNumLog", "message.obj =" + msg.obj);
      msg.what = 13;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    // For a status other than 300 or 202, the message is sent without a code or text set here.
    this.activity.verifyHandler.sendMessage(msg);
  }

  /**
   * Bitmap replies are ignored.
   */
  public final void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  CommitVerifyCodeResponder(FindpwdVerifyPhoneNumActivity activity, byte unused)
  {
    this(activity);
  }
}
