/*
 * Runs the change-password screen. Three masked inputs are checked into numeric status codes, and
 * each code becomes an inline error message or a pass icon on its field. On submit,
 * commitPasswordChange checks everything again and shows a progress dialog. It then posts a
 * message to a worker handler running on a background HandlerThread. requestPasswordChange sends
 * MD5 hashes of the old and new passwords and passes the reply to ChangePwdResponse. Pressing back
 * on the progress dialog, or destroying the activity, quits the worker thread.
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
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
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

public class ChangePassWordActivity extends Activity implements DialogInterface.OnKeyListener, View.OnClickListener{
	private Context context = this;
	private Button titleLeftButton;
	private LinearLayout titleLeftLayout;
	Button titleRightButton;
	/**
	 * Read from the launching intent's "type" extra, which is 0 when absent. On submit, 1 makes
	 * commitPasswordChange post worker message 1, and any other value posts message 0.
	 */
	int type;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	/**
	 * Both icons get bounds in onCreate so that setError can draw them at their intrinsic size.
	 */
	Drawable errorIndicator = null;
	private Drawable passIndicator = null;
	private Resources resources = null; 
	/**
	 * These hold codes from the check methods, where 7 means valid. The starting value 0 matches
	 * no case in setPasswordError, so no field shows anything until a check has run.
	 */
	int oldPasswordStatus = 0;
	int newPasswordStatus = 0;
	int confirmPasswordStatus = 0;
	/**
	 * Created on the first valid submit. It is quit and set to null when back is pressed on the
	 * progress dialog or in onDestroy, so the next submit starts a fresh thread.
	 */
	HandlerThread workThread = null;
	ChangePassWordHandler workHandler = null;
	Handler uiHandler = null;
    /**
     * Trimmed input values stored by commitPasswordChange and read afterwards by
     * requestPasswordChange.
     */
    String oldPassword;
    String newPassword;
    String confirmPassword;
    BBKAccountManager accountManager;
    
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard visible while the password fields are on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(MResource.getIdByName(context, "layout", "change_password"));
		titleLeftButton = (Button)this.findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		titleLeftLayout = (LinearLayout)this.findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn_layout"));
		
		titleRightButton = (Button)this.findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
	    // Submit stays disabled until updateCommitButtonState sees all three statuses at 7.
	    titleRightButton.setEnabled(false);
	    
	    findViewById(getViewId("old_password_layout"));
	    oldPasswordInput = (EditText)findViewById(getViewId("old_password_input"));
	    
	    newPasswordInput = (EditText)findViewById(getViewId("new_password_input"));
	    
	    confirmPasswordInput = (EditText)findViewById(getViewId("confirm_password_input"));

	    oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    
	    newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    
	    confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

	    resources = this.getResources();
	    errorIndicator = resources.getDrawable(getDrawableId("indicator_input_error"));
	    errorIndicator.setBounds(0, 0, errorIndicator.getIntrinsicWidth(), errorIndicator.getIntrinsicHeight());
	    passIndicator = resources.getDrawable(getDrawableId("indicator_input_pass"));
	    passIndicator.setBounds(0, 0, passIndicator.getIntrinsicWidth(), passIndicator.getIntrinsicHeight());

	    
	    titleLeftLayout.setOnClickListener(new ChangePassWordCloseListener(this));
	    titleLeftButton.setOnClickListener(new ChangePassWordBackListener(this));
	    titleRightButton.setOnClickListener(new ChangePassWordSubmitListener(this));
	    
	    // Each field gets a focus listener and a text watcher, both built with this activity.
	    oldPasswordInput.setOnFocusChangeListener(new OldPwdFocusListener(this)); 
	    oldPasswordInput.addTextChangedListener(new OldPwdTextWatcher(this));

	    newPasswordInput.setOnFocusChangeListener(new NewPwdFocusListener(this));  
	    newPasswordInput.addTextChangedListener(new NewPwdTextWatcher(this));

	    confirmPasswordInput.setOnFocusChangeListener(new ConfirmPwdFocusListener(this));  
	    confirmPasswordInput.addTextChangedListener(new ConfirmPwdTextWatcher(this));
	    
	    accountManager = new BBKAccountManager(this);
	    Intent intent = getIntent();
	    intent.getStringExtra("uuid");
	    // Of the intent extras, only the type is kept.
	    type = intent.getIntExtra("type", 0);
	}


	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ChangePassWordActivityLog", "ChangePassWordActivity,onResume");
	}

	public void onClick(View v) {
	}
	
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		// Id 0 is the loading dialog. This activity is its key listener, so back presses on it
		// reach onKey.
		case 0:
			VivoProgressDialog progressDialog = new VivoProgressDialog(this, 
					getString(
							MResource.getIdByName(this.getApplication(), "string", "vivo_loading_string")));
			progressDialog.setOnKeyListener(this);
			return progressDialog;
		// Id 100 is requested by commitPasswordChange when there is no network connection.
		case 100:
			DialogUtil dialogUtil = new DialogUtil(this, this);
			dialogUtil.createDialog(100);
			break;
		default:
			Log.d("ChangePassWordActivityLog", "Unsupport type");
			break;
			
		}
		return super.onCreateDialog(id, args);
	}
	
	
	// Shows the message that matches a password status code on the given input
	void setPasswordError(int errorCode, EditText editText){
		// Codes 1, 2, 3, 5, 6 and 8 show an error message with the error icon. Code 7 clears the
		// message but shows the pass icon, code 4 clears both, and any other code, including the
		// initial 0, leaves the field unchanged.
		switch(errorCode){
		case 1:
			editText.setError(getString(getStringId("vivo_password_empty_wrong")), errorIndicator);
			break;
		case 2:
			editText.setError(getString(getStringId("vivo_password_formatless_wrong")), errorIndicator);
			break;
		case 3:
			editText.setError(getString(getStringId("vivo_password_formatmore_wrong")), errorIndicator);
			break;
		case 5:
			editText.setError(getString(getStringId("vivo_password_format_character_wrong")), errorIndicator);
			break;
		case 6:
			editText.setError(getString(getStringId("vivo_password_confirm_wrong")), errorIndicator);
			break;
        case 8:
            editText.setError(getString(getStringId("vivo_confirm_password_empty_wrong")), errorIndicator);
            break;
		case 7:
			editText.setError(null, passIndicator);
			break;
		case 4:
			editText.setError(null, null);
			break;
		default:
		}
	}
	
	/**
	 * When passwordFinished is false (typing), an empty or short value gives 4 so that no error
	 * appears too early. On submit, an empty value gives 1 and a short one gives 2. A value over
	 * 16 characters gives 3 in both modes. For example, "abc" gives 4 while typing and 2 on
	 * submit, "abcd 123" gives 5, and "abcd1234" gives 7.
	 */
	static int checkNewPassword(boolean passwordFinished, String password){
	    Log.d("ChangePassWordActivityLog", "passwordFinished=" + passwordFinished);
		char one = ' ';
	    int length = password.length();
	    if(length == 0){
	    	if(passwordFinished){
	    		return 1;
	    	} else {
	    		return 4;
	    	}
	    } else if(length < 6 || length > 16){
	        if(length < 6){        	
	            if(passwordFinished){
	            	return 2;
	            } else {
	            	return 4;
	            }
	        } else {
	        	return 3;
	        }
	    } else {
	    	for(int i = 0; i < length; i++){
	    		one = password.charAt(i);
                if (one > ' ' && one <= '\u007f') {
                	continue;
                } else {
                	 Log.d("ChangePassWordActivityLog", "PASSWORD_FORMAT_CHARACTER_WRONG");
                	return 5;
                }
	    	}
	    	return 7;
	    }
	}
	
	/**
	 * Uses the same codes as checkNewPassword, tested in this order: empty (8 on submit),
	 * different from password (6 on submit), length, then characters. For example, password
	 * "abcd1234" with confirmation "abcd123" gives 6 on submit and 4 while typing.
	 */
	static int checkConfirmPassword(boolean passwordFinished, String password, String confirmPassword){
		char one = ' ';
		int length = confirmPassword.length();
		if(length == 0){
			if(passwordFinished){
				return 8;
			} else {
				return 4;
			}
		} else if(!confirmPassword.equals(password)) {
			if(passwordFinished){
				return 6;
			} else {
				return 4;
			}
		} else if(length < 6 || length > 16){
	        if(length < 6){
	            if(passwordFinished){
	            	return 2;
	            } else {
	            	return 4;	            }
	        } else {
	        	return 3;
	        }
		} else {
	    	for(int i = 0; i < length; i++){
	    		// At this point password equals confirmPassword, so scanning password gives the
	    		// same result.
	    		one = password.charAt(i);
                if (one > ' ' && one <= '\u007f') {
                	continue;
                } else {
                	Log.d("ChangePassWordActivityLog", "PASSWORD_FORMAT_CHARACTER_WRONG");
                	return 5;
                }
	    	}
	    	return 7;
	    }
	}

	/**
	 * Back on the progress dialog stops the pending work by quitting the worker looper, then
	 * dismisses dialog 0, and returning true consumes the key. Any other key returns false so that
	 * it gets default handling.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.d("ChangePassWordActivityLog", "onKey,keyCode=" + keyCode);
			if(workThread != null){
				workThread.quit();
				workThread = null;
			}
			dismissProgressDialog(0);
			return true;
		}
		return false;
	}
	
	final void showDialogSafely(int id){
	    // Skips showing the dialog once the activity is finishing.
	    if (!isFinishing()) {
	        showDialog(id);
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// No request code triggers any action: 100 is ignored quietly and any other code is
		// logged.
		switch(requestCode){
		case 100:
			break;
		default:
			Log.e("ChangePassWordActivityLog", "Unsupport type");
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Quits the worker so that its looper does not outlive the activity.
		if(workThread != null){
			workThread.quit();
			workThread = null;
		}
	}
	
	private int getDrawableId(String drawableName){
	    return MResource.getIdByName(context, "drawable", drawableName);
	}
	
	final int getStringId(String stringName){
	    return MResource.getIdByName(context, "string", stringName);
	}
	
	private int getViewId(String name){
	    return MResource.getIdByName(context, "id", name);
	}

	// Sends the old and new password hashes to the server
	Map<String, String> requestPasswordChange(){
	    // Needs oldPassword and newPassword to have been set by commitPasswordChange. If the uuid
	    // is null or empty, the account id is sent in its place. Only the MD5.encode32 forms of
	    // the passwords go into the request, and the method returns the parameter map it sent.
	    String uuid = accountManager.getUuid();
	    if(uuid == null || uuid.equals("") || TextUtils.isEmpty(uuid)){
	        uuid = accountManager.getAccountId();
	    }
	    HashMap<String, String> params = new HashMap<String, String>();
	    params.put("uuid", uuid);
	    params.put("oldPwd", MD5.encode32(oldPassword));
	    params.put("newPwd", MD5.encode32(newPassword));
	    params.put("e", "1");
	    HttpConnect connect = new HttpConnect(this, null, null);
	    connect.connect(Contants.ACCOUNT_BIND_UPDATE_PASSWORD_URL, null, params, 1, 1, null, new ChangePwdResponse(this, (byte) 0));
	    return params;
	}

	void dismissProgressDialog(int id){
	    // dismissDialog throws IllegalArgumentException for an id that was never shown through
	    // showDialog. This happens when showDialogSafely skipped the dialog because the activity
	    // was finishing. The exception is only printed.
	    try {
	        dismissDialog(id);
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    }
	}

	// Validates all three inputs and, when they pass, starts the change request
	void commitPasswordChange(){
	    oldPassword = oldPasswordInput.getEditableText().toString().trim();
	    newPassword = newPasswordInput.getEditableText().toString().trim();
	    confirmPassword = confirmPasswordInput.getEditableText().toString().trim();
	    // The old password is only checked for being non-blank, so any non-blank value gets 7.
	    if(oldPassword != null && !oldPassword.trim().equals("")){
	        oldPasswordStatus = 7;
	    } else {
	        oldPasswordStatus = 1;
	    }
	    // Both checks run in submit mode, so empty and too-short values now produce real errors
	    // instead of the neutral 4.
	    newPasswordStatus = checkNewPassword(true, newPassword);
	    confirmPasswordStatus = checkConfirmPassword(true, newPassword, confirmPassword);
	    // The old field changes only when it fails. The new and confirm fields are always updated,
	    // so a valid value in them shows the pass icon.
	    if(oldPasswordStatus != 7){
	        setPasswordError(oldPasswordStatus, oldPasswordInput);
	    }
	    setPasswordError(newPasswordStatus, newPasswordInput);
	    setPasswordError(confirmPasswordStatus, confirmPasswordInput);
	    if(oldPasswordStatus == 7 && newPasswordStatus == 7 && confirmPasswordStatus == 7){
	        // The thread is started before the handler is built because the handler needs the
	        // thread's looper.
	        if(workThread == null){
	            workThread = new HandlerThread("com.evmerel.CHANGE_PASSWD");
	            workThread.start();
	            workHandler = new ChangePassWordHandler(this, workThread.getLooper());
	        }
	        if(uiHandler == null){
	            uiHandler = new ChangePassWordUiHandler(this, (byte) 0);
	        }
	        // Connection type 0 means there is no connection: the no-network dialog is shown and
	        // nothing is posted.
	        if(NetworkUtilities.getConnectionType(this) == 0){
	            Log.d("ChangePassWordActivityLog", "NetworkUtilities.CONNECTION_TYPE_NULL");
	            showDialogSafely(100);
	            return;
	        }
	        // The progress dialog is shown before the worker message is posted, and type chooses
	        // between message 1 and message 0.
	        showDialogSafely(0);
	        if(type == 1){
	            workHandler.sendEmptyMessage(1);
	            return;
	        }
	        workHandler.sendEmptyMessage(0);
	    }
	}

	void updateCommitButtonState(){
	    // The old status is set to 7 here, so whether the button is enabled depends only on the
	    // new and confirm statuses.
	    oldPasswordStatus = 7;
	    if(oldPasswordStatus == 7 && newPasswordStatus == 7 && confirmPasswordStatus == 7){
	        titleRightButton.setEnabled(true);
	        return;
	    }
	    titleRightButton.setEnabled(false);
	}
}
