/*
 * Runs a phone-number registration screen. onCreate looks up every view and resource by name
 * through MResource, attaches listener objects that each receive this activity, and registers a
 * broadcast receiver that onDestroy unregisters. startRequest lazily creates a background
 * HandlerThread with a RegisterActivityHandler plus a MainHandler, shows the progress dialog (id
 * 0) and posts a message code to the worker. registerAccount, getVerifyCode and getAccountInfo
 * each build a parameter map and pass it to HttpConnect together with a response listener. The two
 * returnResult overloads turn a response map into result extras; the two-argument one also ends
 * the screen.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Fields without an access modifier are package-visible, so the listener, handler and receiver
 * classes built with this activity can read and change them.
 */
public class RegisterActivity extends Activity implements OnKeyListener{
	
    EditText verifyCodeInput = null;
    EditText accountInput = null;
    EditText pwdInput = null;
    Button verifyCodeButton = null;
    private TextView readProtocolView;
	CheckedTextView showPwdButton;
	private LinearLayout showPwdLayout;
    /**
     * Null until the first startRequest call creates a MainHandler, after which the same instance
     * is reused.
     */
    Handler handler = null;
    /**
     * Built in onCreate with 60000 ms in total and a 1000 ms interval, which gives 60 one-second
     * ticks.
     */
    VerifyCodeCountDownTimer3 countDownTimer = null;
    private Resources resources = null;
    private Drawable errorDrawable = null;
    private Drawable passDrawable = null;
    private TextView emailLayout;
    private TextView oldLoginLayout;
    /**
     * Cached copies that registerAccount and getVerifyCode overwrite with the trimmed input;
     * returnResult(Map) reports these cached values, not the current text.
     */
    String account;
    String password;
    String loginTag = null;
    HandlerThread workerThread = null;
    RegisterActivityHandler workerHandler = null;
    BBKAccountManager accountManager;
    /**
     * Both returnResult overloads copy its current value, which may be null, into the "authtoken"
     * extra.
     */
    String authToken = null;
    /**
     * Set by markPcsCancelled and only logged by returnResult(Map).
     */
    boolean pcsCancelled = false;
    Map resultMap;
    private Button titleLeftButton;
    Button titleRightButton;
    Context context = this;
    boolean ready = true;
    
