/*
 * Confirms sending a login SMS. With no stored servermsgnum it posts login message 10; otherwise
 * it texts that number and starts waiting for a reply. The SMS body is a fresh random UUID plus
 * the current time in milliseconds, and the UUID is kept in the activity's uuid. Two seconds later
 * SmsSentTimerTask posts message 6, and startLoginTimer begins the activity's timeout.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;

import java.util.Timer;
import java.util.UUID;

final class LoginSmsSendClickListener implements OnClickListener {
    /**
     * SmsSentTimerTask reads this field directly.
     */
    LoginActivity activity;

    LoginSmsSendClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (FunctionUtils.getString(this.activity, "servermsgnum") == null || FunctionUtils.getString(this.activity, "servermsgnum") == "" || TextUtils.isEmpty(FunctionUtils.getString(this.activity, "servermsgnum"))) {
            this.activity.sendLoginMessage(10);
        } else {
            FunctionUtils.saveEventValues("011", "1", this.activity.mContext);
            this.activity.showDialogById(7);
            this.activity.accountNum = FunctionUtils.getString(this.activity, "servermsgnum");
            SmsManager smsManager = SmsManager.getDefault();
            this.activity.uuid = UUID.randomUUID().toString();
            Log.i("LoginActivity", new StringBuilder("msendphone").append(this.activity.accountNum).toString());
            PendingIntent sentIntent = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 0, new Intent("android.intent.action.SENT_SMS_ACTION"), 0);
            if (!(this.activity.uuid == null || this.activity.accountNum == null)) {
                // The text is the uuid, a comma and the send time, as in <uuid>,<millis>; no
                // delivery intent is passed.
                smsManager.sendTextMessage(this.activity.accountNum, null, new StringBuilder(String.valueOf(this.activity.uuid)).append(",").append(System.currentTimeMillis()).toString(), sentIntent, null);
            }
            new Timer().schedule(new SmsSentTimerTask(this), 2000);
            this.activity.startLoginTimer();
        }
        // The dialog is dismissed on both paths.
        dialog.dismiss();
    }
}
