/*
 * Network callback for the password reset request. It closes the connection, turns the result code
 * and JSON body into a message, and posts it to the activity's uiHandler. It sends 27 for stat
 * 200, 28 for any other stat, and 13 for a parse error or result 202.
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

final class SetPassWordHttpResponder
  implements HttpResponed
{
  private SetPassWordActivity activity;

  private SetPassWordHttpResponder(SetPassWordActivity activity)
  {
    this.activity = activity;
  }

  SetPassWordHttpResponder(SetPassWordActivity activity, byte b)
  {
    this(activity);
  }

  /**
   * Bitmap responses are ignored. Only the String overload below produces messages.
   */
  @Override
  public final void respond(HttpConnect connect, Object o, int result, Bitmap bitmap)
  {
  }

  @Override
  public final void respond(HttpConnect connect, Object o, int result, String data)
  {
    // The connection is closed first, before anything is parsed or posted.
    connect.disconnect();
    Log.d("SetPassWordActivity", "connStatus=" + result + ", " + "CommitEmailResponed" + ".in=" + data);
    Message message = this.activity.uiHandler.obtainMessage();
    // Only result 300 has a body to parse. Its "msg" text becomes obj on both success and failure.
    if (result == 300)
    {
      try
      {
        JSONObject jsonObject = new JSONObject(data);
        int stat = jsonObject.getInt("stat");
        message.obj = jsonObject.getString("msg");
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
        // Missing or invalid JSON fields give code 13 with the localized network-error string in
        // place of any partial msg.
        message.what = 13;
        message.obj = this.activity.context.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (result == 202)
    {
      // Result 202 is reported exactly like a parse failure.
      message.what = 13;
      message.obj = this.activity.context.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("SetPassWordActivity", "message.obj =" + message.obj);
    // For any other result the message keeps its default what of 0. SetPassWordUiHandler closes
    // the loading dialog for it and logs it as unsupported.
    this.activity.uiHandler.sendMessage(message);
  }
}
