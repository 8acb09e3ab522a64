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
 * Turns the server reply for a submitted verification code into a message for the activity
 * handler: 9 on stat 200, 10 on any other stat, 13 on unparsable JSON or connection status 202.
 */
final class CommitVerifyCodeResponder
  implements HttpResponed
{
  private FindpwdVerifyPhoneNumActivity activity;

  private CommitVerifyCodeResponder(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity)
  {
    this.activity = paramFindpwdVerifyPhoneNumActivity;
  }

  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString)
  {
    // The connection is closed before parsing, so it is released even when the reply is bad JSON.
    paramHttpConnect.disconnect();
    Message localMessage = this.activity.verifyHandler.obtainMessage();
    Log.d("VerifyMobileNumLog", "CommitVerifyCodeResponed,connStatus=" + paramInt + ", RegisteResponed.in=" + paramString);
    // Any other connection status sends the message with what left at its obtained default and obj
    // unset.
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int stat = localJSONObject.getInt("stat");
        // "msg" is read before the switch, so a missing key throws and takes the network-error
        // path even when stat is 200.
        localMessage.obj = localJSONObject.getString("msg");
        switch (stat)
        {
        case 200:
          localMessage.what = 9;
          break;
        default:
          localMessage.what = 10;
          break;
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localMessage.what = 13;
        localMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
      }
    }
    else if (paramInt == 202)
    {
      Log.i("VerifyMobileNumLog", "message.obj =" + localMessage.obj);
      localMessage.what = 13;
      localMessage.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    this.activity.verifyHandler.sendMessage(localMessage);
  }

  /**
   * Bitmap replies are not expected for this request and are ignored.
   */
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, Bitmap paramBitmap)
  {
  }

  CommitVerifyCodeResponder(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramFindpwdVerifyPhoneNumActivity);
  }
}
