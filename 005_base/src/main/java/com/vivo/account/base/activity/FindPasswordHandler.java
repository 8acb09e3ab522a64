/*
 * Runs FindPasswordActivity's steps on the looper it is given. What 6 submits the account number,
 * 9 and 12 start the email and question recovery requests, and 16 opens
 * FindpwdVerifyPhoneNumActivity. Codes 9, 12 and 16 are each logged as event "020" with the code
 * as value, and any other code is ignored.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.FunctionUtils;

final class FindPasswordHandler extends Handler
{
  private FindPasswordActivity activity;

  public FindPasswordHandler(FindPasswordActivity act, Looper looper)
  {
    super(looper);
    this.activity = act;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 12:
      FunctionUtils.saveEventValues("020", "12", this.activity.context);
      FindPasswordActivity.findPasswordByQuestion(this.activity);
      break;
    case 9:
      FindPasswordActivity.findPasswordByEmail(this.activity);
      FunctionUtils.saveEventValues("020", "9", this.activity.context);
      break;
    case 16:
      FunctionUtils.saveEventValues("020", "16", this.activity.context);

      FindPasswordActivity.dismissProgressDialog(this.activity, 0);

      Intent intent = new Intent(this.activity.context, FindpwdVerifyPhoneNumActivity.class);
      Bundle bundle = new Bundle();
      // mobile and uuid are the values CommitAccountNumResponder stores on a stat 200 reply; the
      // mobile number is passed under the key "account".
      bundle.putString("account", this.activity.mobile);
      bundle.putString("uuid", this.activity.uuid);
      intent.putExtras(bundle);
      this.activity.startActivityForResult(intent, 0);
      break;
    case 6:
      FindPasswordActivity.commitAccountNum(this.activity);
      break;
    default:
      break;
    }
  }
}
