/*
 * Runs the second step of registering an account: the user has been sent a verification code by
 * SMS or email, and now enters that code plus a password to finish. onCreate resumes the resend
 * countdown saved for this account in RegisterManager, and onDestroy writes it back under the same
 * account. A commit goes through commitVerifyCode, which posts message 19 to a handler on a lazily
 * started worker thread, while register sends the hashed password and code over HttpConnect.
 * Separate listener, handler and callback classes reach this activity's package-private fields
 * through the static helpers below. returnResult and onActivityResult pass the outcome back to the
 * caller or hand off to LoginActivity.
 */
package com.vivo.account.base.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Contants;
import com.vivo.account.base.GetVerifyCodeManager;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.RegisterManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements DialogInterface.OnKeyListener so that key events from the loading dialog (id 0) reach
 * onKey here.
 */
public class PhoneRegisterCommitActivity extends VivoGameSDKBaseActvitiy implements DialogInterface.OnKeyListener {

	public static final String USER_NAME = "user_name";
	public static final String IS_EMAIL = "isEmail";
	public static final String TIME = "time";

	Map params;

	Context context = this;

	EditText codeInput = null;
	EditText pwdInput = null;
	FrameLayout getVerifyCodeLayout = null;
	TextView getVerifyCodeStart = null;
	TextView getVerifyCodeEnd = null;
	/**
	 * Built when the object is constructed and passed to GetVerifyCodeManager as the receiver for
	 * verify-code requests; commitVerifyCode rebuilds it if it has been set to null.
	 */
	Handler verifyCodeHandler = new RegisterCommitHandler2(this, (byte) 0);

	private LinearLayout titleLeftLayout;
	private RelativeLayout totalLayout;
	private Button commitButton;

	private Resources resources = null;
	private Drawable errorDrawable = null;
	private Drawable passDrawable = null;

	String accountNumber = "";
	String password;
	HandlerThread handlerThread = null;

	/**
	 * Runs on handlerThread's looper; only commitVerifyCode creates it, together with that thread.
	 */
	RegisterCommitHandler threadHandler = null;

	String authToken = null;
	boolean pcsCancled = false;

	VivoAccountManager vivoAccountManager;
	BBKAccountManager bbkAccountManager;

	public static final int REGIST_SUCCESS = 5;
	private TextView titleView;
	private TextView accountLabel;
	private boolean isEmailAccount = false;

	private LinearLayout switchSecretLayout;
	ImageView switchSecretButton;
	boolean verifyPending = false;

	public static boolean isfinished = false;
	RegisterCommitCountDownTimer countDownTimer = null;
	private RegisterManager registerManager;
	/**
	 * Default countdown length in milliseconds; onCreate replaces it with the account's stored
	 * value when that value is nonzero.
	 */
	private long countDownMillis = 60000L;
	/**
	 * In this class it is only assigned in onCreate and saved again in onDestroy, keyed by
	 * accountNumber.
	 */
	long releaseTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("PhoneRegisterCommitActivity","***********************onCreate***********************");
		// Layout, view ids, strings and drawables are all looked up by name through MResource
		// instead of compiled R constants.
		setContentView(MResource.getIdByName(getApplication(), "layout","vivo_phone_register_commit_layout"));
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		registerManager = new RegisterManager(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			accountNumber = intent.getStringExtra(USER_NAME);
			isEmailAccount = intent.getBooleanExtra(IS_EMAIL, false);
		}
		
		VivoLog.e("PhoneRegisterCommitActivity"," mAccountNumber: " + accountNumber + " isEmail: " + isEmailAccount);
		if (!TextUtils.isEmpty(accountNumber)) {
			// A stored value of 25000 starts the timer at 25000 ms with 1000 ms ticks. Zero means
			// nothing is stored, so the 60000 ms default stays.
			releaseTime = registerManager.getTimeByUser(accountNumber);
			VivoLog.e("PhoneRegisterCommitActivity"," releaseTime: " + releaseTime);
			if (releaseTime != 0) {
				countDownMillis = releaseTime;
			}
		}

		totalLayout = (RelativeLayout)findViewById(MResource.getIdByName(getApplication(), "id",
				"vivo_login_total_layout"));
		// Touching the root layout is handled by hideKeyboradListener, which is inherited from the
		// base activity.
		totalLayout.setOnTouchListener(hideKeyboradListener);

