/*
 * Applies the codes that VerifyCodeResponse and RegisterResponse post for VerifyPhoneNumActivity.
 * Code 9 ends the screen with the server's JSON as its result. Codes 10, 21 and 22 start the
 * resend countdown and show the server text, 13 reports a network failure, and 48 shows its text
 * and finishes. Unknown codes only dismiss the loading dialog and log an error.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyPhoneUiHandler extends Handler
{
  final VerifyPhoneNumActivity activity;

  private VerifyPhoneUiHandler(VerifyPhoneNumActivity paramVerifyPhoneNumActivity)
  {
    activity = paramVerifyPhoneNumActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    String str1 = new StringBuilder().append("msg.what=").append(paramMessage.what).toString();
    Log.d("VerifyMobileNumLog", str1);
    switch (paramMessage.what)
    {
    // This is the only case that does not call dismissLoadingDialog.
    case 9:
    {
      String str2 = (String)paramMessage.obj;
      // A parse failure only skips the toast. The result is still set and the activity is still
      // finished.
      try
      {
        String str3 = new JSONObject(str2).getString("msg");
        Toast.makeText(activity, str3, 1).show();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      Intent localIntent = new Intent();
      localIntent.putExtra("LoginResult", str2);
      VerifyPhoneNumActivity localVerifyPhoneNumActivity = activity;
      localVerifyPhoneNumActivity.setResult(-1, localIntent);
      activity.finish();
      return;
    }
    case 10:
    case 21:
    case 22:
    {
      activity.dismissLoadingDialog();
      // This is the button that VerifyCodeCountDownTimer writes to on each tick and re-enables in
      // onFinish.
      this.activity.getCodeButton.setEnabled(false);
      this.activity.countdownThread.start();
      String str4 = (String)paramMessage.obj;
      Toast.makeText(activity, str4, 1).show();
      return;
    }
    case 13:
    {
      Log.d("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
      this.activity.dismissLoadingDialog();
      VerifyPhoneNumActivity localVerifyPhoneNumActivity2 = activity;
      VerifyPhoneNumActivity.access$600(localVerifyPhoneNumActivity2);
      return;
    }
    case 48:
    {
      activity.dismissLoadingDialog();
      String str5 = (String)paramMessage.obj;
      Toast.makeText(activity, str5, 1).show();
      activity.finish();
      return;
    }
    default:
      this.activity.dismissLoadingDialog();
      Log.e("VerifyMobileNumLog", "UnSupport UIHandler msg");
      return;
    }
  }

  /**
   * Package-visible constructor. The byte argument is ignored and only selects this overload over
   * the private one, which binds to the creating thread's looper.
   */
  VerifyPhoneUiHandler(VerifyPhoneNumActivity paramVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramVerifyPhoneNumActivity);
  }
}
