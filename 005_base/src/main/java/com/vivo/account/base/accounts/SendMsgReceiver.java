/*
 * Reads the result code set on the received broadcast and records event "012" through
 * FunctionUtils.saveEventValues, with value "0" for result code 0 and "1" for any other code.
 */
package com.vivo.account.base.accounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;

public class SendMsgReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    Log.i("SendMsgReceiver", "onReceive" + getResultCode());
    switch (getResultCode())
    {
    case 0:
      FunctionUtils.saveEventValues("012", "0", context);
      break;
    default:
      FunctionUtils.saveEventValues("012", "1", context);
    }
  }
}
