/*
 * Handler for SetPassWordActivity that takes the codes posted by SetPassWordHttpResponder and
 * shows their outcome. It runs on the Looper of the thread that creates it.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class SetPassWordUiHandler extends Handler
{
  private SetPassWordActivity activity;

  private SetPassWordUiHandler(SetPassWordActivity activity)
  {
    this.activity = activity;
  }

  SetPassWordUiHandler(SetPassWordActivity activity, byte b)
  {
    this(activity);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // The loading dialog closes before the switch, so every code, including unknown ones, ends the
    // wait.
    this.activity.dismissLoadingDialog();
    switch (msg.what)
    {
    case 13:
      Log.d("SetPassWordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
      // A network failure shows the no-network dialog rather than a toast.
      this.activity.showNoNetworkDialog();
      return;
    case 27:
      String successMsg = (String)msg.obj;
      Toast.makeText(this.activity, successMsg, Toast.LENGTH_LONG).show();
      Intent intent = new Intent();
      // On success the new password goes back to the caller under "pwd" with RESULT_OK.
      intent.putExtra("pwd", this.activity.newPassword);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
      return;
    case 28:
      // A failure shows the server's message and leaves the screen open.
      String failMsg = (String)msg.obj;
      Toast.makeText(this.activity, failMsg, Toast.LENGTH_LONG).show();
      return;
    default:
      Log.e("SetPassWordActivity", "UnSupport UIHandler msg");
      return;
    }
  }
}
