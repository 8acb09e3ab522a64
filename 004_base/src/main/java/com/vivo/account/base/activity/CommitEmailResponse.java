/*
 * Turns the string reply to a request made for SetPassWordActivity into a Message for that
 * activity's uiHandler. The connection is closed first. Under connStatus 300 the JSON body is
 * parsed: stat 200 becomes what 27 and any other stat becomes what 28, and both carry the server's
 * msg text. A JSON error or connStatus 202 becomes what 13, carrying the localized network error
 * string. The Bitmap callback does nothing.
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

final class CommitEmailResponse
  implements HttpResponed
{
  final SetPassWordActivity activity;

  private CommitEmailResponse(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  @Override
  public final void respond(HttpConnect connect, Object requestTag, int connStatus, Bitmap bitmap)
  {
  }

  @Override
  public final void respond(HttpConnect connect, Object requestTag, int connStatus, String response)
  {
    // The connection is closed before parsing since the body is already in response.
    connect.disconnect();
    Log.d("SetPassWordActivity", new StringBuilder("connStatus=").append(connStatus).append(", CommitEmailResponed.in=")
        .append(response).toString());
    Message message = activity.uiHandler.obtainMessage();
    // Only connStatus 300 and 202 assign what and obj. For any other status the message is sent
    // just as obtainMessage returned it.
    if (connStatus == 300)
    {
      try
      {
        JSONObject json = new JSONObject(response);
        int stat = json.getInt("stat");
        // msg is read before the switch so that both outcomes carry it. A missing stat or msg
        // throws JSONException and goes to the catch.
        message.obj = json.getString("msg");
        switch (stat)
        {
        case 200:
          message.what = 27;
          break;
        default:
          message.what = 28;
          break;
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        message.what = 13;
        int errorTextId = MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error");
        message.obj = activity.context.getString(errorTextId);
      }
    }
    else if (connStatus == 202)
    {
      message.what = 13;
      int errorTextId = MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error");
      message.obj = activity.context.getString(errorTextId);
    }
    Log.d("SetPassWordActivity", new StringBuilder().append("message.obj =").append(message.obj).toString());
    activity.uiHandler.sendMessage(message);
  }

  /**
   * Package-visible constructor. The byte argument is ignored and only selects this overload over
   * the private one.
   */
  CommitEmailResponse(SetPassWordActivity setPassWordActivity, byte unused)
  {
    this(setPassWordActivity);
  }
}
