/*
 * Runs the one-key SMS step when the button is tapped. It checks for a network, a SIM and airplane
 * mode, in that order, and any failure goes to RegisterActivity or the network dialog. Then it
 * either sends the SMS to the stored number, scheduling polling after two seconds and the
 * 30-second wait, or hands job 10 to the worker thread to learn the number. clientUuid,
 * userAccount and registerPwd on the activity carry the state into the polling jobs.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.Timer;
import java.util.UUID;

/**
 * Sends the one-key registration SMS, falling back to the normal register screen when there is no
 * network or SIM.
 */
final class RegisterOneKeySmsClickListener implements View.OnClickListener {
    /**
     * Package-visible; the timeout task is built from this listener rather than from the activity.
     */
    RegisterOneKeyActivity activity;

    RegisterOneKeySmsClickListener(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Type 0 means no connection, as in the activity's own checks.
        int networkState = NetworkUtilities.getConnectionType(this.activity);
        // With no connection, the user is sent to the normal register screen, so the connection
        // check further down is only reached if the state changes between the two calls.
        if (networkState == 0) {
            Toast.makeText(this.activity, this.activity.getString(MResource.getIdByName(this.activity, "string", "vivo_feedback_no_network_tip")), Toast.LENGTH_SHORT).show();
            Intent intent2 = new Intent(this.activity, RegisterActivity.class);
            this.activity.startActivity(intent2);
            this.activity.finish();
            return;
        }
        // "phone" is the name behind Context.TELEPHONY_SERVICE.
        TelephonyManager telManager = (TelephonyManager)this.activity.getSystemService("phone");
        // SIM state 1 is TelephonyManager.SIM_STATE_ABSENT.
        int simState = telManager.getSimState();
        if (NetworkUtilities.getConnectionType(this.activity) == 0) {
            this.activity.showDialogIfChanged(100);
            return;
        }
        // A SIM state of 1 or airplane mode means no SMS can be sent. A non-short-circuit | is
        // used, so the airplane check always runs.
        if (1 == simState | RegisterOneKeyActivity.isAirplaneModeOn(this.activity)) {
            Intent intent3 = new Intent(this.activity, RegisterActivity.class);
            this.activity.startActivity(intent3);
            this.activity.finish();
            return;
        }
        // The target number comes from the stored "servermsgnum". A null or empty value asks the
        // server for the number first (job 10).
        if (FunctionUtils.getString(this.activity, "servermsgnum") != null && FunctionUtils.getString(this.activity, "servermsgnum") != "" && !TextUtils.isEmpty(FunctionUtils.getString(this.activity, "servermsgnum"))) {
            // The event is recorded only on the stored-number path; the job-10 path records
            // nothing here.
            FunctionUtils.saveEventValues("011", "1", this.activity);
            // Dialog 7 is the sending progress dialog, closed by back through the activity's
            // onKey.
            this.activity.showDialogIfChanged(7);
            this.activity.userAccount = FunctionUtils.getString(this.activity, "servermsgnum");
            SmsManager smsManager = SmsManager.getDefault();
            // A fresh UUID per tap lets the server match this SMS. The body is
            // "<uuid>,<millis>,<password>", as when the number is asked first.
            this.activity.clientUuid = UUID.randomUUID().toString();
            Log.i("RegisterOneKeyActivity", "msendphone" + this.activity.userAccount + "mSmsUUID" + this.activity.clientUuid);
            intent = new Intent("android.intent.action.SENT_SMS_ACTION");
            // The broadcast fires with the SENT_SMS_ACTION intent once the send completes; request
            // code and flags are 0.
            PendingIntent sentpi = PendingIntent.getBroadcast(this.activity.getApplicationContext(), 0, intent, 0);
            if (this.activity.clientUuid != null && this.activity.userAccount != null) {
                // No delivery intent is passed, so only the send result is reported.
                smsManager.sendTextMessage(this.activity.userAccount, null, this.activity.clientUuid + "," + System.currentTimeMillis() + "," + this.activity.registerPwd, sentpi, null);
            }
            Timer tim = new Timer();
            // Polling (job 6) starts 2000 ms after sending, whatever the send result.
            tim.schedule(new RegisterOneKeySmsTimeoutTask(this), 2000L);
            // A second tap cancels the earlier countdown but not the earlier poll timer, since
            // each tap makes a new Timer.
            this.activity.startCountdown();
        } else {
            // Job 10 only fetches the number; this click sends no SMS itself.
            this.activity.sendDialogMessage(10);
        }
    }
}