    @Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		Log.d ( "RegisterPhoneActivity", "***********************onCreate");
        // Asks for the soft keyboard to stay visible while this window has focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setBackgroundDrawableResource(
				android.R.color.white);
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_register_phone_layout"));
        setTitle(MResource.getIdByName(getApplication(), "string", "vivo_registe_title"));
        
		emailLayout = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe_email_layout"));
		oldLoginLayout = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_old_login_layout"));
        titleLeftButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        titleRightButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
		accountInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_name_input"));
		pwdInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "pwd_input"));
		// Read before any listener is attached, so this only captures the initial field text;
		// later request methods refresh it.
		account = accountInput.getEditableText().toString().trim();
		verifyCodeInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "phone_num_verify_input"));
		showPwdLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "show_pwd_button_layout"));
		showPwdButton = (CheckedTextView) findViewById(MResource.getIdByName(getApplication(), "id", "show_pwd_button"));
		showPwdLayout.setOnClickListener(new PasswordVisibilityClickListener(this));
		verifyCodeButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "get_verify_code"));
		
		verifyCodeButton.setOnClickListener(new RegisterActionClickListener(this));

		titleLeftButton.setOnClickListener(new RegisterBackClickListener(this));

		// Starts disabled and is not re-enabled anywhere in this class.
		titleRightButton.setEnabled(false);
		titleRightButton.setOnClickListener(new RegisterNextClickListener(this));
		verifyCodeInput.addTextChangedListener(new RegisterInputWatcher(this));
		
        verifyCodeButton.setEnabled(false);
        //check the mobile number's valid or not.
        accountInput.setOnFocusChangeListener(new MobileNumberFocusListener(this));
        accountInput.addTextChangedListener(new MobileNumberWatcher(this));
        

        resources = getResources();
        //errorDrawable to indicate mobile number error.
        errorDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
        // Drawables returned by getDrawable have empty bounds, so they draw nothing until bounds
        // are set; here they get their intrinsic size.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(),
                errorDrawable.getIntrinsicHeight());
        passDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
        passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(),
                passDrawable.getIntrinsicHeight());
		
		countDownTimer = new VerifyCodeCountDownTimer3(this, 60000, 1000);
        
        //vivo account manager
        accountManager = new BBKAccountManager(this);
		emailLayout.setOnClickListener(new RegisterEmailClickListener(this));
		oldLoginLayout.setOnClickListener(new RegisterCancelClickListener(this));
		
        readProtocolView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));
        //mobile phone register agreement
        readProtocolView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
        // setFlags replaces every existing paint flag, so anti-aliasing is listed explicitly next
        // to the underline.
        readProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        readProtocolView.setOnClickListener(new RegisterProtocolClickListener(this));
		// The receiver field is initialised during construction, so it is already non-null here;
		// the matching unregisterReceiver is in onDestroy.
		registerReceiver(receiver, new IntentFilter ("RegisterActivity_action"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Records an event on every resume, including returns from activities started here.
		FunctionUtils.saveEventValues("014", "——",
				context);
	}
	
	/**
	 * Copies each entry of the response map whose key is non-null into a bundle, assuming String
	 * keys and values. It then adds the fixed keys, reading account and password again from the
	 * input fields. If the starting intent's "fromaddsubaccount" extra is exactly "1", it saves
	 * the account, broadcasts "logindialogactivity_action" and opens LoginActivity. Otherwise it
	 * returns RESULT_OK with the bundle. Both paths finish this activity.
	 */
	public void returnResult(Map resultMap, String loginResult) {
		Intent intent = new Intent();
		
		Bundle bundle = new Bundle();
		Set<Map.Entry<String, String>> entrys = resultMap.entrySet();
		for (Map.Entry<String, String> userInfo : entrys) {
			String key = userInfo.getKey();
			String value = userInfo.getValue();
			if (key != null) {
				bundle.putString(key, value);
			}
		}

		// Added after the loop, so these keys overwrite any same-named entries from the response
		// map.
		bundle.putString("LoginResult", loginResult);
		bundle.putString("account", accountInput.getEditableText().toString().trim());
		bundle.putString("pwd", pwdInput.getEditableText().toString().trim());
		bundle.putString("authtoken", authToken);
		intent.putExtras(bundle);
		String isaddsubaccount = null;
		isaddsubaccount = this.getIntent().getStringExtra("fromaddsubaccount");
		// A missing extra, an empty one or any value other than "1" (for example "0") takes the
		// plain result path; only "1" takes the sub-account path.
		if(TextUtils.isEmpty(isaddsubaccount) || !isaddsubaccount.equals("1"))
		{
			setResult(RESULT_OK, intent);
			this.finish();
		}else{
			String account = accountInput.getEditableText().toString().trim();
			String pwd = pwdInput.getEditableText().toString().trim();

			accountManager.saveAccount(account, pwd, null);
			Intent intentfinish = new Intent("logindialogactivity_action");
			sendBroadcast(intentfinish);
			Intent loginIntent = new Intent(context, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		}
	}

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        switch(id) {
            case 0 : {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
                dialog.setIndeterminate(true);
                dialog.setOnKeyListener(this);
                return dialog;
            }
            case 100: {
                DialogUtil dialogUtil = new DialogUtil(this,this);
                dialogUtil.createDialog(100);
                break;
            }
            default : {
                Log.d ( "RegisterPhoneActivity", "Unsupport type");
                break;
            }
        }
        return super.onCreateDialog(id, args);
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_CANCELED);
        	Log.d ( "RegisterPhoneActivity", "onKey,keyCode=" + keyCode);
            return true;
        }

        return false;
    }
    
    /**
     * Skips showDialog once the activity is finishing, so a late network callback does not try to
     * attach a dialog to a window that is going away.
     */
    final void showDialogSafely(int id) {
        if(!isFinishing()){
            showDialog(id);
        }
    }
    
    /**
     * Builds the same bundle as the two-argument overload, but takes account and password from the
     * cached fields filled by registerAccount or getVerifyCode. It sets RESULT_OK without
     * finishing, so the activity stays open.
     */
    public void returnResult(Map resultMap) {
    	Intent intent = new Intent();
		
		Bundle bundle = new Bundle();

		Set<Map.Entry<String, String>> entrys = resultMap.entrySet();
		for (Map.Entry<String, String> userInfo : entrys) {
			String key = userInfo.getKey();
			String value = userInfo.getValue();
			if (key != null) {
				bundle.putString(key, value);
			}
		}
		bundle.putString("account", account);
		bundle.putString("pwd", password);
		bundle.putString("authtoken", authToken);
		intent.putExtras(bundle);
		Log.d ( "RegisterPhoneActivity", "pcsCancle="+pcsCancelled);
		setResult(RESULT_OK, intent);
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.i("RegisterPhoneActivity", "requestCode" + requestCode + "resultCode" + resultCode);
		switch(requestCode){
			case 0:
				String isaddsubaccount = null;
				isaddsubaccount = this.getIntent().getStringExtra("fromaddsubaccount");
				if(resultCode == RESULT_OK && (TextUtils.isEmpty(isaddsubaccount) || !isaddsubaccount.equals("1"))){
					setResult(RESULT_OK,intent);
					finish();
				}else if(resultCode == RESULT_OK && !TextUtils.isEmpty(isaddsubaccount) && isaddsubaccount.equals("1")){
					String account = intent.getStringExtra("account");
					String pwd = intent.getStringExtra("pwd");
					accountManager.saveAccount(account, pwd, null);
					Intent intentfinish = new Intent("logindialogactivity_action");
					sendBroadcast(intentfinish);
					Intent loginIntent = new Intent(context, LoginActivity.class);
					startActivity(loginIntent);
					finish();
				}
				break;
			case 1:
				if(resultCode == RESULT_OK)
				{
					setResult(RESULT_OK,intent);
					finish();
				}else if(resultCode == 20){
					setResult(20);
					finish();
				}else if(resultCode == 21){
					finish();
				}
               break;
			default:
				Log.e("RegisterPhoneActivity", "Unsupport type");
				break;
		}
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if (workerThread != null) {
			// quit stops the looper, so messages still queued for the worker handler are not
			// handled.
			workerThread.quit();
			workerThread = null;
		}
	}

	/**
	 * Submits the account, password and verify code to the sub-account register service.
	 */
	Map registerAccount() {
		account = accountInput.getEditableText().toString().trim();
		password = pwdInput.getEditableText().toString().trim();
		String code = verifyCodeInput.getEditableText().toString().trim();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("account", account);
		map.put("pwd", password);
		map.put("code", code);
		String tempUuid = accountManager.getTempUuid();
		Log.d ( "RegisterPhoneActivity", "********LocalUUID, uuid=" + tempUuid);
		// The uuid parameter is sent only when the account manager has a non-empty temporary uuid;
		// otherwise the request carries just account, pwd and code.
		if (tempUuid != null && tempUuid != "" && !TextUtils.isEmpty(tempUuid)) {
			map.put("uuid", tempUuid);
		}
		HttpConnect connect = new HttpConnect(this, null, null);
		// These flags configure the connection, so they are set before connect; getAccountInfo
		// leaves both at their defaults.
		connect.setappendGreneralInfomation(false);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect("https://account-service.example/v2/register/subRegForSDK", null, map, 0, 0, null,
				new RegisterResponseListener(this));
		return map;
	}

	/**
	 * Requests a verify code for the entered account.
	 */
	Map getVerifyCode() {
		verifyCodeInput.getEditableText();
		account = accountInput.getEditableText().toString().trim();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("account", account);
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.setappendGreneralInfomation(false);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect("https://account-service.example/v2/register/getRegCodeForSDK", null, map, 0, 1, null,
				new VerifyCodeResponseListener(this));
		return map;
	}

	/**
	 * Sends the account manager's current account id as "userid"; the response goes to
	 * AccountInfoResponseListener.
	 */
	Map getAccountInfo() {
		Log.d ( "RegisterPhoneActivity", "getAccountInfo()");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", accountManager.getAccountId());
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect("https://account-service.example/v2/main/getSubAccountInfo", null, map, 0, 0, null,
				new AccountInfoResponseListener(this));
		return map;
	}

	void dismissProgressDialog() {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 0 was never shown through
			// showDialog; that case is logged and ignored.
			dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	void markPcsCancelled(boolean cancelled) {
		// Sets the flag that returnResult(Map) later logs.
		pcsCancelled = true;
	}

	void showNetworkErrorDialog(int id) {
		showDialogSafely(100);
	}

	/**
	 * Starts the background thread if needed and hands the request to it,
	 * or shows the network error dialog when there is no connection.
	 */
	void startRequest(int what) {
		if (workerThread == null) {
			workerThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
			workerThread.start();
			// The handler is bound to the worker's looper, so its messages are processed off the
			// main thread.
			workerHandler = new RegisterActivityHandler(this, workerThread.getLooper());
		}
		if (handler == null) {
			handler = new MainHandler(this);
		}
		if (NetworkUtilities.getConnectionType(this) == 0) {
			showDialogSafely(100);
			return;
		}
		showDialogSafely(0);
		workerHandler.sendEmptyMessage(what);
	}

	/**
	 * Initialised during construction, before onCreate registers it.
	 */
	private BroadcastReceiver receiver = new RegisterFinishReceiver(this);
}
