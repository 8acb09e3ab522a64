/*
 * Lets the user choose a new password and sends it, MD5-hashed, to the reset-password endpoint
 * together with the uuid, code and type read from the launching intent. checkNewPassword and
 * checkConfirmPassword grade the two inputs into state codes. showPasswordError turns those codes
 * into error or pass indicators, and updateSubmitButton turns them into the enabled state of the
 * right title button. On submit both fields are graded again as finished, and only when both
 * states are 7 does the activity start a HandlerThread worker, show the progress dialog (id 0) and
 * post message 1 to it; with no connection it shows the result dialog (id 100) instead.
 * currentDialogId records the dialog last shown, so dismissProgressDialog only acts when the
 * progress dialog is the current one.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

public class SetPassWordActivity extends Activity implements
		DialogInterface.OnKeyListener, OnClickListener {
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	private CheckBox showPasswordCheckBox;
	private Drawable errorIndicator = null;
	private Drawable passIndicator = null;
	private Resources resources = null;
	/**
	 * The last grade of each input. Both must be 7 before updateSubmitButton enables submit. The
	 * starting value 0 is not a code the checks return, so submit stays disabled until both fields
	 * are graded.
	 */
	int newPasswordState = 0;
	int confirmPasswordState = 0;
	Button rightTitleButton;
	/**
	 * Created lazily on the first valid submit and then reused. cancelBgThread quits the thread
	 * and nulls it, so the next valid submit builds a new thread and a new worker handler.
	 */
	HandlerThread backgroundThread = null;
	SetPassWordHandler workerHandler = null;
	Handler resultHandler = null;
	Context context;
	String newPassword;
	String confirmPassword;
	/**
	 * Request parameters filled in onCreate. code and type keep these defaults when the extra is
	 * missing or empty, but uuid is overwritten even when the extra is null.
	 */
	String uuid = "";
	String code = "";
	String type = "2";
	private Button leftTitleButton;
	/**
	 * Kept so cancelBgThread can cancel a request that is still open. Each requestResetPassword
	 * call replaces it.
	 */
	HttpConnect httpConnect;

	/**
	 * Id of the dialog last shown or created, or -1 when none. dismissProgressDialog reads it, and
	 * resetCurrentDialogId resets it.
	 */
	int currentDialogId = -1;
	boolean requestInProgress = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		context = this;
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_set_password"));
		leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		rightTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
		// Submit stays disabled until updateSubmitButton sees both states at 7.
		rightTitleButton.setEnabled(false);
		newPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "new_password_input"));
		confirmPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "confirm_password_input"));
		newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		showPasswordCheckBox = (CheckBox) findViewById(MResource.getIdByName(getApplication(), "id", "show_password_checkbox"));
		
		resources = getResources();
		// setError(CharSequence, Drawable) needs the icon's bounds already set. Using the
		// intrinsic size draws the icon at its natural size.
		errorIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
		errorIndicator.setBounds(0, 0, errorIndicator.getIntrinsicWidth(),errorIndicator.getIntrinsicHeight());
		passIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
		passIndicator.setBounds(0, 0, passIndicator.getIntrinsicWidth(),passIndicator.getIntrinsicHeight());
		leftTitleButton.setOnClickListener(new PassWordCloseListener(this));
		rightTitleButton.setOnClickListener(new PassWordSubmitListener(this));
		newPasswordInput.setOnFocusChangeListener(new PassWordFocusListener(this));
		newPasswordInput.addTextChangedListener(new PassWordTextWatcher(this));
		confirmPasswordInput.setOnFocusChangeListener(new ConfirmPassWordFocusListener(this));
		confirmPasswordInput.addTextChangedListener(new SetPassWordTextWatcher(this));
		showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		Intent intent = getIntent();		
		uuid = intent.getStringExtra("uuid");
		if (!TextUtils.isEmpty(intent.getStringExtra("code"))) {
			code = intent.getStringExtra("code");
		}
		if(!TextUtils.isEmpty(intent.getStringExtra("type"))){
			type = intent.getStringExtra("type");
		}
		VivoLog.e("-----------------type:" + type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("SetPassWordActivity", "SetPassWordActivity,onResume");
		// The checkbox label is set again on every resume, not only once at creation.
		showPasswordCheckBox.setText(MResource.getIdByName(getApplication(), "string", "vivo_show_password"));
	}

	public void onClick(View v) {

	}

	@Override
	public Dialog onCreateDialog(final int id, Bundle arguments) {
		Log.d("SetPassWordActivity", "onCreateDialog, id=" + id);
		currentDialogId = id;
		switch (id) {
		// The progress dialog uses this activity as its key listener, so onKey decides what Back
		// does while it is up.
		case 0:
			VivoProgressDialog progressDialog = new VivoProgressDialog(this,
					getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
			progressDialog.setOnKeyListener(this);
			return progressDialog;
		case 100:
			DialogUtil dialogutil = new DialogUtil(this,this);
			AlertDialog resonseResultDialog = dialogutil.createDialog(id);
			resonseResultDialog.setOnDismissListener(new ResultDialogDismissListener(this));
			break;

		default:
			Log.d("SetPassWordActivity", "Unsupport type");
			break;
		}
		return super.onCreateDialog(id, arguments);
	}

	/**
	 * Maps a state code to the field's display. Codes 1, 2, 3, 5 and 6 show a message with the
	 * error icon, 7 clears the message and shows the pass icon, and 4 removes both. Any other code
	 * leaves the field as it was.
	 */
	private void showPasswordError(int error, EditText v) {
		switch (error) {
		case 1:
			v.setError(
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_password_empty_wrong")), errorIndicator);
			break;

		case 2:

			v.setError(
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_password_formatless_wrong")), errorIndicator);
			break;

		case 3:
			v.setError(
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_password_formatmore_wrong")), errorIndicator);
			break;

		case 5:
			v.setError(
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_password_format_character_wrong")),
					errorIndicator);
			break;

		case 6:
			v.setError(
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_password_confirm_wrong")), errorIndicator);
			break;

		case 7:
			v.setError(null, passIndicator);
			break;
		case 4:
			v.setError(null, null);
			break;
		}
	}

	/**
	 * Empty gives 1 when finished and 4 otherwise. A length of 6 to 16 gives 7 if every char is in
	 * 33..127, or 5 at the first char outside that range (a space, 32, fails). Shorter gives 2
	 * when finished and 4 otherwise. Longer than 16 gives 3 even while typing, with no character
	 * check. Example: "abc" is 4 while typing and 2 on submit, "abc def" is 5, "abcdef1" is 7.
	 */
	private static int checkNewPassword(boolean passwordFinished, String password) {
		Log.d("SetPassWordActivity", "passwordFinished=" + passwordFinished);
		int length = password.length();
		if (length == 0) {
			if (passwordFinished) {
				return 1;
				} else {
				return 4;
				}
		} else if (length >= 6 && length <= 16) {
			int i = 0;
			while (i < length) {
				char c = password.charAt(i);
				if ((c > 32) && (c <= 127)) {
					i++;
				} else {
					Log.d("SetPassWordActivity","PASSWORD_FORMAT_CHARACTER_WRONG");
					return 5;
				}
			}
			return 7;
		} else if (length < 6) {
			if (passwordFinished) {
				return 2;
			} else {
				return 4;
			}
		} else {
			return 3;
		}
	}

	/**
	 * Empty is 1 when finished; a mismatch is 6 when finished; both are 4 while typing. An exact
	 * match is 7 even when the new password itself is invalid, so callers must check both states.
	 */
	static int checkConfirmPassword(boolean passwordFinished, String newPassWord, String confirmPassWord) {
		int length = confirmPassWord.length();
		if (length == 0) {
			if (passwordFinished) {
				return 1;
			} else {
				return 4;
			}
		} else if (!confirmPassWord.equals(newPassWord)) {
			if (passwordFinished) {
				return 6;
			} else {
				return 4;
			}
		} 
		return 7;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("SetPassWordActivity", "onKey,keyCode=" + keyCode + ", curDlgId="
				+ currentDialogId);
		// Returning true consumes Back, so the progress dialog cannot be closed with it. Other
		// keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {

			return false;
		}
	}


	/**
	 * Stops the background thread and cancels a running request.
	 */
	public void cancelBgThread() {
		Log.d("SetPassWordActivity", "cancelBgThread, mBackgroundThread="+ backgroundThread);
		if (backgroundThread != null) {
			// quit() stops the looper, so messages still queued for workerHandler are not run.
			// Nulling the field makes the next valid submit start a fresh thread.
			backgroundThread.quit();
			backgroundThread = null;
		}
		if(httpConnect != null){
			httpConnect.cancelConnect();
		}
	}

	/**
	 * Does nothing once the activity is finishing. The id is recorded only when showDialog is
	 * actually called.
	 */
	final void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
			currentDialogId = id;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the worker and any open connection when the screen is destroyed.
		cancelBgThread();
	}

	/**
	 * The password is hashed with MD5.encode32 before it goes into newPwd. e is fixed at "1", and
	 * t carries type (default "2"). The HttpConnect is stored on the activity so cancelBgThread
	 * can abort it. The reply goes to a new ResetPasswordCallback.
	 */
	static void requestResetPassword(SetPassWordActivity activity) {
		HashMap map = new HashMap();
		map.put("uuid", activity.uuid);
		String md5Pwd = MD5.encode32(activity.newPassword);
		map.put("e", "1");
		map.put("newPwd", md5Pwd);
		map.put("code", activity.code);
		map.put("t", activity.type);
		activity.httpConnect = new HttpConnect(activity, null, null);
		activity.httpConnect.setappendSDKGreneralInfomation(true);
		activity.httpConnect.connect(Contants.ACCOUNT_RESETPASSWORD_URL, null, map, 0, 1, null,
				new ResetPasswordCallback(activity, (byte) 0));
	}

	// only the progress dialog (id 0) is dismissed, whatever id is passed
	static void dismissProgressDialog(SetPassWordActivity activity, int id) {
		int dialogId = 0;
		try {
			// Returns unless the progress dialog (0) is current, so a result dialog on screen is
			// left alone. dismissDialog throws IllegalArgumentException for an id that was never
			// shown, and that exception is caught below.
			if (activity.currentDialogId == -1 || activity.currentDialogId != dialogId) {
				return;
			}
			activity.dismissDialog(dialogId);
			activity.currentDialogId = -1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	static void showResultDialog(SetPassWordActivity activity, int id) {
		activity.showDialogSafely(100);
	}

	/**
	 * Grades both trimmed inputs as finished, so an empty or short entry now shows an error
	 * instead of being cleared. Example: new "abcdef" with confirm "abcdeg" gives 7 and 6. The
	 * confirm field shows the mismatch message, and nothing is sent.
	 */
	static void submitNewPassword(SetPassWordActivity activity) {
		boolean valid = false;
		activity.newPassword = activity.newPasswordInput.getEditableText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordInput.getEditableText().toString().trim();
		activity.newPasswordState = checkNewPassword(true, activity.newPassword);
		activity.confirmPasswordState = checkConfirmPassword(true, activity.newPassword, activity.confirmPassword);
		activity.showPasswordError(activity.newPasswordState, activity.newPasswordInput);
		activity.showPasswordError(activity.confirmPasswordState, activity.confirmPasswordInput);
		if (activity.newPasswordState == 7 && activity.confirmPasswordState == 7) {
			valid = true;
		}
		if (valid) {
			// The thread, the worker handler bound to its looper, and the result handler are built
			// once and reused on later submits.
			if (activity.backgroundThread == null) {
				activity.backgroundThread = new HandlerThread("com.evmerel.BIND_NAME");
				activity.backgroundThread.start();
				activity.workerHandler = new SetPassWordHandler(activity, activity.backgroundThread.getLooper());
			}
			if (activity.resultHandler == null) {
				activity.resultHandler = new SetPassWordResultHandler(activity, (byte) 0);
			}
			// no network: show the result dialog instead of sending the request
			if (NetworkUtilities.getConnectionType(activity) == 0) {
				activity.showDialogSafely(100);
				return;
			}
			// The progress dialog is shown before the worker receives message 1, so it is already
			// up when the work begins.
			activity.showDialogSafely(0);
			activity.workerHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Static package-level wrappers like this one give other classes in the package access to the
	 * private checks and fields.
	 */
	static int getNewPasswordState(SetPassWordActivity activity, boolean passwordFinished, String password) {
		return checkNewPassword(passwordFinished, password);
	}

	static void updatePasswordError(SetPassWordActivity activity, int error, EditText v) {
		activity.showPasswordError(error, v);
	}

	/**
	 * Enables submit only when both stored states are 7; any other pair disables it.
	 */
	static void updateSubmitButton(SetPassWordActivity activity) {
		if (activity.newPasswordState == 7 && activity.confirmPasswordState == 7) {
			activity.rightTitleButton.setEnabled(true);
			return;
		}
		activity.rightTitleButton.setEnabled(false);
	}

	static int getConfirmPasswordState(SetPassWordActivity activity, boolean passwordFinished,
			String newPassWord, String confirmPassWord) {
		return checkConfirmPassword(true, newPassWord, confirmPassWord);
	}

	static void resetCurrentDialogId(SetPassWordActivity activity, int id) {
		activity.currentDialogId = -1;
	}
}
