/*
 * Lists the signed-in account's sub-accounts (game IDs) and lets the user pick, add or switch one.
 * onCreate wires the views and listeners and shows the account number, then calls loadSubAccounts.
 * That method shows progress dialog 0, creates a HandlerThread with a SubAccountHandler on first
 * use, and posts message 19 when online. createSubAccount, changeSubAccount and getSubAccountInfo
 * each build a parameter map and start an HTTP request whose result goes to its own callback
 * class. The worker thread, accountHandler and callbackHandler are shared by loadSubAccounts and
 * sendAccountRequest. changeSubAccount needs currentSubAccount set beforehand.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.adapter.SubAccount;
import com.vivo.account.base.adapter.SubAccountAdapter;
import com.vivo.account.base.adapter.SubAccountJsonPaser;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubAccountActivity extends Activity {

	private Button titleLeftButton;
	ListView accountList;
	SubAccountAdapter adapter;
	SubAccountJsonPaser jsonParser;
	/**
	 * Backing list handed to the adapter, so changes to it show in the list once the adapter is
	 * notified.
	 */
	ArrayList subAccounts;

	BBKAccountManager accountManager;
	Button titleRightButton;
	int pendingCode;
	TextView retryTextView;
	SubAccountActivity self = this;

	SubAccountHandler accountHandler = null;
	HandlerThread workerThread = null;
	Handler callbackHandler = null;

	private TextView accountNameView;
	private TextView exitView;
	TextView idTipView;
	private ImageView separatorImage;

	public static final String KEY_SWITCH_ACCOUNT = "switchAccount";

	int lastCode;

	/**
	 * Read by changeSubAccount; it must be set before that call or getMsubid throws
	 * NullPointerException.
	 */
	SubAccount currentSubAccount;

	VivoAccountManager vivoAccountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this.getApplication(), "layout",
				"vivo_subaccount_listview"));
		accountManager = new BBKAccountManager(this);
		titleLeftButton = (Button) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "titleLeftBtn"));
		titleRightButton = (Button) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "titleRightBtn"));
		// The edit button starts disabled.
		titleRightButton.setEnabled(false);
		titleLeftButton
				.setOnClickListener(new SubAccountCloseListener(self));
		titleRightButton
				.setOnClickListener(new SubAccountEditLaunchListener(self));
		accountList = (ListView) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "list"));
		retryTextView = (TextView) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "retry_btn"));
		accountNameView = (TextView) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "account_name"));
		exitView = (TextView) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "account_exit"));
		idTipView = (TextView) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "sub_account_id_number_tip"));
		exitView.setOnClickListener(exitClickListener);
		idTipView.setText("请选择游戏ID");
		accountNameView.setText(accountManager.getAccountNum());
		// Creating the UI callback handler here means the null check in loadSubAccounts reuses it
		// instead of making another.
		callbackHandler = new SubAccountMessageHandler(this, (byte) 0);
		accountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(self);
		loadSubAccounts();
		subAccounts = new ArrayList();
		adapter = new SubAccountAdapter(self, subAccounts, true);
		accountList.setAdapter(adapter);
		accountList.setOnItemClickListener(itemClickListener);

		retryTextView.setOnClickListener(retryClickListener);
		separatorImage = (ImageView) findViewById(MResource.getIdByName(
				this.getApplication(), "id",
				"sub_account_id_number_tip_sperater_line"));
		separatorImage.setVisibility(View.VISIBLE);
		Log.i("mSubAccountRetry", "mSubAccountRetry");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("onActivityResult", "onActivityResult");
		loadSubAccounts();

	}

	/**
	 * These listener fields are built when the activity object is constructed, before onCreate,
	 * and each keeps a reference to this activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SubAccountItemClickListener(
			this);

	private View.OnClickListener exitClickListener = new SubAccountExitClickListener(
			this);

	private View.OnClickListener retryClickListener = new SubAccountActionListener(
			this);

	final void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		if (id == 0) {
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(this.getText(MResource.getIdByName(
					this.getApplication(), "string", "vivo_loading_string")));
			progressDialog.setIndeterminate(true);
			progressDialog
					.setOnKeyListener(new SubAccountBackKeyListener(this));
			return progressDialog;
		} else if (id == 4) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			mBuilder.setTitle(
					getString(MResource.getIdByName(this.getApplication(),
							"string", "vivo_cue")))
					.setMessage(
							getString(MResource.getIdByName(
									this.getApplication(), "string",
									"vivo_commit_user_contact_tip")))
					.setPositiveButton(
							MResource.getIdByName(this.getApplication(),
									"string", "vivo_ok_label"),
							new SubAccountConfirmListener(this)).show();
			return null;
		} else if (id == 100) {
			DialogUtil dialogUtil = new DialogUtil(this, this);
			dialogUtil.createDialog(id);
		} else if (id == 3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getText(MResource.getIdByName(
					this.getApplication(), "string", "vivo_cue")));
			builder.setMessage(getText(MResource.getIdByName(
					this.getApplication(), "string",
					"vivo_account_add_subaccount_upgrade_text")));
			CharSequence upgrade = this.getText(MResource.getIdByName(
					this.getApplication(), "string", "vivo_upgrade"));
			builder.setPositiveButton(upgrade,
					new SubAccountRegisterListener(this));
			CharSequence cancle = this.getText(MResource.getIdByName(
					this.getApplication(), "string", "vivo_upgrade_cancle"));
			builder.setNegativeButton(cancle, new SubAccountDismissListener(
					this));
			dialog = builder.create();
			dialog.show();
			return dialog;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 加载子账号信息
	 */

	final void loadSubAccounts() {
		// The loading dialog is shown before the network check; the offline path closes it before
		// dialog 100.
		showDialogSafely(0);
		// The worker thread is made once and reused; sendAccountRequest shares the same field, so
		// whichever runs first names the thread.
		if (workerThread == null) {
			workerThread = new HandlerThread("com.example.CIMMIT_VERIFY_CODE");
			workerThread.start();
			accountHandler = new SubAccountHandler(this,
					workerThread.getLooper());
		}
		if (callbackHandler == null) {
			callbackHandler = new SubAccountMessageHandler(this, (byte) 0);
		}

		// Any non-zero connection type counts as online.
		if (NetworkUtilities.getConnectionType(this) != 0) {
			accountHandler.sendEmptyMessage(19);
		} else {
			dismissLoadingDialog(0);
			showDialogSafely(100);
		}
	}

	// 在后台线程中发送指定的子账号请求
	void sendAccountRequest(int what) {
		if (workerThread == null) {
			workerThread = new HandlerThread("com.example.ACCOUNT_INFO");
			workerThread.start();
			accountHandler = new SubAccountHandler(this,
					workerThread.getLooper());
		}
		if (callbackHandler == null) {
			callbackHandler = new SubAccountMessageHandler(this, (byte) 0);
		}
		if (NetworkUtilities.getConnectionType(this) == 0) {
			showDialogSafely(100);
			return;
		}
		showDialogSafely(0);
		accountHandler.sendEmptyMessage(what);
	}

	void showUpgradeDialog(int id) {
		showDialogSafely(3);
	}

	/**
	 * Sends the account id and returns the parameter map, not the server's answer; the answer
	 * reaches CreateSubAccountCallback later.
	 */
	Map createSubAccount() {
		HashMap map = new HashMap();
		map.put("userid", accountManager.getAccountId());
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect("https://account.example/v2/main/createSubAccount",
				null, map, 0, 0, null, new CreateSubAccountCallback(this,
						(byte) 0));
		return map;
	}

	/**
	 * Sends the selected sub-account's id; the reply goes to ChangeSubAccountCallback.
	 */
	Map changeSubAccount() {
		HashMap map = new HashMap();
		map.put("subid", currentSubAccount.getMsubid());
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect("https://account.example/v2/main/changeSubAccount",
				null, map, 0, 0, null, new ChangeSubAccountCallback(this,
						(byte) 0));
		return map;
	}

	Map getSubAccountInfo() {
		HashMap map = new HashMap();
		map.put("userid", accountManager.getAccountId());
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect("https://account.example/v2/main/getSubAccountInfo",
				null, map, 0, 0, null, new SubAccountInfoCallback(this,
						(byte) 0));
		return map;
	}

	// 总是关闭加载对话框
	void dismissLoadingDialog(int id) {
		// dismissDialog throws IllegalArgumentException when dialog 0 was never shown, so catching
		// it makes this call harmless when no spinner is up.
		try {
			dismissDialog(0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

}
