/*
 * Drives the phone-number registration screen. onCreate inflates the layout, looks up each view by
 * resource name through MResource, and hands each control to its own listener object; those
 * listeners call back into this activity's package-private fields and static helpers. The helpers
 * move the flow on: they either open PhoneRegisterCommitActivity with the entered name or start a
 * temporary login through LoginCenter, which was given this activity's handler. currentDialogId is
 * the shared dialog state that showDialogSafely, onCreateDialog, dismissDialogSafely, onKey and
 * resetDialogId read or write. The broadcast receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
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

public class RegisterActivity extends VivoGameSDKBaseActvitiy implements DialogInterface.OnKeyListener {
	EditText accountNameInput = null;
	public static final String KEY_SWITCH_ACCOUNT = "switchAccount";
	/**
	 * Built during field initialization, so it already exists when onCreate passes it to
	 * LoginCenter.
	 */
	Handler handler = new RegisterUiHandler2(this);
	private Resources resources = null;
	private Drawable errorIcon = null;
	private Drawable passIcon = null;
	String userName;
	Context context = this;
	private Button nextButton;
	private TextView emailLayout;
	private TextView oldLoginLayout;
	private TextView protocolText;
	/**
	 * Id of the dialog last shown or created, or -1 when none is tracked. dismissDialogSafely acts
	 * only when the requested id matches it.
	 */
	int currentDialogId = -1;
	LoginCenter loginCenter;
	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;
	/**
	 * Only the value "1" adds the ignore (negative) button to the upgrade dialog with id 3. Any
	 * other value leaves just the OK button.
	 */
	String upgradeFlag = "0";
	String unusedFlag = "0";
	RegisterManager registerManager;
	private RelativeLayout totalLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("RegisterActivity", "***********************onCreate");
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_phone_register_layout"));
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		registerManager = new RegisterManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);
		bbkAccountManager = new BBKAccountManager(this);
		loginCenter = new LoginCenter(this, handler);
		totalLayout = (RelativeLayout) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_login_total_layout"));
		totalLayout.setOnTouchListener(hideKeyboradListener);
		emailLayout = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_registe_email_layout"));
		oldLoginLayout = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_old_login_layout"));
		nextButton = (Button) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "turn_to_regist2_btn"));
		accountNameInput = (EditText) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "account_name_input"));
		// Read once, right after inflation. startRegisterCommit sends whatever userName holds when
		// it runs, not a fresh read of the field.
		userName = accountNameInput.getEditableText().toString().trim();
		TextView mTempLoginBtn = (TextView) this.findViewById(MResource
				.getIdByName(getApplication(), "id", "temp_account_login"));
		mTempLoginBtn.setOnClickListener(new RegisterTempLoginClickListener(this));
		nextButton.setOnClickListener(new RegisterPhoneNextClickListener(this));
		accountNameInput
				.addTextChangedListener(new RegisterPhoneTextWatcher(this));
		resources = getResources();
		errorIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_error"));
		// A newly loaded Drawable has empty 0x0 bounds, so its intrinsic size is applied here to
		// give it an area to draw in.
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(),
				errorIcon.getIntrinsicHeight());
		passIcon = resources.getDrawable(MResource.getIdByName(
				getApplication(), "drawable", "vivo_indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(),
				passIcon.getIntrinsicHeight());
		emailLayout.setOnClickListener(new RegisterToEmailClickListener(this));
		oldLoginLayout.setOnClickListener(new RegisterToLoginClickListener(
				this));
		protocolText = (TextView) this.findViewById(MResource.getIdByName(
				getApplication(), "id", "read_protocol_textview"));
		protocolText.setText(getResources().getString(MResource.getIdByName(
				getApplication(), "string", "vivo_read_protocol")));
		protocolText
				.setOnClickListener(new RegisterProtocolClickListener(this));
		// Paired with unregisterReceiver in onDestroy. networkReceiver is non-null here because
		// field initializers run before onCreate.
		registerReceiver(networkReceiver, new IntentFilter("RegisterActivity_action"));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records event code 014 every time the screen comes to the foreground, not only on first
		// creation.
		FunctionUtils.saveEventValues("014", "\u2014\u2014", context);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		VivoLog.e("-----------resultCode: " + resultCode + "  requestCode: "
				+ requestCode);
		// The request code is not checked, so any started activity that returns result code 5 also
		// closes this screen. This includes the commit page, which is started with request code 0.
		if (resultCode == 5) {
			finish();
		}
	}

	final void showDialogSafely(int id) {
		// While finishing, the call is skipped and currentDialogId keeps its old value.
		if (this.isFinishing()) {
			return;
		}
		currentDialogId = id;
		showDialog(id);
	}

	final void dismissDialogSafely(int id) {
		// dismissDialog throws IllegalArgumentException when no dialog with that id was ever shown
		// through showDialog. The exception is caught and only printed.
		try {
			if (currentDialogId != -1) {
				// A mismatch returns without dismissing. For example, a request for id 0 while
				// dialog 100 is tracked leaves dialog 100 open.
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
		Log.d("RegisterActivity", "curDlgId=" + currentDialogId);
		// Set here as well because the framework calls onCreateDialog only the first time an id is
		// shown. Later shows reuse the cached dialog and depend on showDialogSafely to set the id.
		currentDialogId = id;
		switch (id) {
		case 0:
			VivoProgressDialog dialog = new VivoProgressDialog(this,
					getString(MResource.getIdByName(getApplication(), "string",
							"vivo_loading_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		// The dialogs built for ids 100 and 3 are not returned; after the switch the method
		// returns the base class result. Id 3 is displayed directly through show().
		case 100:
			DialogUtil mDialogUtil = new DialogUtil(this, this);
			AlertDialog dialogs = mDialogUtil
					.createDialog(100);
			dialogs.setOnDismissListener(new RegisterDismissListener(this));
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
					new RegisterDialogOkListener(this));
			if (upgradeFlag.equals("1")) {
				upgradeBuilder.setNegativeButton(getText(MResource.getIdByName(
						getApplication(), "string",
						"vivo_account_upgrade_ignore_text")),
						new RegisterExitDialogCancelListener(this));
			}
			AlertDialog upgradeDialog = upgradeBuilder.create();
			upgradeDialog.show();
			break;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onStop() {
		super.onStop();
		VivoLog.e("RegisterActivity", "------onStop()---------");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the account manager is told the login was cancelled
		// while the screen is closing.
		vivoAccountManager.vivoAccountLoginCancled();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		VivoLog.e("RegisterActivity", "------onDestroy()---------");
		registerManager.cleanSp();
		unregisterReceiver(networkReceiver);
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("RegisterActivity", "---------------keyCode=" + keyCode
				+ ", curDlgId=" + currentDialogId);

		// Every back press that reaches a dialog with this listener is consumed by returning true.
		// Only the loading dialog (id 0) is dismissed; any other tracked dialog stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentDialogId == 0)
				dismissDialogSafely(0);
			return true;
		}
		return false;
	}

	// Closes the loading dialog
	static void dismissLoadingDialog(RegisterActivity activity, int id) {
		// Goes through dismissDialogSafely, so nothing is closed unless currentDialogId is 0.
		activity.dismissDialogSafely(0);
	}

	// Opens the commit page with the entered user name
	static void startRegisterCommit(RegisterActivity activity) {
		Intent intent = new Intent(activity, PhoneRegisterCommitActivity.class);
		intent.putExtra("user_name", activity.userName);
		// Uses request code 0; the result comes back through onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

	// Shows the network error dialog when offline, otherwise starts a temporary login
	static void startTempLogin(RegisterActivity activity) {
		if (NetworkUtilities.getConnectionType(activity.context) == 0) {
			activity.showDialogSafely(100);
			return;
		}
		// The loading dialog is shown before the temp login request is issued. The start time is
		// stored only after the request call returns.
		activity.showDialogSafely(0);
		activity.loginCenter.doTempLogin(null);
		FunctionUtils.setStartTime(activity.context);
	}

	static void resetDialogId(RegisterActivity activity, int id) {
		// Clears tracking without dismissing anything, so dismissDialogSafely does nothing until
		// another dialog is shown.
		activity.currentDialogId = -1;
	}

	/**
	 * Receives the "RegisterActivity_action" broadcast, using the filter registered in onCreate.
	 */
	private BroadcastReceiver networkReceiver = new RegisterFinishReceiver(RegisterActivity.this);
}
