/*
 * Applies the codes that CommitEmailResponse posts for SetPassWordActivity. Every message,
 * whatever its code, first calls access$300 on the activity. Codes other than 13, 27 and 28 are
 * only logged as errors.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class SetPassWordUiHandler extends Handler
{
  final SetPassWordActivity activity;

  /**
   * No looper is passed, so the no-argument Handler constructor binds this handler to the looper
   * of the thread that creates it.
   */
  private SetPassWordUiHandler(SetPassWordActivity setPassWordActivity)
  {
    activity = setPassWordActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    SetPassWordActivity localSetPassWordActivity1 = activity;
    SetPassWordActivity.access$300(localSetPassWordActivity1);
    switch (paramMessage.what)
    {
    case 13:
    {
      Log.d("SetPassWordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
      SetPassWordActivity localSetPassWordActivity2 = activity;
      // Network or parse failure: the follow-up is left to access$500.
      SetPassWordActivity.access$500(localSetPassWordActivity2);
      return;
    }
    case 27:
    {
      String str1 = (String)paramMessage.obj;
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(activity, str1, 1).show();
      Intent localIntent = new Intent();
      String str2 = activity.newPassword;
      localIntent.putExtra("pwd", str2);
      SetPassWordActivity localSetPassWordActivity3 = activity;
      // -1 equals Activity.RESULT_OK. The new password goes back to the caller as the "pwd" extra
      // before finish().
      localSetPassWordActivity3.setResult(-1, localIntent);
      activity.finish();
      return;
    }
    case 28:
    {
      String str3 = (String)paramMessage.obj;
      // Only shows the server text, so the screen stays open for another attempt.
      Toast.makeText(activity, str3, 1).show();
      return;
    }
    default:
      Log.e("SetPassWordActivity", "UnSupport UIHandler msg");
      return;
    }
  }

  SetPassWordUiHandler(SetPassWordActivity setPassWordActivity, byte paramByte)
  {
    this(setPassWordActivity);
  }
}
