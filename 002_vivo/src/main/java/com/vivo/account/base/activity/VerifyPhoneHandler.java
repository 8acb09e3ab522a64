/*
 * Handles the verification screen's messages on its handler thread. Codes 9 and 10 come from
 * CommitVerifyCodeResponder, 21 and 22 from SendVerifyCodeResponder, 13 from both on network
 * failure, and 4 carries a token. Every branch runs access$400 on the activity. The outcome is a
 * toast, a countdown, the next password screen, or returning a result and closing.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;

final class VerifyPhoneHandler extends Handler
{
  private FindpwdVerifyPhoneNumActivity activity;

  private VerifyPhoneHandler(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity)
  {
    this.activity = paramFindpwdVerifyPhoneNumActivity;
    paramFindpwdVerifyPhoneNumActivity.getResources().getString(MResource.getIdByName(paramFindpwdVerifyPhoneNumActivity.getApplication(), "string", "vivo_get_verify_code_wait"));
  }

  public final void handleMessage(Message paramMessage)
  {
    FindpwdVerifyPhoneNumActivity.access$400(this.activity);
    Log.d("VerifyMobileNumLog", "msg.what=" + paramMessage.what);
    String str;
    switch (paramMessage.what)
    {
    case 4:
      Log.d("VerifyMobileNumLog", "MSG_GET_PCSTOKEN_SUCCESS");
      // The token string is stored under "pcstoken" in the map from access$800. That same map is
      // then passed to returnResult before the activity finishes.
      FindpwdVerifyPhoneNumActivity.access$800(this.activity).put("pcstoken", (String)paramMessage.obj);
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      this.activity.returnResult(FindpwdVerifyPhoneNumActivity.access$800(this.activity));
      this.activity.finish();
      return;
    case 9:
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      String str2 = (String)paramMessage.obj;
      Toast.makeText(this.activity, str2, 1).show();
      // A verified code moves on to SetPassWordActivity, carrying the uuid and the code, and is
      // started for a result with request code 0.
      Intent localIntent = new Intent(this.activity, SetPassWordActivity.class);
      localIntent.putExtra("uuid", this.activity.uuid);
      localIntent.putExtra("code", this.activity.verifyCode);
      VivoLog.e("-----------------------------: verifycode received");
      this.activity.startActivityForResult(localIntent, 0);
      return;
    case 10:
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      String str1 = (String)paramMessage.obj;
      Toast.makeText(this.activity, str1, 1).show();
      return;
    case 13:
      Log.d("VerifyMobileNumLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      // A network failure calls access$900 with 100 instead of showing the message text.
      FindpwdVerifyPhoneNumActivity.access$900(this.activity, 100);
      return;
    case 21:
    case 22:
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      // Success and failure of sending a code both lock the button and start the countdown, then
      // toast the server text; the duration 1 is Toast.LENGTH_LONG.
      this.activity.getCodeButton.setEnabled(false);
      this.activity.countDownTimer.start();
      str = (String)paramMessage.obj;
      Toast.makeText(this.activity, str, 1).show();
      return;
    default:
      FindpwdVerifyPhoneNumActivity.access$400(this.activity);
      // Unknown codes are only logged.
      Log.e("VerifyMobileNumLog", "UnSupport UIHandler msg");
      return;
    }
  }

  VerifyPhoneHandler(FindpwdVerifyPhoneNumActivity paramFindpwdVerifyPhoneNumActivity, byte paramByte)
  {
    this(paramFindpwdVerifyPhoneNumActivity);
  }
}
