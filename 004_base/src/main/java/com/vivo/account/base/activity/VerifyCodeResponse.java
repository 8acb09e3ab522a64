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
 * Turns the code-verification reply into a handler message: 9 for stat 200, 10 otherwise, 13 for
 * bad JSON or 202.
 */
final class VerifyCodeResponse
  implements HttpResponed
{
  final VerifyPhoneNumActivity activity;

  private VerifyCodeResponse(VerifyPhoneNumActivity paramVerifyPhoneNumActivity)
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
    String str1 = new StringBuilder("CommitVerifyCodeResponed,connStatus=").append(paramInt)
        .append(", RegisteResponed.in=").append(paramString).toString();
    Log.d("VerifyMobileNumLog", str1);
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int j = localJSONObject.getInt("stat");
        String str2 = localJSONObject.getString("msg");
        // msg is set first so the failure path still carries text for the toast.
        localMessage.obj = str2;
        switch (j)
        {
        case 200:
          // On success the whole JSON replaces msg, because VerifyPhoneUiHandler passes it back as
          // "LoginResult" and reads msg from it itself.
          String str3 = localJSONObject.toString();
          localMessage.obj = str3;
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
        VerifyPhoneNumActivity localVerifyPhoneNumActivity = activity;
        Application localApplication = localVerifyPhoneNumActivity.getApplication();
        int k = MResource.getIdByName(localApplication, "string", "vivo_get_data_network_error");
        String str5 = localVerifyPhoneNumActivity.getString(k);
        localMessage.obj = str5;
      }
    }
    else if (paramInt == 202)
    {
      // Logs before obj is set, so this always prints null.
      String str6 = new StringBuilder().append("message.obj =").append(localMessage.obj).toString();
      Log.i("VerifyMobileNumLog", str6);
      localMessage.what = 13;
      VerifyPhoneNumActivity localVerifyPhoneNumActivity3 = activity;
      Application localApplication3 = localVerifyPhoneNumActivity3.getApplication();
      int m = MResource.getIdByName(localApplication3, "string", "vivo_get_data_network_error");
      String str8 = localVerifyPhoneNumActivity3.getString(m);
      localMessage.obj = str8;
    }
    // Other connection statuses send a message with what left at its default.
    activity.uiHandler.sendMessage(localMessage);
  }

  VerifyCodeResponse(VerifyPhoneNumActivity paramVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramVerifyPhoneNumActivity);
  }
}
