package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * Every message first dismisses progress dialog 0, then acts on the result code.
 */
final class SetPassWordUiHandler extends Handler
{
  private SetPassWordActivity activity;

  private SetPassWordUiHandler(SetPassWordActivity paramSetPassWordActivity)
  {
    this.activity = paramSetPassWordActivity;
  }

  SetPassWordUiHandler(SetPassWordActivity paramSetPassWordActivity, byte paramByte)
  {
    this(paramSetPassWordActivity);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    this.activity.dismissLoadingDialog();
    switch (paramMessage.what)
    {
    case 13:
      Log.d("SetPassWordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
      this.activity.showNoNetworkDialog();
      return;
    case 27:
      String str = (String)paramMessage.obj;
      // 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.activity, str, 1).show();
      Intent localIntent = new Intent();
      // On success the new password goes back to the caller under "pwd" with result -1
      // (RESULT_OK).
      localIntent.putExtra("pwd", this.activity.newPassword);
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
      return;
    // A failure only shows the server message, so the screen stays open for another try.
    case 28:
      String str2 = (String)paramMessage.obj;
      Toast.makeText(this.activity, str2, 1).show();
      return;
    default:
      Log.e("SetPassWordActivity", "UnSupport UIHandler msg");
      return;
    }
  }
}
