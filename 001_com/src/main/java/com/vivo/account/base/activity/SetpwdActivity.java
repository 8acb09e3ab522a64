/*
 * Collects and confirms a password for registering the account named in the launching intent, then
 * posts the registration to one of two endpoints depending on whether a verification code came
 * with it. Grading, error display and the submit button use the same state codes as the reset
 * screen: 7 is valid, 1, 2, 3, 5 and 6 show errors, and 4 clears the field. A valid submit lazily
 * starts a HandlerThread worker, shows the progress dialog (id 0) and sends message 1 to it, or
 * shows the result dialog (id 100) when there is no connection. requestRegister builds the request
 * with a temporary uuid from BBKAccountManager. returnResult packages the server reply, account,
 * password and auth token as the activity's OK result.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SetpwdActivity extends Activity implements DialogInterface.OnKeyListener, OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);		
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_register_phone_setpwd"));
        leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        rightTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
        newPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "new_password_input"));
        confirmPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "confirm_password_input"));
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resources = getResources();
        errorIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
        errorIndicator.setBounds(0, 0, errorIndicator.getIntrinsicWidth(),errorIndicator.getIntrinsicHeight());
        passIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
        passIndicator.setBounds(0, 0, passIndicator.getIntrinsicWidth(),passIndicator.getIntrinsicHeight());
        protocolTextView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));
        protocolTextView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
        // setFlags replaces all paint flags with just these two, giving underlined, anti-aliased
        // link text.
        protocolTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);        
        protocolTextView.setOnClickListener(new SetpwdProtocolClickListener(this));
        leftTitleButton.setOnClickListener(new SetpwdCancelClickListener(this));
        rightTitleButton.setOnClickListener(new SetpwdNextClickListener(this));
        newPasswordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        newPasswordInput.addTextChangedListener(new PasswordTextWatcher(this));
        confirmPasswordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener2(this));
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordTextWatcher2(this));
        Intent intent = getIntent();
        accountManager = new BBKAccountManager(this);
        account = intent.getStringExtra("account");
        code = intent.getStringExtra("code");
        // With no code, the account-name row is made visible and filled with the account. With a
        // code, the row keeps its layout visibility.
        if (code == null) {
        	((LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "account_name_input_layout"))).setVisibility(View.VISIBLE);
        	((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "account_name_input"))).setText(account);
        }
        setTitle(MResource.getIdByName(getApplication(), "string", "vivo_set_password_label"));

    }
    
    @Override
	protected void onResume() {
		super.onResume();
		Log.d("SetPassWordActivityLog", "SetPassWordActivity,onResume");
	}
    
    

	EditText newPasswordInput;
    EditText confirmPasswordInput;
	
	private Resources resources = null;
	private Drawable errorIndicator = null;
	private Drawable passIndicator = null;
	
	/**
	 * The starting value 0 is not a graded code, so submit stays disabled until both fields reach
	 * 7.
	 */
	int newPasswordState = 0;
	int confirmPasswordState = 0;
	Button rightTitleButton;
	/**
	 * Created on the first valid submit. onKey and onDestroy quit it and null the field, so a
	 * later submit builds a new one.
	 */
	HandlerThread backgroundThread = null;
	SetpwdHandler workerHandler = null;
	Handler resultHandler = null;
	String newPassword ;
	String confirmPassword;
	boolean resetting = false;
	/**
	 * The same object as this; passed to DialogUtil as its second argument.
	 */
	SetpwdActivity self = this;
	private Button leftTitleButton;
	private TextView protocolTextView;
	String account;
	String code;
	BBKAccountManager accountManager;
	/**
	 * Copied into the result by returnResult; null unless something assigns it.
	 */
	String authToken = null;
	/**
	 * Filled from BBKAccountManager.getTempUuid() on each requestRegister and sent as the uuid
	 * parameter.
	 */
	String localUuid = "";
	Map extras;

	@Override
	public void onClick(View v) {
	}

	@Override
	public Dialog onCreateDialog(final int id, Bundle arguments) {
		
		switch (id) {
		case 0:
			VivoProgressDialog progressDialog = new VivoProgressDialog(this,
					getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
			// This activity is the key listener, so Back in the progress dialog goes to onKey.
			progressDialog.setOnKeyListener(this);
			return progressDialog;
		case 100:
			DialogUtil  dialogutil= new DialogUtil(this,self);
			dialogutil.createDialog(id);
			break;

		default:
			Log.d("SetPassWordActivityLog", "Unsupport type");
			break;
		}
		return super.onCreateDialog(id, arguments);
	}
	/**
	 * Codes 1, 2, 3, 5 and 6 show a message with the error icon, 7 shows only the pass icon, and 4
	 * clears both. Unknown codes change nothing.
	 */
	private void showPasswordError(int error, EditText v) {
		switch (error) {
		case 1:
			v.setError(getString(MResource.getIdByName(getApplication(), "string", "vivo_password_empty_wrong")),errorIndicator);
			break;

		case 2:

			v.setError(getString(MResource.getIdByName(getApplication(), "string", "vivo_password_formatless_wrong")),errorIndicator);
			break;

		case 3:
			v.setError(getString(MResource.getIdByName(getApplication(), "string", "vivo_password_formatmore_wrong")),errorIndicator);
			break;

		case 5:
			v.setError(getString(MResource.getIdByName(getApplication(), "string", "vivo_password_format_character_wrong")),errorIndicator);
			break;

		case 6:
			v.setError(getString(MResource.getIdByName(getApplication(), "string", "vivo_password_confirm_wrong")),errorIndicator);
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
	 * Gives 1 or 4 for empty, 7 for 6 to 16 chars all in 33..127, 5 at the first char outside that
	 * range, 2 or 4 for too short, and 3 for over 16. Example: "1234567890abcdefg" (17 chars)
	 * gives 3 even while typing.
	 */
	private static int checkNewPassword(boolean passwordFinished, String password) {
		Log.d("SetPassWordActivityLog", "passwordFinished=" + passwordFinished);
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
					Log.d("SetPassWordActivityLog","PASSWORD_FORMAT_CHARACTER_WRONG");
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
	 * Example: new "secret1" with confirm "secret" gives 6 when finished and 4 while typing. An
	 * empty confirm gives 1 or 4, and an exact match gives 7.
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
		} else {
			return 7;
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Back is consumed, the worker looper is quit so a pending request message is not
		// processed, and the dialog is closed; the field is cleared so the next submit starts a
		// new thread.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("SetPassWordActivityLog","onKey,keyCode=" + keyCode);
			if (backgroundThread != null) {
				backgroundThread.quit();
				backgroundThread = null;
			}
			dismissProgressDialog(this, 0);
			return true;
		} else {

			return false;
		}
	}
	
	/**
	 * Unlike the reset screen, this does not record which id was shown. dismissProgressDialog here
	 * does not check one.
	 */
	final void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
		}
	}
	
	@Override
	public void onDestroy() {
		// Quitting the looper means no queued message runs after the activity is gone.
		super.onDestroy();
		if (backgroundThread != null) {
			backgroundThread.quit();
			backgroundThread = null;
		}
	}
	
	/**
	 * Sets the login response and the account data as the activity result.
	 */
	public void returnResult(Map extra,String response){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Iterator it =extra.entrySet().iterator(); 
		while(it.hasNext()){
			Entry entry = (Entry)it.next();
			String key = (String)entry.getKey();
			String value=(String)entry.getValue();
			if(key!=null){
				bundle.putString(key, value);
			}
		}
	    bundle.putString("LoginResult",response);
	    bundle.putString("account", account);
	    // Read again from the field and trimmed, not taken from newPassword.
	    bundle.putString("pwd", newPasswordInput.getEditableText().toString().trim());
	    bundle.putString("authtoken", authToken);
	    intent.putExtras(bundle);
	    setResult(RESULT_OK, intent);
	}

	/**
	 * Sends the account, the trimmed password and a temporary uuid. The connection is local to
	 * this call, and the reply goes to a new SetpwdResponseCallback.
	 */
	static void requestRegister(SetpwdActivity activity) {
		HashMap map = new HashMap();
		Log.d("SetPassWordActivityLog", "uuid=" + null);
		map.put("account", activity.account);
		map.put("pwd", activity.newPasswordInput.getEditableText().toString().trim());
		String url;
		// with a verification code the full registration is submitted
		if (activity.code != null) {
			map.put("code", activity.code);
			url = Contants.ACCOUNT_REGISTE_SUBALL_URL;
		} else {
			url = Contants.ACCOUNT_REGISTE_FINISHONEKEYREG_URL;
		}
		// A fresh temporary uuid is read for each request and also kept on the activity.
		activity.localUuid = activity.accountManager.getTempUuid();
		Log.d("SetPassWordActivityLog", "********LocalUUID, uuid=" + activity.localUuid);
		map.put("uuid", activity.localUuid);
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.connect(url, null, map, 0, 1, null, new SetpwdResponseCallback(activity, (byte) 0));
	}

	// only the progress dialog (id 0) is dismissed, whatever id is passed
	static void dismissProgressDialog(SetpwdActivity activity, int id) {
		// dismissDialog(0) is always tried. The IllegalArgumentException thrown when that dialog
		// was never shown is caught, so onKey can call this at any time.
		int dialogId = 0;
		try {
			activity.dismissDialog(dialogId);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	static void showResultDialog(SetpwdActivity activity, int id) {
		activity.showDialogSafely(100);
	}

	/**
	 * Grades both trimmed inputs as finished, shows each field's indicator, and continues only
	 * when both states are 7. Example: "abc" in both fields gives 2 and 7, so the new field shows
	 * the too-short message and nothing is sent.
	 */
	static void submitPassword(SetpwdActivity activity) {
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
			// The thread, worker handler and result handler are built once and reused until the
			// thread is quit.
			if (activity.backgroundThread == null) {
				activity.backgroundThread = new HandlerThread("com.evmerel.SET_PASSWD");
				activity.backgroundThread.start();
				activity.workerHandler = new SetpwdHandler(activity, activity.backgroundThread.getLooper());
			}
			if (activity.resultHandler == null) {
				activity.resultHandler = new SetpwdResultHandler(activity, (byte) 0);
			}
			// no network: show the result dialog instead of sending the request
			if (NetworkUtilities.getConnectionType(activity) == 0) {
				activity.showDialogSafely(100);
				return;
			}
			// The progress dialog is up before message 1 reaches the worker.
			activity.showDialogSafely(0);
			activity.workerHandler.sendEmptyMessage(1);
		}
	}

	static int getNewPasswordState(SetpwdActivity activity, boolean passwordFinished, String password) {
		return checkNewPassword(passwordFinished, password);
	}

	static void updatePasswordError(SetpwdActivity activity, int error, EditText v) {
		activity.showPasswordError(error, v);
	}

	/**
	 * Enables the right title button only when both states are 7.
	 */
	static void updateSubmitButton(SetpwdActivity activity) {
		if (activity.newPasswordState == 7 && activity.confirmPasswordState == 7) {
			activity.rightTitleButton.setEnabled(true);
			return;
		}
		activity.rightTitleButton.setEnabled(false);
	}

	static int getConfirmPasswordState(SetpwdActivity activity, boolean passwordFinished,
			String newPassWord, String confirmPassWord) {
		return checkConfirmPassword(true, newPassWord, confirmPassWord);
	}

	static void clearResetting(SetpwdActivity activity, boolean value) {
		activity.resetting = false;
	}

}
