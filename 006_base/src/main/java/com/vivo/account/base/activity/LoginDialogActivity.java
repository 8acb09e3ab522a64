/*
 * Shows the current account number and game nickname in a transparent dialog layout, while a
 * three-second countdown runs. The countdown is started in onCreate, paused in onStop, resumed
 * when a request with code 0 returns, started again in onRestart, and cancelled in onDestroy. A
 * broadcast receiver for the dialog's action is registered in onCreate and unregistered in
 * onDestroy. Pressing back tells the shared VivoAccountManager listeners that login was cancelled.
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

public class LoginDialogActivity extends Activity {
    private TextView accountNumView;
    private TextView gameIdView;
    private String logTag = "LoginDialogActivity";
    Context context = this;
    TextView changeTipView;
    RelativeLayout changeLayout;

    LoginCountDownTimer countDownTimer = null;
    /**
     * With 3 seconds and a 1000 ms interval, the timer is built with a 3000 ms total and one tick
     * per second.
     */
    int countdownSeconds = 3;

    /**
     * The receiver and the click listeners are created at field initialization, with a reference
     * to this activity.
     */
    private BroadcastReceiver actionReceiver = new LoginActionReceiver(this);
    private OnClickListener tipClickListener = new TipClickListener(this);
    private OnClickListener layoutClickListener = new ChangeLayoutClickListener(
            this);
    BBKAccountManager accountManager;
    VivoAccountManager vivoAccountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        VivoLog.i(logTag, "**********onCreate*************");

        // The layout id is looked up by name through MResource at runtime, not through a generated
        // resource constant.
        setContentView(MResource.getIdByName(getApplication(), "layout",
                "vivo_account_logindialog"));
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        countDownTimer = new LoginCountDownTimer(this, countdownSeconds * 1000,
                1000L);
        countDownTimer.start();
        initViews();

        // This registration must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(actionReceiver, new IntentFilter(
                "logindialogactivity_action"));
    }

    /**
     * Called again after orientation changes, so the views are looked up and the click listeners
     * are bound again on the new layout. It also creates a new BBKAccountManager on each call.
     */
    private void initViews() {
        accountManager = new BBKAccountManager(this);
        vivoAccountManager = VivoAccountManager.getInstance(context);
        changeTipView = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_account_change_tip"));
        findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_account_change_text"));
        accountNumView = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_account_text"));
        gameIdView = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_sub_account_text"));

        accountNumView.setText("帐号：" + accountManager.getAccountNum());
        gameIdView.setText("游戏ID：" + accountManager.getGameNickName());
        changeLayout = (RelativeLayout) findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_account_change_layout"));
        findViewById(MResource.getIdByName(
                getApplication(), "id", "vivo_account_change_button"));
        changeLayout.setOnClickListener(layoutClickListener);
        changeTipView.setOnClickListener(tipClickListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(logTag, "onConfigurationChanged" + newConfig);
        // On Android this callback runs only when the activity declares that it handles
        // orientation changes; both orientations inflate the same layout again, and any other
        // orientation value does nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(MResource.getIdByName(getApplication(), "layout",
                    "vivo_account_logindialog"));
            initViews();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            setContentView(MResource.getIdByName(getApplication(), "layout",
                    "vivo_account_logindialog"));
            initViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 resumes the countdown; other results leave it paused.
        if (requestCode == 0) {
            countDownTimer.resume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VivoLog.e(logTag, "-------onRestart() --------");
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onBackPressed() {
        // vivoAccountManager is set in initViews, so it is non-null once onCreate has run.
        // Listeners are notified after the activity has begun finishing.
        super.onBackPressed();
        vivoAccountManager.vivoAccountLoginCancled();
    }

    @Override
    protected void onStop() {
        super.onStop();
        VivoLog.e(logTag, "-------onStop() --------");
        // The countdown is paused while the dialog is not visible; onActivityResult or onRestart
        // starts it again.
        countDownTimer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VivoLog.e(logTag, "-------onDestroy() --------");
        countDownTimer.cancel();
        // The receiver is unregistered exactly once here; on Android, a second unregister throws
        // IllegalArgumentException.
        unregisterReceiver(actionReceiver);
    }
}
