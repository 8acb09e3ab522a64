/*
 * Screen for binding a new phone number to the signed-in account with an SMS-style verification
 * code. Text and focus listeners, together with onResume, drive checkPhoneNum and checkInfo. These
 * keep phoneNumPassed and the enabled state of the code button and the submit button in step. Taps
 * go through startBackgroundTask, which lazily starts one HandlerThread, shows a progress dialog
 * and posts a message to BindPhoneHandler. The static requestVerifyCode and submitBindPhone take
 * the activity as a parameter, read its package-private fields, and send form maps through
 * HttpConnect with their own responders.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends Activity implements
		DialogInterface.OnKeyListener, View.OnClickListener {
	private Context context = this;
	Resources resources;
	BBKAccountManager accountManager;

	// 手机密码
	String password;

	/**
	 * Title buttons are compared by reference in onClick, so these fields must hold the same views
	 * that got this activity as listener.
	 */
	private Button titleLeftButton;
	private LinearLayout titleRightLayout;
	Button titleRightButton;
	/**
	 * Written only by checkPhoneNum and read by checkInfo; it stays false until an 11-unit number
	 * has been checked.
	 */
	boolean phoneNumPassed;
	Drawable passIndicator, errorIndicator;
	EditText phoneNumInput, verifyCodeInput;
	Button verifyCodeButton;
	VerifyCountDownTimer verifyTimer;
	private String phoneNum;
	/**
	 * Created on the first startBackgroundTask call and quit and nulled on back-key or destroy, so
	 * the next task builds a fresh thread and backgroundHandler.
	 */
	HandlerThread handlerThread = null;
	BindPhoneHandler backgroundHandler = null;
	Handler uiHandler = null;
	/**
	 * Trimmed phone text captured by requestVerifyCode and submitBindPhone at the moment each
	 * request is built.
	 */
	String newPhoneNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard showing while this screen is in front, since every field is
		// typed input.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(MResource.getIdByName(context,
				"layout", "bind_phone"));

		titleLeftButton =  (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		titleRightLayout =  (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn_layout"));
		titleRightButton =  (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
		// Submit stays disabled until checkInfo sees a valid number and a non-empty code.
		titleRightButton.setEnabled(false);

		phoneNumInput = (EditText) findViewById(getViewId("phone_num_input"));
		phoneNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		verifyCodeInput = (EditText) findViewById(getViewId("phone_num_verify_input"));
		verifyCodeButton = (Button) findViewById(getViewId("get_verify_code"));
		resources = getResources();

		// Bounds must be set here because setError with a drawable needs the drawable's bounds
		// already set.
		errorIndicator = resources.getDrawable(getDrawableId("indicator_input_error"));
		errorIndicator.setBounds(0, 0, errorIndicator.getIntrinsicWidth(),
				errorIndicator.getIntrinsicHeight());
		passIndicator = resources.getDrawable(getDrawableId("indicator_input_pass"));
		passIndicator.setBounds(0, 0, passIndicator.getIntrinsicWidth(),
				passIndicator.getIntrinsicHeight());

		titleRightLayout.setOnClickListener(this);
		titleLeftButton.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
		phoneNumInput.setOnFocusChangeListener(new BindPhoneFocusListener(this));
		phoneNumInput.addTextChangedListener(new BindPhoneTextWatcher(this));
		verifyCodeInput.setOnFocusChangeListener(new BindPhoneFocusListener(this));
		verifyCodeInput.addTextChangedListener(new BindPhoneTextWatcher2(this));
		verifyCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));

		// Countdown of 60 000 ms in 1 000 ms ticks, so 60 ticks.
		verifyTimer = new VerifyCountDownTimer(this, 60 * 1000L, 1000L);
		accountManager = new BBKAccountManager(this);

		Intent intent = getIntent();
		// The password is only read here, and requestVerifyCode later sends it as an MD5 hash.
		if (intent != null)
			password = intent.getStringExtra("pwd");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("BindPhoneActivityLog", "***********************onResume");
		// Passing true leaves the submit button untouched when the number is not valid, so
		// returning to the screen does not reset its state.
		checkInfo(true);
	}

	/**
	 * Trims the code field and stores its text in phoneNum before testing it. That makes phoneNum
	 * non-null after the first call, so checkInfo's null check passes from then on.
	 */
	final boolean hasVerifyCode() {
		phoneNum = verifyCodeInput.getEditableText().toString().trim();
		int len = phoneNum.length();
		if (len > 0) {
			return true;
		}
		return false;
	}

	public void checkInfo() {
		checkInfo(false);
	}

	/**
	 * With a valid number and an enabled phone field, the code button is enabled, and submit is
	 * enabled only when the code field is non-empty. Otherwise the code button is disabled, and
	 * submit is also disabled unless showhint is true.
	 */
	public void checkInfo(boolean showhint) {
		Log.d("BindPhoneActivityLog",
				("checkInfo.mPhoneNumPassed=" + phoneNumPassed));
		if ((phoneNumPassed) && (phoneNumInput.isEnabled())) {
			verifyCodeButton.setEnabled(true);
			if (phoneNum != null && hasVerifyCode() == true) {
				titleRightButton.setEnabled(true);
			} else {
				titleRightButton.setEnabled(false);
			}
		} else {
			verifyCodeButton.setEnabled(false);
			if (!showhint)
				titleRightButton.setEnabled(false);
		}
	}

	// title left closes the screen; title right (or its layout) submits the code
	public void onClick(View view) {
		if (view == titleLeftButton) {
			finish();
		} else if (titleRightButton.isEnabled()) {
			startBackgroundTask(this, 19);
		}
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle bundle) {
		switch (id) {
			// Id 0 is the progress dialog shown by startBackgroundTask; its key listener lets the
			// back key cancel the work.
			case 0: {
				String loadingText = getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string"));
				VivoProgressDialog progressDialog = new VivoProgressDialog(
						this, loadingText);
				progressDialog.setOnKeyListener(this);

				return progressDialog;
			}
			// Id 100 is built by DialogUtil, with this activity passed as both context and
			// listener.
			case 100: {
				DialogUtil dialogUtil = new DialogUtil(this, this);
				dialogUtil.createDialog(id);
				break;
			}
			default:
				Log.d("BindPhoneActivityLog", "Unsupport type");
		}

		return super.onCreateDialog(id, bundle);
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("BindPhoneActivityLog", "onKey,keyCode=" + keyCode);
			// Quitting the looper drops pending background messages, and nulling the field makes
			// startBackgroundTask create a new thread next time.
			if (handlerThread != null) {
				handlerThread.quit();
				handlerThread = null;
			}
			dismissProgressDialog(this, 0);
			// Returning true consumes the back key, so only the explicit dismiss below closes the
			// dialog.
			return true;
		}

		return false;
	}

	private void showDialogSafely(int dialogId) {
		// Lets only show a dialog if we are not running in the background.
		if (!isFinishing()) {
			showDialog(dialogId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {
		switch (requestCode) {
			// Results for request code 100 are ignored; any other code is only logged.
			case 100:
				return;
			default:
				Log.e("BindPhoneActivityLog", "Unsupport type");
		}
	}

	private int getDrawableId(String name) {
		return MResource.getIdByName(this.context, "drawable", name);
	}

	final int getStringId(String name) {
		return MResource.getIdByName(this.context, "string", name);
	}

	private int getViewId(String name) {
		return MResource.getIdByName(this.context, "id", name);
	}

	static Map<String, String> submitBindPhone(BindPhoneActivity activity) {
		String uuid = activity.accountManager.getUuid();
		// Falls back to the account id when no uuid is stored.
		if (uuid == null | uuid == "" | TextUtils.isEmpty(uuid)) {
			uuid = activity.accountManager.getAccountId();
		}
		String code = activity.verifyCodeInput.getEditableText().toString().trim();
		// The phone number is stored on the activity before sending, so later code sees the number
		// that was actually submitted.
		activity.newPhoneNum = activity.phoneNumInput.getEditableText().toString().trim();
		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		map.put("newAcc", activity.newPhoneNum);
		map.put("code", code);
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.connect(Contants.ACCOUNT_BIND_UPDATE_PHONE_NUM_URL, null, map, 1, 1, null,
				new BindAccountResponder(activity, (byte) 0));
		// The returned map is the same object that was handed to connect.
		return map;
	}

	static Map<String, String> requestVerifyCode(BindPhoneActivity activity) {
		String uuid = activity.accountManager.getUuid();
		if (uuid == null | uuid == "" | TextUtils.isEmpty(uuid)) {
			uuid = activity.accountManager.getAccountId();
		}
		activity.newPhoneNum = activity.phoneNumInput.getEditableText().toString().trim();
		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		// Only the 32-character MD5 of the intent password goes on the wire, never the plain text.
		String md5Pwd = MD5.encode32(activity.password);
		map.put("pwd", md5Pwd);
		map.put("e", "1");
		map.put("newAcc", activity.newPhoneNum);
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.connect(Contants.ACCOUNT_BIND_UPDATE_GET_VERIFY_CODE_URL, null, map, 1, 1, null,
				new GetVerifyCodeResponder(activity, (byte) 0));
		return map;
	}

	// Always dismisses the progress dialog (id 0), whatever id is passed.
	static void dismissProgressDialog(BindPhoneActivity activity, int id) {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 0 was never shown; it is
			// caught so a back-key or repeated dismiss does not crash.
			activity.dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	static void showNetworkDialog(BindPhoneActivity activity, int id) {
		activity.showDialogSafely(100);
	}

	static void startBackgroundTask(BindPhoneActivity activity, int what) {
		// The thread and handler are created before the network check, so they can exist even when
		// no request is sent.
		if (activity.handlerThread == null) {
			activity.handlerThread = new HandlerThread("com.evmerel.BIND_PHONE");
			activity.handlerThread.start();
			activity.backgroundHandler = new BindPhoneHandler(activity, activity.handlerThread.getLooper());
		}
		if (activity.uiHandler == null) {
			activity.uiHandler = new BindPhoneUiHandler(activity, (byte) 0);
		}
		// With connection type 0, the network dialog (id 100) is shown and no message is posted;
		// otherwise the progress dialog is shown before posting, so it is up before the background
		// work starts.
		if (NetworkUtilities.getConnectionType(activity) == 0) {
			activity.showDialogSafely(100);
			return;
		}
		activity.showDialogSafely(0);
		activity.backgroundHandler.sendEmptyMessage(what);
	}

	/**
	 * Scores the trimmed text by character width and requires exactly 11 units. An empty field
	 * scores 0 and shows the empty error only when showError is true. Ten digits score 10 and get
	 * the format error when showError is true; otherwise any error is cleared. Eleven digits score
	 * 11, pass, and get the pass icon. Twelve units always get the format error, even when
	 * showError is false. phoneNumPassed is updated on every path.
	 */
	static boolean checkPhoneNum(BindPhoneActivity activity, boolean showError) {
		String phone = activity.phoneNumInput.getEditableText().toString().trim();
		int count = 0;
		if (phone != null) {
			int length = phone.length();
			for (int idx = 0; idx < length; idx++) {
				// single-byte characters count as one, all others as two
				if (String.valueOf(phone.charAt(idx)).getBytes().length == 1) {
					count++;
				} else {
					count += 2;
				}
			}
		}
		if (count == 0) {
			if (showError) {
				activity.phoneNumInput.setError(activity.resources.getString(activity.getStringId("vivo_phone_num_empty_wrong")), activity.errorIndicator);
			}
			activity.phoneNumPassed = false;
			return false;
		}
		if (count < 11) {
			if (showError) {
				activity.phoneNumInput.setError(activity.resources.getString(activity.getStringId("vivo_phone_num_format_wrong")), activity.errorIndicator);
			} else {
				activity.phoneNumInput.setError(null, null);
			}
			activity.phoneNumPassed = false;
			return false;
		}
		if (count > 11) {
			activity.phoneNumInput.setError(activity.resources.getString(activity.getStringId("vivo_phone_num_format_wrong")), activity.errorIndicator);
			activity.phoneNumPassed = false;
			return false;
		}
		activity.phoneNumPassed = true;
		// A null message with the pass drawable shows the check icon without an error popup.
		activity.phoneNumInput.setError(null, activity.passIndicator);
		return true;
	}
}
