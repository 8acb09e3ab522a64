/*
 * Drives the e-mail registration screen and follows the same flow as the phone screen. onCreate
 * inflates the layout, looks up each view by resource name through MResource, and wires each
 * control to a listener object that calls back into this activity's package-private fields and
 * static helpers. The next step opens PhoneRegisterCommitActivity flagged as an e-mail
 * registration, while the temporary login runs through LoginCenter with the shared handler.
 * currentDialogId links showDialogSafely, onCreateDialog, dismissDialogSafely, onKey and
 * resetDialogId. No broadcast receiver is registered, so onDestroy only calls
 * registerManager.cleanSp.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.RegisterManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.net.NetworkUtilities;

public class RegisterEmailActiviy extends VivoGameSDKBaseActvitiy implements
		DialogInterface.OnKeyListener {
	// 帐号编辑框
	EditText accountNameInput = null;
	// 切换帐号
	public static final String KEY_SWITCH_ACCOUNT = "switchAccount";
	// 消息处理
	Handler handler = new RegisterEmailHandler(this);
	// 布局资源
	private Resources resources = null;
	// 错误图标
	private Drawable errorIcon = null;
	// 通过图标
	private Drawable passIcon = null;
	// 用户名
	String userName;
	/**
	 * The activity itself, passed wherever the helpers need a Context.
	 */
	Context context = this;
	// 手机注册布局
	private TextView phoneLayout;
	// 老用户登录布局
	private TextView oldLoginLayout;
	private TextView protocolText;
	// 下一步按钮
	private Button nextButton;
	/**
	 * Holds -1 when no dialog is tracked, otherwise the id of the dialog last shown or created. It
	 * is only reset by a matching dismiss or by resetDialogId.
	 */
	int currentDialogId = -1;
	LoginCenter loginCenter;
	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;
	// 是否升级标志
	String upgradeFlag = "0";
	/**
	 * upgradeFlag decides the upgrade dialog's buttons: "1" adds the ignore button and anything
	 * else leaves only OK.
	 */
	String unusedFlag = "0";
	RegisterManager registerManager;
	private RelativeLayout totalLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("RegisterEmailActiviy", "***********************onCreate");
		// Set before setContentView; the window background stays transparent behind the inflated
		// layout.
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_register_email_layout"));
		registerManager = new RegisterManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);
		bbkAccountManager = new BBKAccountManager(this);
		loginCenter = new LoginCenter(this, handler);
		totalLayout = (RelativeLayout) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_login_total_layout"));
		totalLayout.setOnTouchListener(hideKeyboradListener);
		phoneLayout = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_registe_phone_layout"));
		oldLoginLayout = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_old_login_layout"));
		accountNameInput = (EditText) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_name_input"));
		// Captured once right after inflation. startRegisterCommit forwards the value userName
		// holds at the moment it runs.
		userName = accountNameInput.getEditableText().toString().trim();
		TextView tempLoginBtn = (TextView) this.findViewById(MResource
				.getIdByName(getApplication(), "id", "temp_account_login"));
		// The temporary-login control is wired to RegisterEmailSubmitClickListener, not to a
		// temp-login listener like the phone screen uses.
		tempLoginBtn.setOnClickListener(new RegisterEmailSubmitClickListener(
				this));
		phoneLayout.setOnClickListener(new EmailToRegisterClickListener(this));
		accountNameInput
				.addTextChangedListener(new RegisterEmailTextWatcher(this));
		resources = getResources();
		errorIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_error"));
		// Bounds are set to the intrinsic size because a newly loaded Drawable starts with empty
		// 0x0 bounds.
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
				errorIcon.getIntrinsicHeight());
		passIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(),
				passIcon.getIntrinsicHeight());
		oldLoginLayout.setOnClickListener(new EmailToLoginClickListener(this));
		nextButton = (Button) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "turn_to_regist2_btn"));
		nextButton.setOnClickListener(new RegisterEmailNextClickListener(this));
		protocolText = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "read_protocol_textview"));
		protocolText.setText(getResources().getString(MResource.getIdByName(
				getApplication(), "string", "vivo_read_protocol")));
		protocolText
				.setOnClickListener(new RegisterEmailProtocolClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records event code 010 on every return to the foreground.
		FunctionUtils.saveEventValues("010", "\u2014\u2014", context);
	};

	final void showDialogSafely(int id) {
		// Nothing is shown once the activity is finishing, and currentDialogId keeps its previous
		// value.
		if (this.isFinishing()) {
			return;
		}
		currentDialogId = id;
		showDialog(id);
	}

	final void dismissDialogSafely(int id) {
		// IllegalArgumentException from dismissDialog, thrown for an id that was never shown
		// through showDialog, is caught and printed.
		try {
			if (currentDialogId != -1) {
				// Leaves a different tracked dialog open. For example, dismissing id 0 while id 3
				// is tracked does nothing.
				if (currentDialogId != id)
					return;

				dismissDialog(id);
				currentDialogId = -1;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Log.d("RegisterEmailActiviy", "curDlgId=" + currentDialogId);
		// Needed here because onCreateDialog runs only on the first showDialog for each id; cached
		// dialogs depend on showDialogSafely to update the id.
		currentDialogId = id;
		switch (id) {
		case 0:
			VivoProgressDialog dialog = new VivoProgressDialog(this,
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_loading_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		// For ids 100 and 3 the built dialog is not returned; the base class result is returned
		// after the switch, and id 3 is displayed with show().
		case 100:
			DialogUtil mDialogUtil = new DialogUtil(this, this);
			AlertDialog dialogs = mDialogUtil
					.createDialog(100);
			dialogs.setOnDismissListener(new RegisterEmailDismissListener(this));
			break;
		case 3:
			AlertDialog.Builder upgradeBuilder = new AlertDialog.Builder(this);
			upgradeBuilder
					.setTitle(getText(MResource.getIdByName(getApplication(),
							"string", "vivo_account_upgrade_title_text")));
			upgradeBuilder.setMessage(getText(MResource.getIdByName(
					getApplication(), "string", "vivo_account_upgrade_text")));
			upgradeBuilder.setPositiveButton(getText(MResource.getIdByName(
					getApplication(), "string", "vivo_ok_label")),
					new RegisterEmailOkListener(this));
			if (upgradeFlag.equals("1")) {
				upgradeBuilder.setNegativeButton(getText(MResource.getIdByName(
						getApplication(), "string",
						"vivo_account_upgrade_ignore_text")),
						new RegisterEmailCancelListener(this));
			}
			AlertDialog upgradeDialog = upgradeBuilder.create();
			upgradeDialog.show();
			break;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Notifies the account manager of the cancelled login after the base class handles the
		// back press.
		vivoAccountManager.vivoAccountLoginCancled();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, including when the screen closes after a result code 5.
		registerManager.cleanSp();
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("RegisterEmailActiviy", "---------------keyCode=" + keyCode
				+ ", curDlgId=" + currentDialogId);

		// The back key is always consumed here. Only the loading dialog with id 0 is dismissed;
		// other dialogs remain.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentDialogId == 0)
				dismissDialogSafely(0);
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		VivoLog.e("-----------resultCode: " + resultCode + "  requestCode: "
				+ requestCode);
		// Any started activity that returns result code 5 closes this screen, whatever the request
		// code.
		if (resultCode == 5) {
			finish();
		}
	}

	// Closes the loading dialog
	static void dismissLoadingDialog(RegisterEmailActiviy activity, int id) {
		// Calls dismissDialogSafely, so it has an effect only when currentDialogId is 0.
		activity.dismissDialogSafely(0);
	}

	// Opens the commit page with the entered user name, marked as e-mail registration
	static void startRegisterCommit(RegisterEmailActiviy activity) {
		Intent intent = new Intent(activity, PhoneRegisterCommitActivity.class);
		intent.putExtra("user_name", activity.userName);
		intent.putExtra("isEmail", true);
		// Request code 0, shared with the phone screen; the commit page's result returns through
		// onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

	// Shows the network error dialog when offline, otherwise starts a temporary login
	static void startTempLogin(RegisterEmailActiviy activity) {
		if (NetworkUtilities.getConnectionType(activity.context) == 0) {
			activity.showDialogSafely(100);
			return;
		}
		// Shows the loading dialog before the temp login call, then records the start time once
		// the call returns.
		activity.showDialogSafely(0);
		activity.loginCenter.doTempLogin(null);
		FunctionUtils.setStartTime(activity.context);
	}

	static void resetDialogId(RegisterEmailActiviy activity, int id) {
		// Drops tracking without closing any dialog, so later dismissDialogSafely calls do nothing
		// until another dialog is shown.
		activity.currentDialogId = -1;
	}
	
}
