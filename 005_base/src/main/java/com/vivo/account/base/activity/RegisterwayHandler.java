/*
 * Drives the SMS phone-registration steps on its Handler thread and shares state through the
 * activity's timer, timedOut, clientUuid and storedText fields. Message 11 sends an SMS that
 * carries a fresh UUID and the current time, then asks the activity for job 6 and starts its
 * timer. Replies 51 and 404 retry job 6 after 2 seconds, or, once timedOut is set, cancel the
 * timer and fall back to RegisterActivity. Reply 512 falls back at once. The other codes close
 * dialogs and show a toast or dialog 100.
 */
package com.vivo.account.base.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

import java.util.Timer;
import java.util.UUID;

/**
 * Must be built on a thread that has a Looper, because the implicit Handler() constructor binds to
 * the current thread's Looper.
 */
final class RegisterwayHandler extends Handler {
	/**
	 * RegisterwayActivity
	 */
	RegisterwayActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 */
	RegisterwayHandler(RegisterwayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Log.d("AccountInfoActivityLog", "msg.what=" + msg.what);
		String message;
		switch (msg.what) {
		// A 7 ends the wait quietly: the timer is cancelled and dialog 7 is closed, with no toast.
		case 7:
			activity.safeDismissDialog(7);
			activity.timer.cancel();
			activity.safeDismissDialog(7);
			break;
		// Works like 7 but also shows msg.obj, which must be a String or the cast throws.
		case 8:
			activity.timer.cancel();
			activity.safeDismissDialog(7);
			message = (String) msg.obj;
			Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
			toast.show();
			break;
		case 11:
			SmsManager smsManage = SmsManager.getDefault();
			// Each 11 makes a new UUID. The SMS body is that UUID, a comma, then
			// System.currentTimeMillis().
			activity.clientUuid = UUID.randomUUID().toString();
			FunctionUtils.saveEventValues("011", "1", activity);
			Log.i("AccountInfoActivityLog", "msendphone" + activity.storedText
					+ "mSmsUUID" + activity.clientUuid);
			Intent sentIntent = new Intent(
					"android.intent.action.SENT_SMS_ACTION");
			// Uses request code 0 and flags 0, and SENT_SMS_ACTION is broadcast with the outcome
			// of the send.
			PendingIntent sentPending = PendingIntent.getBroadcast(
					activity.getApplicationContext(), 0, sentIntent, 0);
			// No SMS goes out without a target number, but polling and the timer still start
			// afterwards.
			if (activity.clientUuid != null && activity.storedText != null) {
				smsManage.sendTextMessage(activity.storedText, null,
						activity.clientUuid + "," + System.currentTimeMillis(),
						sentPending, null);
			}
			// Job 6 is the first poll, and later 51 and 404 replies decide whether it is repeated.
			activity.sendDialogMessage(6);
			activity.startTimer();
			break;
		// Unlike 8, a 12 leaves the timer running and logs event value 0, where 11 logged 1.
		case 12:
			activity.safeDismissDialog(7);
			FunctionUtils.saveEventValues("011", "0", activity);
			message = (String) msg.obj;
			Toast toast2 = Toast.makeText(activity, message, Toast.LENGTH_LONG);
			toast2.show();
			break;
		case 13:
			activity.safeDismissDialog(0);
			activity.safeDismissDialog(7);
			Log.d("AccountInfoActivityLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
			activity.safeShowDialog(100);
			break;
		case 51:
			Timer timer1;
			// Once the wait has timed out, a 51 or 404 stops polling, logs event 404 and falls back to
			// the RegisterActivity flow.
			if (activity.timedOut) {
				FunctionUtils.saveEventValues("011", "404", activity);
				activity.timer.cancel();
				activity.safeDismissDialog(7);
				Toast
						.makeText(
								activity,
								activity
										.getResources()
										.getString(
												MResource
														.getIdByName(
																activity
																		.getApplication(),
																"string",
																"vivo_register_phone_failed_tip")), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(activity, RegisterActivity.class);
				activity.startActivityForResult(intent, 9);
			} else {
				// If the wait is not over, polling (job 6) runs again after 2 seconds through a one-shot
				// Timer.
				timer1 = new Timer();
				timer1.schedule(new RegisterwayTimerTask(this), 2000);
			}
			break;
		// A 404 follows the same rules as 51, but its retry task prepares a Looper on the Timer
		// thread before asking for job 6.
		case 404:
			Timer timer2;
			if (activity.timedOut) {
				FunctionUtils.saveEventValues("011", "404", activity);
				activity.timer.cancel();
				activity.safeDismissDialog(7);
				Toast
						.makeText(
								activity,
								activity
										.getResources()
										.getString(
												MResource
														.getIdByName(
																activity
																		.getApplication(),
																"string",
																"vivo_register_phone_failed_tip")), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(activity, RegisterActivity.class);
				activity.startActivityForResult(intent, 9);
			} else {
				timer2 = new Timer();
				timer2.schedule(new RegisterwayLooperTimerTask(this), 2000);
			}
			break;
		// A 512 does not check timedOut. It always stops the wait and opens RegisterActivity with
		// the phone-exists message.
		case 512:
			activity.timer.cancel();
			activity.safeDismissDialog(7);
			Toast
					.makeText(
							activity,
							activity
									.getResources()
									.getString(
											MResource
													.getIdByName(
															activity
																	.getApplication(),
															"string",
															"vivo_phone_exist_wrong")), Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivityForResult(intent, 9);
			break;
		default:
			Log.e("AccountInfoActivityLog", "UnSupport UIHandler msg");
		}
	}
}
