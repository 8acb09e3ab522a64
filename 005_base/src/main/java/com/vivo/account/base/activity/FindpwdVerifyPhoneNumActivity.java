/*
 * Drives the phone-verification step of password recovery: onCreate shows the account masked,
 * starts a VerifyCodeCountDownTimer and immediately sends request 20 through sendVerifyRequest.
 * That method lazily creates a worker HandlerThread with a VerifyPhoneHandler, plus a
 * FindpwdVerifyHandler on the main side. It then either shows network dialog 100, or shows
 * progress dialog 0 and posts the request code to the worker. requestVerifyCode and
 * commitVerifyCode build the account, uuid and code parameters and hand them to HttpConnect
 * together with their responders. A RESULT_OK from a child activity finishes this one with
 * RESULT_OK, and onDestroy quits the worker thread.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class FindpwdVerifyPhoneNumActivity extends Activity implements
		DialogInterface.OnKeyListener {
	
	EditText phoneInput = null;

	Button getCodeButton = null;

	Handler verifyHandler = null;

	VerifyCodeCountDownTimer countDownTimer = null;

	private Button titleLeftButton;

	Button titleRightButton;

	private Resources resources = null;

	private Drawable errorIcon = null;

	private Drawable passIcon = null;

	String phoneNum = null;

	String account;
	
	String uuid;
	
	private TextView titleView;

	/**
	 * The worker thread and its handler are created together, so threadHandler is set whenever
	 * workerThread is.
	 */
	private HandlerThread workerThread = null;

	private VerifyPhoneHandler threadHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("VerifyMobileNumLog", "***********************onCreate");
		getWindow().setSoftInputMode(5);
		this.setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_verify_phone_num"));
		titleLeftButton = (Button) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "titleLeftBtn"));
		titleRightButton = (Button) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "titleRightBtn"));
		titleView = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "titleview"));
		((LinearLayout) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_name_input_layout")))
				.setVisibility(View.GONE);
		titleView.setText(MResource.getIdByName(getApplication(), "string",
				"vivo_find_password"));

		phoneInput = (EditText) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "phone_num_verify_input"));
		((EditText) this.findViewById(MResource.getIdByName(getApplication(),
				"id", "account_name_input"))).setVisibility(View.GONE);
		getCodeButton = (Button) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "get_verify_code"));
		getCodeButton.setOnClickListener(new VerifyPhoneNumNextListener(this));
		titleLeftButton.setOnClickListener(new VerifyPhoneNumCancelListener(
				this));
		titleRightButton.setText(getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"vivo_next_step")));
		// The next-step button starts disabled; getCodeButton is also disabled below while the
		// countdown begins.
		titleRightButton.setEnabled(false);
		titleRightButton.setOnClickListener(new VerifyPhoneClickListener(this));
		phoneInput.addTextChangedListener(new VerifyCodeInputWatcher(this));

		resources = this.getResources();
		errorIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_error"));
		// Bounds are set to the intrinsic size because a Drawable draws nothing useful until its
		// bounds are set, for example when passed to setCompoundDrawables.
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
				errorIcon.getIntrinsicHeight());
		passIcon = resources.getDrawable(MResource.getIdByName(getApplication(),
				"drawable", "vivo_indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(),
				passIcon.getIntrinsicHeight());

		Intent intent = getIntent();
		// The launching intent must carry extras with "account" and "uuid"; a missing bundle or
		// account makes onCreate throw a NullPointerException.
		Bundle bundle = intent.getExtras();
		account = bundle.getString("account");
		TextView phoneNumTip = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "phone_num_tip"));
		phoneNumTip.setVisibility(View.VISIBLE);
		// Needs an account of at least 11 characters, otherwise substring throws; for example
		// "12345678901" is shown as "123****8901", keeping characters 0-2 and 7-10.
		phoneNumTip.setText(account.substring(0, 3) + "****"
				+ account.substring(7, 11));
		uuid = bundle.getString("uuid");
		getCodeButton.setEnabled(false);
		// The timer receives 120 * 500 = 60000 and 1 * 1000 = 1000, and it is started before the
		// first request goes out.
		countDownTimer = new VerifyCodeCountDownTimer(this,
				120 * 500, 1 * 1000);
		countDownTimer.start();
		sendVerifyRequest(20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any other result code, including a cancelled child, leaves this screen open.
		if (RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		}
	}

	final void sendVerifyRequest(int requestType) {
		// Only the first call creates the thread, so later calls reuse the same worker, and their
		// messages queue in order on one looper.
		if (workerThread == null) {
			workerThread = new HandlerThread("com.example.CIMMIT_VERIFY_CODE");
			// The thread must be started before getLooper(), which returns null for an unstarted
			// thread and otherwise blocks until the looper exists.
			workerThread.start();
			threadHandler = new VerifyPhoneHandler(this,
					workerThread.getLooper());
		}
		if (verifyHandler == null) {
			verifyHandler = new FindpwdVerifyHandler(this, (byte) 0);
		}
		// Connection type 0 is handled as no network: the network dialog is shown and no message
		// is posted, so nothing is sent.
		if (NetworkUtilities.getConnectionType(FindpwdVerifyPhoneNumActivity.this) == 0) {
			showDialogIfAlive(100);
		} else {
			// The progress dialog goes up before the message is posted, so it is already showing
			// while the worker runs the request.
			showDialogIfAlive(0);
			threadHandler.sendEmptyMessage(requestType);
		}
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			ProgressDialog loginProgress = new ProgressDialog(this);
			loginProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loginProgress.setMessage(getText(MResource.getIdByName(
					getApplication(), "string", "vivo_loading_string")));
			loginProgress.setIndeterminate(true);
			// This activity is the key listener, so onKey swallows the back key and it cannot
			// cancel the spinner.
			loginProgress.setOnKeyListener(this);
			dialog = loginProgress;
			break;
		case 100:
			DialogUtil mDialogUtil = new DialogUtil(this, this);
			mDialogUtil.createDialog(100);
			break;
		default:
			Log.d("VerifyMobileNumLog", "Unsupport type");
		}
		// Any id that leaves dialog null defers to the superclass implementation.
		return dialog == null ? super.onCreateDialog(id, args) : dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("VerifyMobileNumLog", "onKey,keyCode=" + keyCode);
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	final void showDialogIfAlive(int id) {
		// Skips showDialog once the activity is finishing, because its window may already be going
		// away.
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	public void returnResult(Map result) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (workerThread != null) {
			// quit() stops the looper and drops any messages still queued for the worker.
			workerThread.quit();
			workerThread = null;
		}
	}

	// 提交用户输入的验证码进行校验
	Map commitVerifyCode() {
		String code = phoneInput.getEditableText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("uuid", uuid);
		params.put("code", code);
		// The result arrives in CommitVerifyCodeResponder; the returned map only echoes the parameters.
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect("https://account.example/v2/main/findPwdForValidateCode",
				null, params, 0, 1, null, new CommitVerifyCodeResponder(this, (byte) 0));
		return params;
	}

	// 请求向绑定手机发送验证码
	Map requestVerifyCode() {
		phoneInput.getEditableText();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("uuid", uuid);
		HttpConnect connect = new HttpConnect(this, null, null);
		// The response is handled by SendVerifyCodeResponder.
		connect.connect("https://account.example/v2/main/findPwdByPhoneNum",
				null, params, 0, 1, null, new SendVerifyCodeResponder(this, (byte) 0));
		return params;
	}

	// 关闭加载对话框，对话框未显示时忽略异常
	void dismissProgressDialog() {
		try {
			dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	Map getResultMap() {
		return null;
	}

	// 参数未使用，总是显示网络不可用对话框
	void showNetworkUnableDialog(int code) {
		showDialogIfAlive(100);
	}
}
