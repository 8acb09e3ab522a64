/*
 * Starts SMS-based registration from RegisterwayActivity. With no SIM or airplane mode on, it
 * opens RegisterActivity instead. If no server number is stored, it calls sendDialogMessage(10)
 * and returns. Otherwise it texts a fresh UUID and timestamp to that number. It then schedules
 * SmsTimeoutTask to call sendDialogMessage(6) 2 s later and starts the activity's timer.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.vivo.account.base.Utils.FunctionUtils;

import java.util.Timer;
import java.util.UUID;

final class SendSmsClickListener
  implements View.OnClickListener
{
  RegisterwayActivity activity;

  SendSmsClickListener(RegisterwayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    TelephonyManager tm = (TelephonyManager)activity.getSystemService("phone");
    int simState = tm.getSimState();
    // SIM state 1 is TelephonyManager.SIM_STATE_ABSENT; the non-short-circuit | evaluates the
    // airplane-mode check even when the SIM is missing.
    if ((simState == 1) | RegisterwayActivity.isAirplaneModeOn(this.activity))
    {
      Intent intent1 = new Intent(this.activity, RegisterActivity.class);
      this.activity.startActivityForResult(intent1, 9);
      return;
    }
    // The TextUtils.isEmpty check alone already covers both null and the empty string.
    if ((null == FunctionUtils.getString(this.activity, "servermsgnum")) || (FunctionUtils.getString(this.activity, "servermsgnum") == "") || (TextUtils.isEmpty(FunctionUtils.getString(this.activity, "servermsgnum"))))
    {
      this.activity.sendDialogMessage(10);
      return;
    }
    FunctionUtils.saveEventValues("011", "1", this.activity);
    this.activity.safeShowDialog(7);
    this.activity.storedText = FunctionUtils.getString(this.activity, "servermsgnum");
    SmsManager smsManager = SmsManager.getDefault();
    // A new UUID per click; the SMS body is "uuid,currentTimeMillis", e.g. the UUID followed by a
    // comma and the send time in milliseconds.
    this.activity.clientUuid = UUID.randomUUID().toString();

    Log.i("AccountInfoActivityLog", "msendphone" + this.activity.storedText + "mSmsUUID" + this.activity.clientUuid);
    PendingIntent sentIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 0, new Intent("android.intent.action.SENT_SMS_ACTION"), 0);
    if ((this.activity.clientUuid != null) && (this.activity.storedText != null))
      smsManager.sendTextMessage(this.activity.storedText, null, this.activity.clientUuid + "," + System.currentTimeMillis(), sentIntent, null);
    Timer timer = new Timer();
    // Each click creates a new Timer thread, and its single task fires once after 2000 ms.
    timer.schedule(new SmsTimeoutTask(this), 2000L);
    this.activity.startTimer();
  }
}
