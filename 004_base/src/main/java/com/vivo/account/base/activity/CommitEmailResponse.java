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
 * Turns the commit-email reply into a uiHandler message: 27 for stat 200, 28 for other stats, 13
 * for bad JSON or status 202.
 */
final class CommitEmailResponse
  implements HttpResponed
{
  final SetPassWordActivity activity;

  private CommitEmailResponse(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt1, Bitmap paramBitmap)
  {
  }

  @Override
  public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString)
  {
    // The connection is closed before parsing since the body is already in paramString.
    paramHttpConnect.disconnect();
    String str1 = new StringBuilder("connStatus=").append(paramInt).append(", CommitEmailResponed.in=")
        .append(paramString).toString();
    Log.d("SetPassWordActivity", str1);
    Message localMessage = activity.uiHandler.obtainMessage();
    // Only 300 carries a parsed body; 202 is treated as a network failure.
    if (paramInt == 300)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        int j = localJSONObject.getInt("stat");
        String str2 = localJSONObject.getString("msg");
        // msg is kept as the toast text for both success and failure.
        localMessage.obj = str2;
        switch (j)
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
        localJSONException.printStackTrace();
        localMessage.what = 13;
        SetPassWordActivity localSetPassWordActivity = activity;
        Application localApplication = localSetPassWordActivity.getApplication();
        int k = MResource.getIdByName(localApplication, "string", "vivo_get_data_network_error");
        localMessage.obj = activity.context.getString(k);
      }
    }
    else if (paramInt == 202)
    {
      localMessage.what = 13;
      SetPassWordActivity localSetPassWordActivity2 = activity;
      Application localApplication2 = localSetPassWordActivity2.getApplication();
      int m = MResource.getIdByName(localApplication2, "string", "vivo_get_data_network_error");
      localMessage.obj = activity.context.getString(m);
    }
    String str3 = new StringBuilder().append("message.obj =").append(localMessage.obj).toString();
    Log.d("SetPassWordActivity", str3);
    activity.uiHandler.sendMessage(localMessage);
  }

  /**
   * The byte parameter is unused; it only reaches the private constructor.
   */
  CommitEmailResponse(SetPassWordActivity setPassWordActivity, byte paramByte)
  {
    this(setPassWordActivity);
  }
}
