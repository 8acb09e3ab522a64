/*
 * Runs the set-new-password step of registration: the user types a password and its confirmation,
 * and a valid pair is posted to the account server. checkPassword and checkConfirmPassword turn
 * the two fields into shared result codes, showPasswordError renders those codes, and
 * updateSubmitButton uses them to enable submit. commitPassword revalidates on submit, creates a
 * HandlerThread with a SetpwdWorkerHandler on first use, shows progress dialog 0 and posts message
 * 1 to that handler. submitPassword builds the request and returnResult packs the outcome into the
 * activity result. Back on the progress dialog, and onDestroy, quit the worker thread so a later
 * commit starts a new one.
 */
package com.vivo.account.base.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 重设新密码Activity
 * 
 */
public class SetpwdActivity extends Activity implements
		DialogInterface.OnKeyListener, View.OnClickListener{

	BBKAccountManager accountManager;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	String password;
	String confirmPassword;
	/**
	 * Flag that resetPending clears.
	 */
	boolean pending = false;
	
	
	String account;
	String verificationCode;
	String authToken = null;
	

	/**
	 * Created lazily by commitPassword and reused across commits until onKey or onDestroy quits it
	 * and sets it back to null.
	 */
	HandlerThread workerThread = null;
	SetpwdWorkerHandler workHandler = null;
	Handler callbackHandler = null;
	Map resultMap;

	private Resources resources = null;
	private Drawable errorDrawable = null;
	private Drawable passDrawable = null;

	/**
	 * Last codes from checkPassword and checkConfirmPassword; 7 means valid, and
	 * updateSubmitButton enables submit only when both are 7.
	 */
	int passwordState = 0;
	int confirmState = 0;
	private TextView protocolTextView;
	
	/**
	 * Passed to the listener and handler classes so they can call back into this activity.
	 */
	SetpwdActivity self = this;

	private Button titleLeftButton;
	Button titleRightButton;
	/**
	 * Refreshed from getTempUuid on each submitPassword call and sent as the uuid parameter.
	 */
	String localUuid = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard open while the two password fields are on screen.
		this.getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "vivo_register_phone_setpwd"));

		titleLeftButton = (Button) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "titleLeftBtn"));
		titleRightButton = (Button) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "titleRightBtn"));
		newPasswordInput = (EditText) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "new_password_input"));

		confirmPasswordInput = (EditText) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "confirm_password_input"));

		newPasswordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		confirmPasswordInput
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		resources = this.getResources();

		errorDrawable = resources.getDrawable(MResource.getIdByName(
				this.getApplication(), "drawable", "vivo_indicator_input_error"));
		// setError(CharSequence, Drawable) needs the icon's bounds already set, so both indicator
		// drawables get their intrinsic size here once.
		errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(),
				errorDrawable.getIntrinsicHeight());

		passDrawable = resources.getDrawable(MResource.getIdByName(
				this.getApplication(), "drawable", "vivo_indicator_input_pass"));
		passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(),
				passDrawable.getIntrinsicHeight());
		
		protocolTextView = (TextView)findViewById(MResource.getIdByName(this.getApplication(), "id", "read_protocol_textview"));
		protocolTextView.setText(this.getResources().getString(MResource.getIdByName(this.getApplication(), "string", "vivo_read_protocol")));
		protocolTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
		protocolTextView.setOnClickListener(new SetpwdRegisterProtocolClickListener(self));
		

		titleLeftButton
				.setOnClickListener(new SetpwdBackClickListener(self));
		titleRightButton
				.setOnClickListener(new SetpwdSubmitClickListener(self));
		newPasswordInput.setOnFocusChangeListener(new SetpwdNewFocusListener(
				self));
		newPasswordInput.addTextChangedListener(new SetpwdNewTextWatcher(self));
		confirmPasswordInput
				.setOnFocusChangeListener(new SetpwdConfirmFocusListener(self));
		confirmPasswordInput
				.addTextChangedListener(new SetpwdConfirmTextWatcher(self));

		Intent intent = getIntent();
		accountManager = new BBKAccountManager(this);
		account = intent.getStringExtra("account");
		verificationCode = intent
				.getStringExtra("code");
		// With no "code" extra, the account-name row is shown and filled in; the same null test
		// makes submitPassword pick the one-key endpoint.
		if (null == verificationCode) {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(MResource.getIdByName(
					this.getApplication(), "id", "account_name_input_layout"));
			mLinearLayout.setVisibility(View.VISIBLE);
			TextView accountText = (TextView) findViewById(MResource.getIdByName(
					this.getApplication(), "id", "account_name_input"));
			 accountText.setText(account);
		 }
		setTitle(MResource.getIdByName(this.getApplication(), "string",
				"vivo_set_password_label"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        Log.d("SetPassWordActivityLog", "SetPassWordActivity,onResume");
	}

	/**
	 * Copies every entry of attrs into the result bundle, skipping null keys; values are cast to
	 * String, so a non-String value throws ClassCastException. The fixed keys are written after
	 * the loop and overwrite same-named entries from attrs. It sets RESULT_OK but does not finish
	 * the activity.
	 */
	public void returnResult(Map attrs,String loginResult) {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		for (Iterator iterator = attrs.entrySet().iterator(); iterator
				.hasNext();) {
			Entry entry = (Entry) iterator.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			if (key != null) {
				bundle.putString(key, value);
			}
		}
		bundle.putString("LoginResult", loginResult);
		bundle.putString("account", account);
		bundle.putString("pwd", newPasswordInput.getEditableText().toString().trim());	
		bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
		data.putExtras(bundle);
		setResult(RESULT_OK, data);		
	}

	public void onClick(View v) {
	}


	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {

		case 0: {
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(this.getText(MResource.getIdByName(
					this.getApplication(), "string", "vivo_loading_string")));
			progressDialog.setIndeterminate(true);
			progressDialog.setOnKeyListener(this);
			dialog = progressDialog;
	
			break;
		}

		case 100:{
			DialogUtil dialogUtil = new DialogUtil(this, this);
			dialogUtil.createDialog(id);
			dialog = super.onCreateDialog(id, args);
			break;
		}
		
		default:
			Log.d("SetPassWordActivityLog", "Unsupport type");
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}



	/**
	 * Maps a check code to the field's error state: 1, 2, 3, 5 and 6 show a message with the error
	 * icon, 4 clears both message and icon, 7 shows only the pass icon, and any other code leaves
	 * the field unchanged.
	 */
	void showPasswordError(int type,EditText passwd) {
		switch (type) {
		case 1:
			passwd.setError(
					getString(MResource.getIdByName(
							this.getApplication(), "string",
							"vivo_password_empty_wrong")), errorDrawable);
			break;
		case 2:
			passwd.setError(
					getString(MResource.getIdByName(
							this.getApplication(), "string",
							"vivo_password_formatless_wrong")), errorDrawable);
			break;
		case 3:
			passwd.setError(
					getString(MResource.getIdByName(
							this.getApplication(), "string",
							"vivo_password_formatmore_wrong")), errorDrawable);

			break;
		case 5:
			passwd.setError(
					getString(MResource.getIdByName(
							this.getApplication(), "string",
							"vivo_password_format_character_wrong")),
					errorDrawable);
			break;

		case 6:
			passwd.setError(
					getString(MResource.getIdByName(
							this.getApplication(), "string",
							"vivo_password_confirm_wrong")), errorDrawable);
			break;

		case 4:
			passwd.setError(null, null);
			break;

		case 7:
			passwd.setError(null, passDrawable);
			break;
		default:

		}
	}

	// 返回值：1 为空，2 过短，3 过长，4 不提示，5 含非法字符，6 两次不一致，7 格式正确
	static int checkPassword(boolean commit, String password) {
		Log.d("SetPassWordActivityLog", "passwordFinished=" + commit);
		int mLength = password.length();
		if (mLength == 0) {
			if (commit) {
				return 1;
			} else {
				return 4;
			}
		} else if (mLength < 6 || mLength > 16) {
			if (mLength > 16) {
				return 3;
			} else {
				if (commit) {
					return 2;
				} else {
					return 4;
				}
			}
		} else {
			for (int i = 0; i < mLength; i++) {
				char ch = password.charAt(i);
				if (ch <= ' ' || ch > 127) {
					Log.d("SetPassWordActivityLog", "PASSWORD_FORMAT_CHARACTER_WRONG");
					return 5;
				}
			}
			return 7;
		}
	}
	/**
	 * Compares the confirmation exactly, case included, with the password and does not check its
	 * format. For example, "abc123" against "abc124" gives 6 on commit and 4 while typing.
	 */
	static int checkConfirmPassword(boolean commit, String password, String confirmPassword) {

		int mLength = confirmPassword.length();
		if (mLength == 0) {

			if (commit) {
				return 1;
			} else {
				return 4;
			}
		} else if (!confirmPassword.equals(password)) {
			if (commit) {
				return 6;
			} else {
				return 4;
			}
		} else 
			return 7;
	}

	

	/**
	 * Handles Back while the loading dialog is up. It stops the worker looper, closes the dialog
	 * and consumes the key. workerThread is nulled here, so a later commit starts a new thread.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("SetPassWordActivityLog", "onKey,keyCode=" + keyCode);
			if (workerThread != null) {
				workerThread.quit();
				workerThread = null;
			}
			dismissLoadingDialog(0);
			result = true;
		}
		return result;
	}

	/**
	 * Skips showDialog once the activity is finishing, so no dialog is attached to a closing
	 * window.
	 */
	final void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
		}

	}

	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the worker looper so its thread does not outlive the activity.
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}

	}

	// 提交密码设置请求，有验证码时走完整注册，否则完成一键注册
	void submitPassword() {
		// Sends account, the trimmed password and the temporary uuid. The code is added only when
		// a verification code exists, and that same test picks the full-registration endpoint over
		// the one-key finish.
		HashMap map = new HashMap();
		Log.d("SetPassWordActivityLog", "uuid=" + null);
		map.put("account", account);
		map.put("pwd", newPasswordInput.getEditableText().toString().trim());
		String url;
		if (verificationCode != null) {
			map.put("code", verificationCode);
			url = "https://account.example/v2/register/subAll";
		} else {
			url = "https://account.example/v2/register/finishOneKeyReg";
		}
		localUuid = accountManager.getTempUuid();
		Log.d("SetPassWordActivityLog", "********LocalUUID, uuid=" + localUuid);
		map.put("uuid", localUuid);
		HttpConnect connect = new HttpConnect(this, null, null);
		// The request is asynchronous; its result arrives through SetpwdCommitResponse.
		connect.connect(url, null, map, 0, 1, null, new SetpwdCommitResponse(this));
	}

	// 总是关闭加载对话框
	void dismissLoadingDialog(int id) {
		try {
			dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	void showNetworkErrorDialog(int id) {
		showDialogSafely(100);
	}

	// 校验两次输入的密码，通过后在后台线程发起请求
	void commitPassword() {
		// Both fields are trimmed before checking, so leading and trailing spaces are dropped and
		// the character check only catches spaces inside the password.
		password = newPasswordInput.getEditableText().toString().trim();
		confirmPassword = confirmPasswordInput.getEditableText().toString().trim();
		passwordState = checkPassword(true, password);
		confirmState = checkConfirmPassword(true, password, confirmPassword);
		// Both fields get their error state even when the first check already failed.
		showPasswordError(passwordState, newPasswordInput);
		showPasswordError(confirmState, confirmPasswordInput);
		if (passwordState == 7 && confirmState == 7) {
			if (workerThread == null) {
				workerThread = new HandlerThread("com.example.SET_PASSWD");
				workerThread.start();
				workHandler = new SetpwdWorkerHandler(this, workerThread.getLooper());
			}
			if (callbackHandler == null) {
				callbackHandler = new SetpwdUiHandler(this);
			}
			// Connection type 0 is treated as offline: dialog 100 is shown, and no progress dialog
			// or worker message follows.
			if (NetworkUtilities.getConnectionType(this) == 0) {
				showDialogSafely(100);
				return;
			}
			// The progress dialog is shown before the worker starts, so whatever handles the reply
			// can dismiss it.
			showDialogSafely(0);
			workHandler.sendEmptyMessage(1);
		}
	}

	void updateSubmitButton() {
		if (passwordState == 7 && confirmState == 7) {
			titleRightButton.setEnabled(true);
			return;
		}
		titleRightButton.setEnabled(false);
	}

	/**
	 * Always calls the static check in commit mode, so an empty or mismatching confirmation yields
	 * 1 or 6.
	 */
	int checkConfirmState(boolean commit, String password, String confirmPassword) {
		return checkConfirmPassword(true, password, confirmPassword);
	}

	void resetPending(boolean value) {
		pending = false;
	}

}
