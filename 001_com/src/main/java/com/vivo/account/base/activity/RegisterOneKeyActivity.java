/*
 * Coordinates the one-key flow across threads. The click listeners start it. A lazily created
 * HandlerThread with RegisterOneKeyHandler runs jobs 6 and 10. GetMsgNumResponse and
 * GetMsgStatResponse are the HTTP callbacks for those requests. callbackHandler, a
 * RegisterUiHandler, is handed to LoginCenter and GetSubAccountCenter for their results. The
 * fields clientUuid, registerPwd, userAccount and timedOut are the state these classes share, and
 * onDestroy stops both the timer and the worker thread.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.GetSubAccountCenter;
import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

/**
 * One-key registration screen: the phone sends an SMS holding a fresh uuid (and the password
 * made here) to the server's number, then the server is polled for the number the SMS came from,
 * which becomes the account. It also offers a temporary (visitor) login and the normal
 * registration form.
 */
public class RegisterOneKeyActivity extends VivoGameSDKBaseActvitiy implements DialogInterface.OnKeyListener,
		DialogInterface.OnClickListener {
	/**
	 * The number the registration SMS is sent to: the stored "servermsgnum", or the one the
	 * server names.
	 */
	String userAccount;
	/**
	 * A fresh random UUID per attempt, written by the SMS click listener or requestMsgNumber;
	 * doVerify sends it so the server can match the SMS.
	 */
	String clientUuid;
	/**
	 * Made once in onCreate, so every attempt from the same screen sends and returns the same
	 * password.
	 */
	String registerPwd;
	/**
	 * Never assigned in this class; returnResult passes on whatever it holds, possibly null.
	 */
	String authToken;
	Map resultMap;
	// isRemindUpgrade and isForceUpgrade of a visitor login
	String loginType = "0";
	String loginStatus = "0";
	/**
	 * Set by CountdownTask once the wait for the SMS is over; a 404 then stops polling.
	 */
	boolean timedOut = false;
	Timer countdownTimer;
	/**
	 * The wait from sending until CountdownTask runs: 30 seconds.
	 */
	private static final long COUNTDOWN_MILLIS = 30000L;
	/**
	 * A field initializer, so it exists before onCreate hands it to LoginCenter.
	 */
	Handler callbackHandler = new RegisterUiHandler(this, (byte) 0);
	HandlerThread workerThread;
	RegisterOneKeyHandler workerHandler;
	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;
	LoginCenter loginCenter;
	/**
	 * -1 means no dialog is known to be open; onKey dismisses whichever id this holds.
	 */
	int currentDialogId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("RegisterOneKeyActivity", "***********************onCreate");
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_register_onekey_layout"));
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(this);
		loginCenter = new LoginCenter(this, callbackHandler);
		// Made before any listener is wired, so the SMS body always has a password.
		registerPwd = makePassword();
		Button oneKeyButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "one_key_register_btn"));
		oneKeyButton.setOnClickListener(new RegisterOneKeySmsClickListener(this));
		TextView tempLoginText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "temp_account_login"));
		tempLoginText.setOnClickListener(new RegisterOneKeyClickListener(this));
		TextView otherWayText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe_other_layout"));
		otherWayText.setOnClickListener(new RegisterOneKeyFormClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Recorded even for ids that produce no dialog here.
		currentDialogId = id;
		switch (id) {
		case 0:
		case 7:
			// Id 0 shows the loading text and id 7 the sending text; both use this activity's
			// back-key handling.
			VivoProgressDialog dialog = new VivoProgressDialog(this, getString(MResource.getIdByName(getApplication(),
					"string", id == 0 ? "vivo_loading_string" : "vivo_sending_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		case 100:
			AlertDialog networkDialog = new DialogUtil(this, this).createDialog(100);
			networkDialog.setOnDismissListener(new RegisterOneKeyDismissListener(this));
			break;
		case 3:
			AlertDialog.Builder upgradeBuilder = new AlertDialog.Builder(this);
			upgradeBuilder.setTitle(getText(MResource.getIdByName(getApplication(), "string",
					"vivo_account_upgrade_title_text")));
			upgradeBuilder.setMessage(getText(MResource.getIdByName(getApplication(), "string",
					"vivo_account_upgrade_text")));
			upgradeBuilder.setPositiveButton(getText(MResource.getIdByName(getApplication(), "string",
					"vivo_ok_label")), this);
			// The ignore button is added only when loginType is "1"; otherwise OK is the only
			// choice.
			if (loginType.equals("1")) {
				upgradeBuilder.setNegativeButton(getText(MResource.getIdByName(getApplication(), "string",
						"vivo_account_upgrade_ignore_text")), this);
			}
			upgradeBuilder.create().show();
			break;
		}
		return super.onCreateDialog(id, args);
	}

	/**
	 * Back closes the loading or sending dialog; a registration still waiting goes on in the
	 * background until its countdown ends.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the dialog's own back handling does not also
			// run.
			safeDismissDialog(currentDialogId);
			return true;
		}
		return false;
	}

	/**
	 * The upgrade offer (dialog 3): OK opens the registration form in place of this screen; ignore
	 * goes on with the visitor login.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Reuses the form listener with a null view; it never reads the view and finishes this
			// screen.
			new RegisterOneKeyFormClickListener(this).onClick(null);
		} else {
			new GetSubAccountCenter(this, callbackHandler).getSubAccount();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		vivoAccountManager.vivoAccountLoginCancled();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer keeps CountdownTask from running after destruction, and quitting
		// the thread drops jobs still queued.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (workerThread != null) {
			workerThread.quit();
			// Nulled so that a later sendDialogMessage would build a fresh thread.
			workerThread = null;
		}
	}

	final void showDialogIfChanged(int id) {
		// A finishing activity shows nothing, and currentDialogId is left as it was.
		if (!isFinishing()) {
			currentDialogId = id;
			showDialog(id);
		}
	}

	final void safeDismissDialog(int id) {
		try {
			dismissDialog(id);
			if (currentDialogId == id) {
				currentDialogId = -1;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands a job to the worker thread: 6 polls for the registered number, 10 asks which number
	 * the SMS goes to.
	 */
	final void sendDialogMessage(int what) {
		// The thread is made on the first job and reused afterwards, so jobs run one at a time in
		// the order sent.
		if (workerThread == null) {
			workerThread = new HandlerThread("com.evmerel.ONE_KEY_REGISTER");
			workerThread.start();
			workerHandler = new RegisterOneKeyHandler(this, workerThread.getLooper());
		}
		workerHandler.sendEmptyMessage(what);
	}

	/**
	 * Starts the wait for the SMS to reach the server; CountdownTask ends it.
	 */
	final void startCountdown() {
		timedOut = false;
		// A running wait is cancelled first, so a second tap restarts the 30 seconds instead of
		// stacking two tasks.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		// One-shot: the task runs once, on the Timer's own background thread, not the main thread.
		countdownTimer.schedule(new CountdownTask(this), COUNTDOWN_MILLIS);
	}

	/**
	 * The registered account as the activity's result, as the other registration screens return
	 * it.
	 */
	void returnResult(Map params, String loginResult, String phoneNum) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Each non-null key is copied with its value cast to String, so params must hold only
		// String keys and values.
		for (Object key : params.keySet()) {
			if (key != null) {
				bundle.putString((String) key, (String) params.get(key));
			}
		}
		// Put after the loop, so these four override same-named keys from params.
		bundle.putString("LoginResult", loginResult);
		bundle.putString("account", phoneNum);
		bundle.putString("pwd", registerPwd);
		bundle.putString("authtoken", authToken);
		intent.putExtras(bundle);
		// Only sets the result; finishing the activity is left to the caller.
		setResult(RESULT_OK, intent);
	}

	static boolean isAirplaneModeOn(RegisterOneKeyActivity activity) {
		// Settings.Global requires API level 17 or higher.
		return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * Logs in as a visitor; the result comes back to callbackHandler.
	 */
	static void startOneKeyLogin(RegisterOneKeyActivity activity) {
		// Connection type 0 counts as no network: the network dialog is shown instead of logging
		// in.
		if (NetworkUtilities.getConnectionType(activity) == 0) {
			activity.showDialogIfChanged(100);
			return;
		}
		activity.showDialogIfChanged(0);
		activity.loginCenter.doTempLogin(null);
		FunctionUtils.setStartTime(activity);
	}

	/**
	 * Asks the server which number the registration SMS goes to (runs on the worker thread).
	 */
	static Map requestMsgNumber(RegisterOneKeyActivity activity) {
		// Replaces clientUuid, so doVerify asks about this uuid from now on.
		activity.clientUuid = UUID.randomUUID().toString();
		HashMap map = new HashMap();
		// The reply goes to GetMsgNumResponse; the returned map holds only the empty request
		// parameters, not the result.
		new HttpConnect(activity, null, null).connect(Contants.ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG, null, map, 0,
				1, null, new GetMsgNumResponse(activity, (byte) 0));
		return map;
	}

	/**
	 * Asks the server whether the SMS with this uuid has arrived (runs on the worker thread).
	 */
	static Map doVerify(RegisterOneKeyActivity activity) {
		HashMap map = new HashMap();
		// The only parameter is the current uuid, so clientUuid must already be set by one of the
		// two sending paths.
		map.put("uuid", activity.clientUuid);
		new HttpConnect(activity, null, null).connect(Contants.ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL, null, map, 0,
				1, null, new GetMsgStatResponse(activity, (byte) 0));
		return map;
	}

	private static String makePassword() {
		// 32 symbols, leaving out l, o, 0 and 1. Eight picks give 32^8 = 2^40 possible passwords.
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		SecureRandom random = new SecureRandom();
		StringBuilder password = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			password.append(chars.charAt(random.nextInt(chars.length())));
		}
		return password.toString();
	}
}
