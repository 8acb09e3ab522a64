/*
 * Second step of phone-based password recovery: the phone number from the "account" extra is shown
 * with its middle digits masked, a verification code is requested at once, and a 60-second
 * VerifyCountDownTimer2 starts. Network work runs on a VerifyHandler bound to a HandlerThread
 * created on first use; sendVerifyMessage shows loading dialog 0 and sends it a message code, or
 * shows dialog 100 when there is no network. The static helpers build request maps from account,
 * uuid and the entered code and post them through HttpConnect with callback objects. When a later
 * activity returns RESULT_OK, the account is attached and the result is passed back to the caller.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class FindpwdVerifyPhoneNumActivity extends Activity implements
		DialogInterface.OnKeyListener {
	/**
	 * Despite its name, commitVerifyCode reads the entered verification code from this field.
	 */
	EditText phoneNumInput = null;
	Button getCodeButton = null;
	Button titleRightButton;
	Handler handler = null;
	/**
	 * Started in onCreate with a 60000 ms run and a 1000 ms tick.
	 */
	VerifyCountDownTimer2 countDownTimer = null;
	private Resources resources = null;
	/**
	 * Both icons get bounds at their intrinsic size in onCreate, so they can be drawn without
	 * further sizing.
	 */
	private Drawable errorIcon = null;
	private Drawable passIcon = null;
	String phoneNum = null;
	String account = null;
	String uuid = null;
	String verifyCode = null;
	private LinearLayout titleLeftLayout;
	private TextView titleView;

	private HandlerThread verifyThread = null;
	private VerifyHandler verifyHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("VerifyMobileNumLog", "***********************onCreate");
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_verify_phone_num"));
		titleLeftLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleLeftBtn"));
		titleRightButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleRightBtn")); 
		titleView = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleview")); 
		/*
		 * 隐藏帐号输入区域
		 */
		LinearLayout acc_name_input = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id",
						"account_name_input_layout"));
		// The account entry row and field are hidden because the account arrives in the intent.
		acc_name_input.setVisibility(View.GONE);
		titleView.setText(MResource.getIdByName(getApplication(), "string",
				"vivo_find_password"));

		phoneNumInput = (EditText) findViewById(MResource.getIdByName(
				getApplication(), "id", "phone_num_verify_input"));

		EditText account_input = (EditText) findViewById(MResource
				.getIdByName(getApplication(), "id", "account_name_input"));
		account_input.setVisibility(View.GONE);

		getCodeButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "get_verify_code"));
		getCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));

		titleLeftLayout.setOnClickListener(new VerifyPhoneTitleLeftClickListener(this));
		titleRightButton.setText(getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"vivo_next_step")));
		// The next-step button starts disabled; PhoneTextWatcher receives the activity and watches
		// the code input.
		titleRightButton.setEnabled(false);
		titleRightButton.setOnClickListener(new VerifyNextClickListener(this));

		phoneNumInput.addTextChangedListener(new PhoneTextWatcher(this));

		resources = getResources();

		errorIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_error"));
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
				errorIcon.getIntrinsicHeight());
		passIcon = resources.getDrawable(MResource.getIdByName(getApplication(),
				"drawable", "vivo_indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(),
				passIcon.getIntrinsicHeight());

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras bundle and "account" must be present, and account at least 11 characters long
		// for substring(7, 11); e.g. "12345678901" is shown as "123****8901".
		account = bundle.getString("account");
		/** 显示手机号提示信息（中间四位隐藏） */
		((TextView) findViewById(MResource.getIdByName(getApplication(), "id",
				"phone_num_tip"))).setVisibility(View.VISIBLE);
		((TextView) findViewById(MResource.getIdByName(getApplication(), "id",
				"phone_num_tip"))).setText(account.substring(0, 3) + "****"
				+ account.substring(7, 11));

		/** 暂存uuid */
		uuid = bundle.getString("uuid");

		// The code button stays disabled while the countdown runs, and message code 20 requests
		// the first code as soon as the screen opens.
		getCodeButton.setEnabled(false);
		countDownTimer = new VerifyCountDownTimer2(this, 60000L, 1000L);
		countDownTimer.start();
		sendVerifyMessage(20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK passes the returned data back with the account added, so
		// data must be non-null then.
		if (RESULT_OK == resultCode) {
			VivoLog.e("222222222222222");
			data.putExtra("account", account);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/** 向后台线程发送消息，无网络时显示网络错误对话框 */
	final void sendVerifyMessage(final int what) {
		// Thread and handler are made once and reused; onDestroy quits the thread.
		if (verifyThread == null) {
			verifyThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
			verifyThread.start();
			verifyHandler = new VerifyHandler(this, verifyThread.getLooper());
		}

		if (handler == null) {
			handler = new VerifyMessageHandler(this, (byte) 0);
		}

		// Connection type 0 means no network, so only dialog 100 is shown and nothing is sent to
		// the worker.
		if (NetworkUtilities
				.getConnectionType(FindpwdVerifyPhoneNumActivity.this) == 0) {
			showDialogSafely(100);
			return;
		} else {
			showDialogSafely(0);
			verifyHandler.sendEmptyMessage(what);
		}
	}

	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		// Loading dialog; since onKey consumes the back key, the user cannot close it while a
		// request runs.
		case 0:
			VivoProgressDialog dialog = new VivoProgressDialog(
					FindpwdVerifyPhoneNumActivity.this,
					FindpwdVerifyPhoneNumActivity.this.getString(MResource
							.getIdByName(getApplication(), "string",
									"vivo_loading_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		case 100:
			DialogUtil dialogUtil = new DialogUtil(
					FindpwdVerifyPhoneNumActivity.this, this);
			dialogUtil.createDialog(100);
			break;
		default:
			Log.d("VerifyMobileNumLog", "Unsupport type");
			break;
		}
		return super.onCreateDialog(id, args);
	}

	/**
	 * 对话框按键监听处理
	 * 
	 * @param dialog
	 *            - 对话框
	 * @param keyCode
	 *            - 按键value
	 * @param event
	 *            - 按键事件类型
	 * @return 是否消费掉该事件。
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("VerifyMobileNumLog", "onKey," + "keyCode=" + keyCode);
			// Consumes the back key for every dialog using this listener and cancels nothing,
			// unlike the first recovery screen.
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * 显示对话框
	 */
	final void showDialogSafely(int id) {
		/**
		 * activity未结束时才显示dialog
		 */
		if (!isFinishing()) {
			// Unlike FindPasswordActivity, no current dialog id is recorded here.
			showDialog(id);
		}
	}

	/**
	 * 处理网络请求后的返回结果
	 * 
	 * @param result
	 */
	public void returnResult(Map result) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (verifyThread != null) {

			verifyThread.quit();
			verifyThread = null;
		}
	}

	/** 提交输入的验证码进行校验 */
	static Map commitVerifyCode(FindpwdVerifyPhoneNumActivity activity) {
		// The code is trimmed and kept in verifyCode; the returned map is the set of request
		// parameters, not the server reply.
		activity.verifyCode = activity.phoneNumInput.getEditableText().toString().trim();
		HashMap map = new HashMap();
		map.put("account", activity.account);
		map.put("uuid", activity.uuid);
		map.put("code", activity.verifyCode);
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.connect(Contants.ACCOUNT_FINDPWDFORVALIDATECODE_URL, null, map, 0, 1, null,
				new CommitVerifyCodeCallback(activity, (byte) 0));
		return map;
	}

	/** 通过手机号找回密码的请求 */
	static Map requestVerifyCode(FindpwdVerifyPhoneNumActivity activity) {
		// Asks the server to send a code for this account and uuid; RequestVerifyCodeCallback
		// handles the reply.
		HashMap map = new HashMap();
		map.put("account", activity.account);
		map.put("uuid", activity.uuid);
		HttpConnect connect = new HttpConnect(activity, null, null);
		connect.connect(Contants.ACCOUNT_FINDPASSWORD_BY_PHONE_URL, null, map, 0, 1, null,
				new RequestVerifyCodeCallback(activity, (byte) 0));
		return map;
	}

	/** 关闭加载对话框 */
	static void dismissProgressDialog(FindpwdVerifyPhoneNumActivity activity) {
		// dismissDialog throws IllegalArgumentException when dialog 0 was never shown, so that
		// case is caught.
		try {
			activity.dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	static Map getVerifyResult(FindpwdVerifyPhoneNumActivity activity) {
		return null;
	}

	/** 显示网络错误对话框，传入的参数不使用 */
	static void showNetworkErrorDialog(FindpwdVerifyPhoneNumActivity activity, int id) {
		activity.showDialogSafely(100);
	}

}
