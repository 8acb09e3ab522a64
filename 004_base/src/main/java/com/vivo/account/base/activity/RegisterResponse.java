package com.vivo.account.base.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the register reply into a handler message: 21 for stat 200, 22 for other stats except 554,
 * 13 for bad JSON or 202.
 */
final class RegisterResponse
  implements HttpResponed
{
  final VerifyPhoneNumActivity activity;

  private RegisterResponse(VerifyPhoneNumActivity paramVerifyPhoneNumActivity)
  {
    activity = paramVerifyPhoneNumActivity;
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt1, Bitmap paramBitmap)
  {
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString)
  {
    paramHttpConnect.disconnect();
    Message localMessage = activity.uiHandler.obtainMessage();
    String str1 = new StringBuilder("connStatus=").append(paramInt).append(", RegisteResponed.in=")
        .append(paramString).toString();
    Log.d("VerifyMobileNumLog", str1);
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int j = localJSONObject.getInt("stat");
        String str2 = localJSONObject.getString("msg");
        // obj carries the server text whatever stat it came with.
        localMessage.obj = str2;
        switch (j)
        {
        case 200:
          localMessage.what = 21;
          break;
        default:
          // stat 554 leaves message.what unset
          if (j != 554)
            localMessage.what = 22;
          break;
        }
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localMessage.what = 13;
        VerifyPhoneNumActivity localVerifyPhoneNumActivity = activity;
        Application localApplication = localVerifyPhoneNumActivity.getApplication();
        int k = MResource.getIdByName(localApplication, "string", "vivo_get_data_network_error");
        String str4 = localVerifyPhoneNumActivity.getString(k);
        localMessage.obj = str4;
      }
    }
    else if (paramInt == 202)
    {
      // obj has not been set yet on this path, so the log shows null.
      String str5 = new StringBuilder().append("message.obj =").append(localMessage.obj).toString();
      Log.i("VerifyMobileNumLog", str5);
      localMessage.what = 13;
      VerifyPhoneNumActivity localVerifyPhoneNumActivity3 = activity;
      Application localApplication3 = localVerifyPhoneNumActivity3.getApplication();
      int m = MResource.getIdByName(localApplication3, "string", "vivo_get_data_network_error");
      String str7 = localVerifyPhoneNumActivity3.getString(m);
      localMessage.obj = str7;
    }
    // Sent for every status; unmatched statuses keep the default what.
    activity.uiHandler.sendMessage(localMessage);
  }

  RegisterResponse(VerifyPhoneNumActivity paramVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramVerifyPhoneNumActivity);
  }
}
