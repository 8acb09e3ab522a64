/*
 * Applies, on the handler's thread, the outcomes that the e-mail registration responders post to
 * RegisterEmailActiviy. Every branch calls access$1100 on the activity. Depending on msg.what, it
 * then shows a toast with the server text in msg.obj, starts the verify-code countdown, or returns
 * resultMap and finishes the activity. Codes 21 and 22 come from EmailRegisterResponder, 9 and 10
 * from EmailVerifyCodeResponder, and 13 from either responder.
 */
package com.vivo.account.base.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;

final class EmailRegisterUiHandler extends Handler
{
  private RegisterEmailActiviy activity;

  private EmailRegisterUiHandler(RegisterEmailActiviy activity)
  {
    this.activity = activity;

    // The string looked up here is discarded, so the lookup has no lasting effect; only the stored
    // activity matters.
    Resources resources = activity.getResources();
    int idByName = MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait");
    resources.getString(idByName);
  }

  public final void handleMessage(Message msg)
  {
    Log.d("RegisterPhoneActivity", "msg.what=" + msg.what);
    Toast toast;
    switch (msg.what)
    {
    default:
      RegisterEmailActiviy.access$1100(this.activity);
      Log.e("RegisterPhoneActivity", "UnSupport UIHandler msg");
      break;

    case 13:
      Log.d("RegisterPhoneActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
      RegisterEmailActiviy.access$1100(this.activity);
      RegisterEmailActiviy.access$1400(this.activity, 100);
      break;

    case 22:
      RegisterEmailActiviy.access$1100(this.activity);

      // Duration 1 is Toast.LENGTH_LONG; the text is the server's "msg" value set by the
      // responder.
      toast = Toast.makeText(this.activity, (String)msg.obj, 1);
      toast.show();
      break;

    case 10:
      RegisterEmailActiviy.access$1100(this.activity);

      toast = Toast.makeText(this.activity, (String)msg.obj, 1);
      toast.show();
      break;

    case 21:
      RegisterEmailActiviy.access$1100(this.activity);
      // The button stays disabled until VerifyCodeCountDownTimer2.onFinish re-enables it 60 s
      // later.
      this.activity.getVerifyCodeButton.setEnabled(false);
      
      this.activity.verifyCodeTimer.start();

      toast = Toast.makeText(this.activity, (String)msg.obj, 1);
      toast.show();
      break;

    case 9:
      // By this point EmailVerifyCodeResponder has already passed the account data to
      // returnResult, so clearing the temp uuid comes after the result is delivered.
      this.activity.accountManager.setTempUuid("");
      RegisterEmailActiviy.access$1100(this.activity);
      toast = Toast.makeText(this.activity, (String)msg.obj, 1);
      toast.show();
      break;

    case 4:
      Log.d("RegisterPhoneActivity", "MSG_GET_PCSTOKEN_SUCCESS");
      // The token string arrives in msg.obj and is added to resultMap before the map is returned.
      this.activity.resultMap.put("pcstoken", (String)msg.obj);
      RegisterEmailActiviy.access$1100(this.activity);
      this.activity.returnResult(this.activity.resultMap);
      this.activity.finish();
      break;

    case 5:
      RegisterEmailActiviy.access$1100(this.activity);
      // Duration 0 is Toast.LENGTH_SHORT; resultMap is still returned even though the token
      // request failed.
      toast = Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_failed"), 0);
      toast.show();
      this.activity.returnResult(this.activity.resultMap);
      this.activity.finish();
      break;

    case 6:
      Log.d("RegisterPhoneActivity", "MSG_GET_PCSTOKEN_CANCELED");
      RegisterEmailActiviy.access$1100(this.activity);
      RegisterEmailActiviy.access$1300(this.activity, true);
      this.activity.returnResult(this.activity.resultMap);
      toast = Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "vivo_login_pcs_canceled"), 0);
      toast.show();
      this.activity.finish();
    }
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  EmailRegisterUiHandler(RegisterEmailActiviy activity, byte marker)
  {
    this(activity);
  }
}
