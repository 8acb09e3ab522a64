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
 * Turns the server reply for a verification-code send request into a handler message: 21 on stat
 * 200, 22 on other stats, 13 on bad JSON or connection status 202.
 */
final class SendVerifyCodeResponder
  implements HttpResponed
{
  private FindpwdVerifyPhoneNumActivity activity;

  private SendVerifyCodeResponder(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity)
  {
    this.activity = paramFindpwdVerifyPhoneNumActivity;
  }

  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString)
  {
    // Released before parsing so a JSONException cannot leave the connection open.
    paramHttpConnect.disconnect();
    Message localMessage = this.activity.verifyHandler.obtainMessage();
    Log.d("VerifyMobileNumLog", "connStatus=" + paramInt + ", RegisteResponed.in=" + paramString);
    // Other connection statuses still send the message, with what at its obtained default.
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int stat = localJSONObject.getInt("stat");
        // The server text is kept as obj for every stat, including 554, so it still reaches the
        // handler.
        localMessage.obj = localJSONObject.getString("msg");
        switch (stat)
        {
        case 200:
          localMessage.what = 21;
          break;
        default:
          // status 554 leaves the message code unset
          if (stat != 554)
            localMessage.what = 22;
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
   * Bitmap replies are ignored for this request.
   */
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, Bitmap paramBitmap)
  {
  }

  SendVerifyCodeResponder(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramFindpwdVerifyPhoneNumActivity);
  }
}
