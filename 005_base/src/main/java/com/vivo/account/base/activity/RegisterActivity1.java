/*
 * Runs an email registration screen. onCreate inflates the layout, prepares the error and pass
 * indicator drawables, attaches listeners through setListeners, and creates the RegisterHandler
 * and the account manager. submitRegister validates the email, the password and the agreement box,
 * then starts a background HandlerThread with a RegisterAccountHandler and posts message 0 after
 * showing the progress dialog. registerByEmail sends the request and keeps its HttpConnect, so
 * cancelBgThread can abort it. currentDialogId tracks the last dialog shown, so the back key and
 * dismissDialogSafely act only on the matching dialog.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Clicks are handled by the separate listener objects attached in setListeners; this class's own
 * onClick does nothing.
 */
public class RegisterActivity1 extends Activity implements OnKeyListener, 
						OnClickListener {
	
	private TextView showPasswordView;
	private TextView readProtocolView;
	private Button titleLeftButton;
	private Button registerButton;
	CheckBox showPasswordCheckBox;
	CheckBox protocolCheckBox;
	
	EditText emailInput;
	EditText passwordInput;
	
	/**
	 * -1 means no dialog is tracked. onCreateDialog and showDialogSafely set it;
	 * dismissDialogSafely and resetCurrentDialogId clear it.
	 */
	int currentDialogId = -1;

	private Resources resources;
	Drawable errorDrawable;
	private Drawable passDrawable;
	
	String email;
	String pwdText;
	HandlerThread workerThread;
	RegisterAccountHandler workerHandler;
	RegisterHandler stateReceiver;
	Intent intent;
	Context context;
	BBKAccountManager accountManager;
	/**
	 * Null until the first registerByEmail call, then holds the most recent connection so
	 * cancelBgThread can cancel it.
	 */
	HttpConnect httpConnect;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d ( "RegisterActivity", "RegisterActivity.onCreate");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		context = this;
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_register"));
		titleLeftButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		
		emailInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "email_input"));
		passwordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input"));
		registerButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "register_btn"));
		showPasswordCheckBox = (CheckBox)findViewById(MResource.getIdByName(getApplication(), "id", "show_password"));
		protocolCheckBox = (CheckBox)findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_checkbox"));

		showPasswordView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "show_password_textview"));
		readProtocolView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));
		
        resources = getResources();
        //errorDrawable to indicate input error.
        errorDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
        // The bounds are set to the intrinsic size because drawables from getDrawable start with
        // empty bounds and would draw nothing.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(),
                errorDrawable.getIntrinsicHeight());
        passDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
        passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(),
                passDrawable.getIntrinsicHeight());
        setListeners();
        
        stateReceiver = new RegisterHandler(this, (byte) 0);
        
        //vivo account manager
        accountManager = new BBKAccountManager(this);

	}
	
	/**
	 * Register listener for buttons.
	 */
	public void setListeners() {
		titleLeftButton.setOnClickListener(new CloseClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		emailInput.setOnFocusChangeListener(new EmailFocusChangeListener(this));
		emailInput.addTextChangedListener(new EmailTextWatcher(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		showPasswordCheckBox.setOnCheckedChangeListener(new EmailPasswordVisibilityListener(this));
		showPasswordView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_show_password")));
		showPasswordView.setOnClickListener(new AgreementToggleClickListener(this));
		readProtocolView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
		// setFlags replaces the paint's existing flags with underline only.
		readProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		readProtocolView.setOnClickListener(new ProtocolClickListener(this));
	}

	@Override
	protected void onResume(){
		super.onResume();
		Log.d ( "RegisterActivity", "***********************onResume");
	}

	@Override
	protected void onPause(){
		super.onPause();
		Log.d ( "RegisterActivity", "***********************onPause");
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	Log.d ( "RegisterActivity", "RegisterActivity,onActivityResult,requestCode="+requestCode+", resultCode="+resultCode);
       	// Only request 1 returning RESULT_OK ticks the agreement box; every other result leaves it
       	// unchanged.
       	if (requestCode == 1 && resultCode == RESULT_OK) {
    		protocolCheckBox.setChecked(true);
    	}
	}
    
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
    	Log.d ( "RegisterActivity", "onCreateDialog, id="+ id);
    	// Records the id even for unsupported ids. Activity caches dialogs per id, so this runs
    	// only the first time an id is shown, and showDialogSafely keeps the tracking current
    	// after that.
    	this.currentDialogId = id;
        switch(id) {
            case 0 : {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
                dialog.setIndeterminate(true);
                dialog.setOnKeyListener(this);
                return dialog;
            }
            case 1 : {
				String format = getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_msg"));
				// Fills the format resource with the email stored by registerByEmail. Because the
				// dialog is cached, later showings keep the first message.
				String message = String.format(format, email);
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_tips"));
				b.setMessage(message);
				b.setCancelable(false);
				b.setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new DismissDialogClickListener(this));
		        final AlertDialog dialog = b.create();
				// This dialog is shown directly from the builder rather than returned, and its
				// dismiss listener is attached after show.
				dialog.show();
				dialog.setOnDismissListener(new ResultDismissListener(this));
                break;
            }
            case 100 : {
            	DialogUtil dtModel = new DialogUtil(this,this);
            	final AlertDialog dialog = dtModel.createDialog(100);
                // Dialog 100 gets its own dismiss listener, separate from the one used for dialog
                // 1.
                dialog.setOnDismissListener(new ExitDismissListener(this));
            	break;
            }
            default : {
            	Log.d ( "RegisterActivity", "Unsupport type");
            }
        }
        return super.onCreateDialog(id, args);
    }
    
    @Override
    public void onBackPressed(){
    	finish();
    }

    @Override
	public void onClick(View v) {}
    
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d ( "RegisterActivity", "onKey,keyCode="+ keyCode+", curDlgId="+currentDialogId);
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(currentDialogId == 0) {
				dismissDialogSafely(0);
				cancelBgThread();
			}
			return true;
		}
		return false;
	}

	/**
	 * Quits and clears the worker thread, so the next submitRegister builds a fresh thread and
	 * handler. It is safe to call twice, for example after back and again in onDestroy, because of
	 * the null checks. httpConnect is not cleared, so a repeated call cancels the same connection
	 * again.
	 */
	public void cancelBgThread() {
		Log.d ( "RegisterActivity", "cancelBgThread, mBackgroundThread="+workerThread);
    	if(workerThread!=null) {
    		workerThread.quit();
    		workerThread = null;
    	}
    	if(httpConnect!=null){
    		httpConnect.cancelConnect();
    	}
    }
    
    final void showDialogSafely(int id) {
		if(!isFinishing()) {
			showDialog(id);
			// Updated after every successful showDialog, because onCreateDialog does not run again
			// for a dialog id that is already cached.
			this.currentDialogId = id;
		}
	}
	
	final void dismissDialogSafely(int id) {
    	try{
			// Dismisses only when the tracked id matches the request. For example, with
			// currentDialogId at 100, dismissDialogSafely(0) does nothing. The
			// IllegalArgumentException thrown for a dialog never shown through showDialog is
			// caught and logged.
			if(this.currentDialogId!= -1 && this.currentDialogId == id) {
				dismissDialog(id);
				this.currentDialogId = -1;
			}
    	}catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelBgThread();
	}

	/**
	 * Finishes the activity for whichever dialog is passed in.
	 */
	public void onDismiss(DialogInterface dialog) {
		finish();
	}

	void dismissProgressDialog(int id) {
		dismissDialogSafely(0);
	}

	void showNetworkErrorDialog(int id) {
		showDialogSafely(100);
	}

	/**
	 * Sends the entered email and password to the email register service.
	 */
	Map registerByEmail() {
		HashMap<String, String> map = new HashMap<String, String>();
		email = emailInput.getEditableText().toString().trim();
		pwdText = passwordInput.getEditableText().toString().trim();
		map.put("account", email);
		map.put("pwd", pwdText);
		map.put("uuid", accountManager.getTempUuid());
		httpConnect = new HttpConnect(this, null, null);
		httpConnect.connect("https://account-service.example/v2/register/emailReg", null, map, 1, 1, null,
				new RegisterHttpCallback(this, (byte) 0));
		return map;
	}

	/**
	 * Validates the input and, when it is valid, starts the register request
	 * on the background thread.
	 */
	void submitRegister(int id) {
		// Both format checks run before the combined test, so neither is skipped when the other
		// fails. For example, with a valid email, a valid password and the box unchecked, only the
		// agreement toast appears and no request is sent.
		boolean checkEmail = CheckFormatUtil.checkEmail(context, emailInput, true);
		boolean checkRegisterPassword = CheckFormatUtil.checkRegisterPassword(context, passwordInput, true);
		boolean checked = protocolCheckBox.isChecked();
		if (!checked) {
			Toast.makeText(this,
					MResource.getIdByName(getApplication(), "string", "vivo_agree_protocol_error"), Toast.LENGTH_LONG).show();
		}
		if (checkEmail && checkRegisterPassword && checked) {
			if (workerThread == null) {
				workerThread = new HandlerThread("com.vivo.account.base.COMMIT_ACCOUNT_INFO");
				workerThread.start();
				workerHandler = new RegisterAccountHandler(this, workerThread.getLooper());
			}
			// The worker thread already exists at this point, so an offline attempt shows dialog
			// 100 and leaves the thread for cancelBgThread to stop.
			if (NetworkUtilities.getConnectionType(this) == 0) {
				showDialogSafely(100);
				return;
			}
			showDialogSafely(0);
			workerHandler.sendEmptyMessage(0);
		}
	}

	void resetCurrentDialogId(int id) {
		// Clears the tracked id without dismissing any dialog.
		currentDialogId = -1;
	}

}
