/*
 * Keeps the registration state that the worker thread and the UI share: storedText, clientUuid,
 * timedOut and the timer. Jobs go through sendDialogMessage onto a HandlerThread started on first
 * use. requestMsgNumber and doVerify run there and pass their answers to SmsNumberResponder and
 * RegisterwayResponseHandler. startTimer bounds the wait, and returnResult moves to the UI thread
 * to open the password screen, whose account is handed back to the caller.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Registration by SMS: the phone sends an SMS holding a fresh uuid to the server's number, the
 * server is polled for the number it came from, and the new account then gets its password on
 * SetpwdActivity. Without SIM, or in airplane mode, the registration form opens instead.
 */
public class RegisterwayActivity extends Activity {
	/**
	 * The number the registration SMS is sent to: the stored "servermsgnum", or the one the
	 * server names.
	 */
	String storedText;
	String clientUuid;
	String authToken;
	Map resultMap;
	/**
	 * Set by CancelTimerTask once the wait for the SMS is over; a 404 then stops polling.
	 */
	boolean timedOut = false;
	Timer timer;
	/**
	 * 30 seconds pass from startTimer until CancelTimerTask runs.
	 */
	private static final long WAIT_MILLIS = 30000L;
	/**
	 * Built while the activity is constructed on the main thread, so its messages reach the UI
	 * thread.
	 */
	Handler handler = new RegisterwayHandler(this);
	private HandlerThread workerThread;
	private RegisterWayUiHandler workerHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("AccountInfoActivityLog", "RegisterwayActivity,onCreate");
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_registerway_layout"));
		Button sendSmsButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "send_sms_btn"));
		sendSmsButton.setOnClickListener(new SendSmsClickListener(this));
		TextView otherWayText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe_other_layout"));
		otherWayText.setOnClickListener(new RegisterClickListener(this));
	}

	/**
	 * Request 9 is the registration form, 0 the password screen: an account they return goes
	 * back to the caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 9 || requestCode == 0) && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case 0:
		case 7:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string",
					id == 0 ? "vivo_loading_string" : "vivo_sending_string")));
			dialog.setIndeterminate(true);
			// Not cancelable, so the back key cannot close it while a request is under way.
			dialog.setCancelable(false);
			return dialog;
		case 100:
			AlertDialog networkDialog = new DialogUtil(this, this).createDialog(100);
			networkDialog.setOnDismissListener(new DismissListener(this));
			break;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps a pending CancelTimerTask from running after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		if (workerThread != null) {
			// Quitting drops any jobs still queued. Nulling the field lets a later
			// sendDialogMessage start a new thread.
			workerThread.quit();
			workerThread = null;
		}
	}

	final void safeShowDialog(int id) {
		// Showing is skipped while the activity is finishing, because its window is going away.
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	final void safeDismissDialog(int id) {
		try {
			// dismissDialog throws IllegalArgumentException for a dialog that was never shown;
			// that case is only logged here.
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands a job to the worker thread: 6 polls for the registered number, 10 asks which number
	 * the SMS goes to.
	 */
	final void sendDialogMessage(int what) {
		// The worker starts on the first job. After that, jobs run one at a time, in the order
		// sent, on that thread.
		if (workerThread == null) {
			workerThread = new HandlerThread("com.evmerel.REGISTER_WAY");
			workerThread.start();
			workerHandler = new RegisterWayUiHandler(this, workerThread.getLooper());
		}
		workerHandler.sendEmptyMessage(what);
	}

	/**
	 * Starts the wait for the SMS to reach the server; CancelTimerTask ends it.
	 */
	final void startTimer() {
		// Cleared first so that a 404 during the new wait keeps polling instead of stopping.
		timedOut = false;
		if (timer != null) {
			// A cancelled Timer cannot accept new tasks, so each wait gets a fresh one. Cancelling
			// the old timer drops its pending task.
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new CancelTimerTask(this), WAIT_MILLIS);
	}

	/**
	 * The number is registered without a password: the password screen comes next (its result,
	 * request 0, holds the account).
	 */
	void returnResult(Map params, String loginResult, final String phoneNum) {
		// Can be called from the worker thread; the password screen is started on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(RegisterwayActivity.this, SetpwdActivity.class);
				intent.putExtra("account", phoneNum);
				startActivityForResult(intent, 0);
			}
		});
	}

	static boolean isAirplaneModeOn(RegisterwayActivity activity) {
		// Treated as off when the setting is missing.
		return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * Asks the server which number the registration SMS goes to (runs on the worker thread).
	 */
	static Map requestMsgNumber(RegisterwayActivity activity) {
		HashMap map = new HashMap();
		// The request carries no parameters, and the same map passed to connect is returned to the
		// caller.
		new HttpConnect(activity, null, null).connect(Contants.ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG, null, map, 0,
				1, null, new SmsNumberResponder(activity, (byte) 0));
		return map;
	}

	/**
	 * Asks the server whether the SMS with this uuid has arrived (runs on the worker thread).
	 */
	static Map doVerify(RegisterwayActivity activity) {
		HashMap map = new HashMap();
		// The uuid sent must be the one the registration SMS carried, because the server is polled
		// by that value.
		map.put("uuid", activity.clientUuid);
		new HttpConnect(activity, null, null).connect(Contants.ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL, null, map, 0,
				1, null, new RegisterwayResponseHandler(activity, (byte) 0));
		return map;
	}
}
