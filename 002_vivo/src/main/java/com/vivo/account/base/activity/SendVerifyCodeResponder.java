/*
 * Turns the server reply to a request for a verification code into a message for verifyHandler. A
 * stat of 200 gives code 21, other stats except 554 give 22, and an unparseable body or connection
 * status 202 gives 13 with a network-error string. The server's msg text becomes the message
 * object, which VerifyPhoneHandler toasts after starting the countdown for 21 or 22.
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

final class SendVerifyCodeResponder
  implements HttpResponed
{
  private FindpwdVerifyPhoneNumActivity activity;

  private SendVerifyCodeResponder(FindpwdVerifyPhoneNumActivity activity)
  {
    this.activity = activity;
  }

  public final void respond(HttpConnect connect, Object tag, int connStatus, String response)
  {
    // Released before parsing, so every path frees the connection.
    connect.disconnect();
    Message msg = this.activity.verifyHandler.obtainMessage();
    Log.d("VerifyMobileNumLog", "connStatus=" + connStatus + ", RegisteResponed.in=" + response);
    if (connStatus == 300)
    {
      try
      {
        JSONObject json = new JSONObject(response);
        int stat = json.getInt("stat");
        // Read before the switch, so {"stat":500,"msg":"busy"} gives what 22 with obj "busy".
        msg.obj = json.getString("msg");
        switch (stat)
        {
        case 200:
          msg.what = 21;
          break;
        default:
          // status 554 leaves the message code unset
          if (stat != 554)
            msg.what = 22;
          break;
        }
      }
      catch (JSONException e)
      {
        // A missing stat or msg key lands here too, and any text already stored is replaced.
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

  public final void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  SendVerifyCodeResponder(FindpwdVerifyPhoneNumActivity activity, byte unused)
  {
    this(activity);
  }
}
