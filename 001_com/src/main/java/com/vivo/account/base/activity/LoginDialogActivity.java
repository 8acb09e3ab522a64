/*
 * Shows a dialog-style screen with the current account number and game nickname, plus entries for
 * switching account and for logging in. A countdown timer of countdownSeconds, ticking each
 * second, starts in onCreate. It is paused in onStop, started again in onRestart, resumed when
 * request code 0 returns, and cancelled in onDestroy. A receiver for "logindialogactivity_action"
 * is registered in onCreate and unregistered in onDestroy. Pressing back reports a cancelled login
 * to VivoAccountManager.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;

public class LoginDialogActivity extends Activity{
	Context context = this;
	LoginDialogCountdownTimer countdownTimer = null;

	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;

	TextView changeTipView;

	/**
	 * Example: 3 gives a 3000 ms countdown with a 1000 ms tick.
	 */
	int countdownSeconds = 3;
	private TextView accountView;
	private TextView subAccountView;
	RelativeLayout changeLayout;
	
	/**
	 * The listeners are kept as fields so that bindViews can attach the same instances again after
	 * the layout is reloaded.
	 */
	private BroadcastReceiver receiver = new LoginDialogFinishReceiver(this);
	private OnClickListener changeTipListener = new LoginDialogLoginClickListener(this);
	private OnClickListener changeLayoutListener = new SubAccountEntryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VivoLog.i("LoginDialogActivity", "**********onCreate*************");
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_account_logindialog"));
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The timer is created here and never set to null, so onStop and onDestroy call it without
		// a null check.
		countdownTimer = new LoginDialogCountdownTimer(this, countdownSeconds * 1000, 1000L);
		countdownTimer.start();
		bindViews();

		// This registration is paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter("logindialogactivity_action"));
	}

	/**
	 * This must run after setContentView, because it looks up views in the current layout. Each
	 * call creates a new BBKAccountManager and refills the account and game ID text from it.
	 */
	private void bindViews() {
		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);

		changeTipView = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_change_tip"));
		findViewById(MResource
				.getIdByName(getApplication(), "id", "vivo_account_change_text"));
		accountView = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "vivo_account_text"));
		subAccountView = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "vivo_sub_account_text"));
		accountView.setText("帐号：" + bbkAccountManager.getAccountNum());
		subAccountView.setText("游戏ID：" + bbkAccountManager.getGameNickName());
		changeLayout = (RelativeLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_change_layout"));
		findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_change_button"));

		//切换账号按钮
		changeLayout.setOnClickListener(changeLayoutListener);
		changeTipView.setOnClickListener(changeTipListener);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("LoginDialogActivity", "onConfigurationChanged" + newConfig);

		// Both orientations load the same layout. Views from the old layout are discarded, so
		// bindViews runs again to restore text and listeners; any other orientation value leaves
		// the screen unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(MResource.getIdByName(getApplication(), "layout",
					"vivo_account_logindialog"));
			bindViews();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(MResource.getIdByName(getApplication(), "layout",
					"vivo_account_logindialog"));
			bindViews();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 resumes the countdown that onStop paused; other codes leave it as it
		// is.
		if (requestCode == 0) {
			countdownTimer.resume();
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		VivoLog.e("LoginDialogActivity", "-------onRestart() --------");
		if(countdownTimer != null){
			countdownTimer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		VivoLog.e("LoginDialogActivity", "-------onStop() --------");
		countdownTimer.pause();
	}



	@Override
	public void onBackPressed() {
		// super finishes the activity first, and only then is the cancellation reported to the
		// account manager.
		super.onBackPressed();
		vivoAccountManager.vivoAccountLoginCancled();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VivoLog.e("LoginDialogActivity", "-------onDestroy() --------");
		countdownTimer.cancel();
		unregisterReceiver(receiver);
	}

}
