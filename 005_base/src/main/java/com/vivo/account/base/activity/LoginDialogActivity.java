/*
 * Shows a transparent login prompt with the current account number and game nickname, starts a
 * LoginCountdownTimer, and routes taps on the change layout and the change tip to two listener
 * objects. It listens for the "logindialogactivity_action" broadcast from onCreate until
 * onDestroy. A result for request code 0 resumes the countdown.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;

/**
 * 
 * 登录提示界面，显示帐户及游戏ID等信息
 *
 */
public class LoginDialogActivity extends Activity {
	Context context = this;
	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;
	LoginCountdownTimer countdownTimer = null;
	TextView changeTip;
	private TextView accountText;
	private TextView subAccountText;
	RelativeLayout changeLayout;
	private String tag = "LoginDialogActivity";
	/**
	 * Built at construction, so registration in onCreate and unregistration in onDestroy refer to
	 * this same instance; unregisterReceiver throws if the receiver was never registered.
	 */
	private BroadcastReceiver receiver = new LoginDialogFinishReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"vivo_account_logindialog"));
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);
		// Started as soon as the layout is set; onActivityResult resumes it when request code 0
		// returns.
		countdownTimer = new LoginCountdownTimer(this, 3000, 1000);
		countdownTimer.start();
		changeTip = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_change_tip"));
		changeLayout = (RelativeLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_change_layout"));
		accountText = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_account_text"));
		subAccountText = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "vivo_sub_account_text"));

		// Both labels are filled once here from BBKAccountManager; nothing else in this class
		// updates them.
		accountText.setText("帐户：" + bbkAccountManager.getAccountNum());
		subAccountText
				.setText("游戏ID：" + bbkAccountManager.getGameNickName());

		findViewById(MResource.getIdByName(getApplication(), "id",
				"vivo_account_change_button"));
		findViewById(MResource.getIdByName(getApplication(), "id",
				"vivo_account_change_text"));

		// Both listener fields use instance initializers, so they already exist here even though
		// they are declared below onCreate.
		changeLayout.setOnClickListener(subAccountClickListener);
		changeTip.setOnClickListener(loginClickListener);
		registerReceiver(receiver, new IntentFilter("logindialogactivity_action"));
	}

	private View.OnClickListener loginClickListener = new LoginDialogLoginClickListener(this);

	private View.OnClickListener subAccountClickListener = new SubAccountClickListener(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);// 表示手机屏幕方向变化后，效果会同时体现出来
		Log.i(tag, "onConfigurationChanged" + newConfig);
		// Both orientation branches inflate the same layout resource.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
			setContentView(MResource.getIdByName(getApplication(), "layout",
					"vivo_account_logindialog"));
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
			setContentView(MResource.getIdByName(getApplication(), "layout",
					"vivo_account_logindialog"));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 has an effect; the result code and data are ignored.
		switch (requestCode) {
		case 0:
			countdownTimer.resume();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
