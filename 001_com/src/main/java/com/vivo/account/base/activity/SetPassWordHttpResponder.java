package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the password-commit HTTP reply into a message for resultHandler; bitmap replies are
 * ignored.
 */
final class SetPassWordHttpResponder
  implements HttpResponed
{
  private SetPassWordActivity activity;

  private SetPassWordHttpResponder(SetPassWordActivity paramSetPassWordActivity)
  {
    this.activity = paramSetPassWordActivity;
  }

  SetPassWordHttpResponder(SetPassWordActivity paramSetPassWordActivity, byte paramByte)
  {
    this(paramSetPassWordActivity);
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, Bitmap paramBitmap)
  {
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString)
  {
    // The connection is closed before the body is parsed, so parsing never holds it open.
    paramHttpConnect.disconnect();
    Log.d("SetPassWordActivity", "connStatus=" + paramInt + ", " + "CommitEmailResponed" + ".in=" + paramString);
    Message localMessage = this.activity.uiHandler.obtainMessage();
    // Status 300 carries a JSON body: stat 200 maps to 27, any other stat to 28, and msg becomes
    // the toast text.
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int stat = localJSONObject.getInt("stat");
        localMessage.obj = localJSONObject.getString("msg");
        switch (stat)
        {
        case 200:
          localMessage.what = 27;
          break;
        default:
          localMessage.what = 28;
          break;
        }
      }
      catch (JSONException localJSONException)
      {
        // A malformed body is reported like a network failure, with code 13 and the shared error
        // string.
        localJSONException.printStackTrace();
        localMessage.what = 13;
        localMessage.obj = this.activity.context.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (paramInt == 202)
    {
      localMessage.what = 13;
      localMessage.obj = this.activity.context.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    Log.d("SetPassWordActivity", "message.obj =" + localMessage.obj);
    // For any status other than 300 or 202 the message goes out with the default what, which the
    // UI handler logs as unsupported.
    this.activity.uiHandler.sendMessage(localMessage);
  }
}