		// 设置密码显示按钮
		switchSecretButton = (ImageView) findViewById(MResource
				.getIdByName(getApplication(), "id", "switch_secret_btn"));
		switchSecretLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "switch_secret_btn_layout"));
		// 设置顶部标题
		titleLeftLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleLeftBtn"));
		commitButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "commit_register_btn"));
		this.pwdInput = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "pwd_input"));
		this.codeInput = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "phone_num_verify_input"));
		accountLabel = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "show_accout_label"));
		titleView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
				"vivo_title"));
		switchSecretLayout.setOnClickListener(new PasswordVisibilityClickListener(this));
		
		// The email flag picks the title, the code hint and the label text; the label is filled
		// with the account only when the account is non-empty.
		if(isEmailAccount){
			titleView.setText(MResource.getIdByName(this, "string",  "vivo_account_registe_email"));
			codeInput.setHint(MResource.getIdByName(this, "string",  "vivo_email_verify")); 
			if (!TextUtils.isEmpty(accountNumber)) {
				accountLabel.setText(context.getString(MResource.getIdByName(this, "string",  "vivo_has_send_msg_to_email"), accountNumber));
			}
		}else{
			titleView.setText(MResource.getIdByName(this, "string",  "vivo_account_registe_phone"));
			codeInput.setHint(MResource.getIdByName(this, "string",  "vivo_phone_num_verify"));
			if (!TextUtils.isEmpty(accountNumber)) {
				accountLabel.setText(context.getString(MResource.getIdByName(this, "string",  "vivo_has_send_msg_to_phone"), accountNumber));
			}
		}
		
		getVerifyCodeLayout = (FrameLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "get_verify_code_layout"));
		getVerifyCodeStart = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "get_verify_code_start"));
		getVerifyCodeEnd = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "get_verify_code_end"));

		getVerifyCodeLayout
				.setOnClickListener(new GetVerifyCodeClickListener2(this));
		titleLeftLayout
				.setOnClickListener(new RegisterCancelClickListener(this));
		commitButton
				.setOnClickListener(new RegisterCommitClickListener(this));

		resources = this.getResources();
		errorDrawable = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_error"));
		errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(),
				errorDrawable.getIntrinsicHeight());

		passDrawable = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_pass"));
		passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(),
				passDrawable.getIntrinsicHeight());
		
		// Created only after countDownMillis is settled, and started at the end of onCreate after
		// the account managers exist.
		countDownTimer = new RegisterCommitCountDownTimer(this, countDownMillis, 1000);
		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);
		countDownTimer.start();
		// Every registration here is matched by unregisterReceiver in onDestroy; a broadcast with
		// this action goes to RegisterCommitFinishReceiver.
		registerReceiver(finishReceiver, new IntentFilter("PhoneRegisterCommitActivity_action"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Records event "014" each time the screen resumes, not only on the first start.
		FunctionUtils.saveEventValues("014", "——", context);
	}

	/**
	 * 返回结果
	 * 
	 * @param params
	 */
	public void returnResult(Map params, String time) {

		// Copies every map entry whose key is non-null; the values must be Strings, otherwise the
		// assignment inside the loop throws ClassCastException.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> set : ((Map<String, String>) params)
				.entrySet()) {
			String key = set.getKey();
			String value = set.getValue();
			if (key != null) {
				bundle.putString(key, value);
			}
		}
		// The time string is stored under "LoginResult", and the password is read again from the
		// input field and trimmed.
		bundle.putString("LoginResult", time);
		bundle.putString("account", this.accountNumber);
		bundle.putString("pwd", this.pwdInput.getEditableText().toString()
				.trim());
		bundle.putString("authtoken", this.authToken);

		intent.putExtras(bundle);

		String webLogin = getIntent().getStringExtra("fromaddsubaccount");

		// If the caller passed fromaddsubaccount "1", the credentials are saved, an open login
		// dialog is told by broadcast, and LoginActivity is started; the caller receives no
		// result.
		if (!TextUtils.isEmpty(webLogin) && webLogin.equals("1")) {
			String pwd = this.pwdInput.getEditableText().toString().trim();
			bbkAccountManager.saveAccount(accountNumber, pwd, null);
			this.sendBroadcast(new Intent("logindialogactivity_action"));
			Intent loginIntent = new Intent(context, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		} else {
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 返回结果
	 * 
	 * @param params
	 */
	public void returnResult(Map params) {

		// Unlike the two-argument version, this one returns the password saved by register rather
		// than re-reading the field, and it sets the result without finishing.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> set : ((Map<String, String>) params)
				.entrySet()) {
			String key = set.getKey();
			String value = set.getValue();
			if (key != null) {
				bundle.putString(key, value);
			}
		}
		bundle.putString("account", this.accountNumber);
		bundle.putString("pwd", this.password);
		bundle.putString("authtoken", this.authToken);

		intent.putExtras(bundle);
		Log.d("PhoneRegisterCommitActivity", "pcsCancle=" + pcsCancled);

		setResult(RESULT_OK, intent);
	}

	/**
	 * Initialised when the object is constructed, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver finishReceiver = new RegisterCommitFinishReceiver(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("PhoneRegisterCommitActivity", "requestCode" + requestCode
				+ "resultCode" + resultCode);
		// For request 0 with RESULT_OK, a normal caller gets the child's data passed straight
		// through, while the sub-account flow saves the returned credentials and opens
		// LoginActivity. For request 1, RESULT_OK is passed on, code 20 is passed on as a bare
		// result code, and code 21 finishes without setting a result; any other result keeps the
		// screen open.
		switch (requestCode) {
		case 0:

			String webLogin = getIntent()
					.getStringExtra("fromaddsubaccount");

			if (resultCode == RESULT_OK
					&& (TextUtils.isEmpty(webLogin) || !webLogin.equals("1"))) {
				setResult(RESULT_OK, data);
				finish();
				return;
			} else if (resultCode == RESULT_OK && !TextUtils.isEmpty(webLogin)
					&& webLogin.equals("1")) {

				// data must be non-null on this path because its extras are read without a check.
				String account = data.getStringExtra("account");
				String pwd = data.getStringExtra("pwd");
				bbkAccountManager.saveAccount(account, pwd, null);
				this.sendBroadcast(new Intent(
						"logindialogactivity_action"));
				Intent loginIntent = new Intent(context, LoginActivity.class);
				startActivity(loginIntent);
				finish();
				return;
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				this.finish();
				return;
			} else if (resultCode == 20) {
				setResult(20);
				this.finish();
				return;
			} else if (resultCode == 21) {
				this.finish();
				return;
			}
			break;
		default:
			Log.e("PhoneRegisterCommitActivity", "Unsupport type");
			break;
		}

	}

	/**
	 * dismissDialog throws IllegalArgumentException for an id that was never shown, so catching it
	 * makes repeated or early dismissals harmless.
	 */
	final void dismissDialogSafely(int id) {
		try {
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips showing the dialog while the activity is finishing.
	 */
	final void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {

		// Id 0 builds the loading dialog with this activity as its key listener. Id 100 calls
		// DialogUtil.createDialog(100) and then returns whatever the superclass returns.
		switch (id) {
		case 0:
			VivoProgressDialog progressDialog = new VivoProgressDialog(this,
					getString((MResource.getIdByName(getApplication(),
							"string", "vivo_loading_string"))));
			progressDialog.setOnKeyListener(this);
			return progressDialog;
		case 100:
			DialogUtil dialog = new DialogUtil(this, this);
			dialog.createDialog(100);
			break;
		default:
			Log.d("PhoneRegisterCommitActivity", "Unsupport type");
			break;
		}
		return super.onCreateDialog(id, args);
	}

	boolean isLoading = false;

	/**
	 * Returning true consumes the back key, so back does not close the loading dialog; it only
	 * sets RESULT_CANCELED for when the activity later finishes.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			Log.d("PhoneRegisterCommitActivity", "onKey,keyCode=" + keyCode);
			return true;
		}
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		VivoLog.e("PhoneRegisterCommitActivity", "---------------onStop()-------------");
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Leaving with back also reports a cancelled login to VivoAccountManager.
		vivoAccountManager.vivoAccountLoginCancled();	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		VivoLog.e("PhoneRegisterCommitActivity", "---------------onDestroy()-------------");
		// Stops the countdown and saves the remaining time for this account so a reopened screen
		// resumes from it. Quitting the worker looper drops any messages still queued for
		// threadHandler.
		unregisterReceiver(finishReceiver);
		countDownTimer.cancel();
		countDownTimer = null;
		registerManager.setUserAndTime(accountNumber, releaseTime);
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
		}
	}

	/**
	 * 提交注册请求
	 */
	static Map register(PhoneRegisterCommitActivity activity) {
		// Kept in a field so that the one-argument returnResult can return the plain password
		// later.
		activity.password = activity.pwdInput.getEditableText().toString().trim();
		String code = activity.codeInput.getEditableText().toString().trim();
		HashMap map = new HashMap();
		map.put("account", activity.accountNumber);
		// The password is sent only as MD5.encode32 output, paired with "e" set to "1"; the code
		// goes as typed, trimmed.
		String md5Pwd = MD5.encode32(activity.password);
		VivoLog.e("-----------register with encoded password");
		map.put("e", "1");
		map.put("pwd", md5Pwd);
		map.put("code", code);
		// The "uuid" parameter is added only when a temporary uuid is stored.
		String tempUuid = activity.bbkAccountManager.getTempUuid();
		Log.d("PhoneRegisterCommitActivity", "********LocalUUID, uuid=" + tempUuid);
		if (!TextUtils.isEmpty(tempUuid)) {
			map.put("uuid", tempUuid);
		}
		HttpConnect connect = new HttpConnect(activity, null, null);
		// Turns off general client info and turns on SDK info for this request;
		// RegisterCommitResponse receives the reply.
		connect.setappendGreneralInfomation(false);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect(Contants.ACCOUNT_REGISTE_SUBREGFORSDK_URL, null, map, 0, 0, null,
				new RegisterCommitResponse(activity, (byte) 0));
		// The returned map holds the same parameters as the request, including the hashed
		// password.
		return map;
	}

	/**
	 * 获取账号信息，有密码时用密码，否则用token
	 */
	static Map getAccountInfo(PhoneRegisterCommitActivity activity) {
		Log.d("PhoneRegisterCommitActivity", "getAccountInfo()");
		HashMap map = new HashMap();
		map.put("userid", activity.bbkAccountManager.getAccountId());
		// Uses the saved password, hashed, when there is one; otherwise it falls back to the
		// stored token under "tk". RegisterCommitHttpCallback receives the reply.
		String savedPwd = activity.bbkAccountManager.getPassword();
		if (TextUtils.isEmpty(savedPwd)) {
			map.put("tk", activity.bbkAccountManager.getToken());
		} else {
			String pwd = activity.bbkAccountManager.getPassword();
			String md5Pwd = MD5.encode32(pwd);
			VivoLog.e("-----------get account info with encoded password");
			map.put("pwd", md5Pwd);
			map.put("e", "1");
		}
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect(Contants.ACCOUNT_GETSUBACCOUNTINFO_URL, null, map, 0, 0, null,
				new RegisterCommitHttpCallback(activity, (byte) 0));
		return map;
	}

	/**
	 * Small static accessors let the separate listener and handler classes reach this activity's
	 * dialogs and state.
	 */
	static int getDrawableId(PhoneRegisterCommitActivity activity, String name) {
		return MResource.getIdByName(activity, "drawable", name);
	}

	static void dismissLoadingDialog(PhoneRegisterCommitActivity activity) {
		activity.dismissDialogSafely(0);
	}

	static void markPcsCancled(PhoneRegisterCommitActivity activity, boolean cancled) {
		activity.pcsCancled = true;
	}

	static void showNetworkErrorDialog(PhoneRegisterCommitActivity activity, int id) {
		activity.showDialogSafely(100);
	}

	static void hideLoadingDialog(PhoneRegisterCommitActivity activity, int id) {
		activity.dismissDialogSafely(0);
	}

	static void getVerifyCode(PhoneRegisterCommitActivity activity) {
		// With an empty account no request is made and only a short toast is shown.
		if (!TextUtils.isEmpty(activity.accountNumber)) {
			HashMap map = new HashMap();
			map.put("account", activity.accountNumber);
			GetVerifyCodeManager manager = new GetVerifyCodeManager(activity.context, activity.verifyCodeHandler);
			manager.getVerifyCode(map);
			return;
		}
		Toast.makeText(activity.context, "\u8d26\u53f7\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 在工作线程中提交验证码，无网络时弹出提示框
	 */
	static void commitVerifyCode(PhoneRegisterCommitActivity activity, int what) {
		// The worker thread is created on the first commit and reused for later ones; onDestroy
		// quits it and sets the field to null.
		if (activity.handlerThread == null) {
			activity.handlerThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
			activity.handlerThread.start();
			activity.threadHandler = new RegisterCommitHandler(activity, activity.handlerThread.getLooper());
		}
		if (activity.verifyCodeHandler == null) {
			activity.verifyCodeHandler = new RegisterCommitHandler2(activity, (byte) 0);
		}
		// A connection type of 0 is treated as no network: dialog 100 is shown and nothing is
		// sent. Otherwise the loading dialog is shown first and message 19 is queued on the worker
		// thread.
		if (NetworkUtilities.getConnectionType(activity) == 0) {
			activity.showDialogSafely(100);
			return;
		}
		activity.showDialogSafely(0);
		activity.threadHandler.sendEmptyMessage(19);
	}

}
