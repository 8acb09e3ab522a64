/*
 * Shows the signed-in account number and game nickname in a dialog window and runs a countdown
 * timer of countdownSeconds seconds. A broadcast receiver for "logindialogactivity_action" is
 * registered in onCreate and unregistered in onDestroy. Two click listeners are set on the change
 * layout and the tip text. The timer is paused in onStop and started again in onRestart. It is
 * resumed only when a result arrives with request code 0. On an orientation change the layout is
 * inflated again and every view is bound again.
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
    Context context = this;
    BBKAccountManager bbkAccountManager;
    RelativeLayout changeLayout;
    TextView changeTipText;
    LoginDialogCountdownTimer countdownTimer = null;
    /**
     * Countdown length in seconds, converted to milliseconds when the timer is built.
     */
    int countdownSeconds = 3;
    private TextView accountText;
    private TextView subAccountText;
    private String tag = "LoginDialogActivity";
    VivoAccountManager vivoAccountManager;
    /**
     * The receiver and both listeners are created with the activity, so they are the same
     * instances across setupViews calls.
     */
    private BroadcastReceiver finishReceiver = new LoginDialogFinishReceiver(this);
    private OnClickListener autoLoginListener = new LoginDialogAutoLoginClickListener(this);
    private OnClickListener subAccountClickListener = new SubAccountClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoLog.i(this.tag, "**********onCreate*************");
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_logindialog"));
        getWindow().setBackgroundDrawableResource(17170445);
        // 3 seconds becomes 3000 ms with a tick every 1000 ms.
        this.countdownTimer = new LoginDialogCountdownTimer(this, (long) (this.countdownSeconds * 1000), 1000);
        this.countdownTimer.start();
        setupViews();
        // This registration must be matched by the unregisterReceiver in onDestroy; skipping that
        // leaks the receiver.
        registerReceiver(this.finishReceiver, new IntentFilter("logindialogactivity_action"));
    }

    private void setupViews() {
        // Each call makes a new BBKAccountManager, so after a rotation the labels show the account
        // values read at that moment.
        this.bbkAccountManager = new BBKAccountManager(this);
        this.vivoAccountManager = VivoAccountManager.getInstance(this.context);
        this.changeTipText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_account_change_tip"));
        findViewById(MResource.getIdByName(getApplication(), "id", "vivo_account_change_text"));
        this.accountText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_account_text"));
        this.subAccountText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_sub_account_text"));
        this.accountText.setText(new StringBuilder("帐号：").append(this.bbkAccountManager.getAccountNum()).toString());
        this.subAccountText.setText(new StringBuilder("游戏ID：").append(this.bbkAccountManager.getGameNickName()).toString());
        this.changeLayout = (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_account_change_layout"));
        findViewById(MResource.getIdByName(getApplication(), "id", "vivo_account_change_button"));
        // Listeners must be set again after every setContentView, because the old views are
        // discarded.
        this.changeLayout.setOnClickListener(this.subAccountClickListener);
        this.changeTipText.setOnClickListener(this.autoLoginListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(this.tag, "onConfigurationChanged" + newConfig);
        // Orientation 2 is landscape and 1 is portrait; any other value keeps the current layout.
        if (newConfig.orientation == 2) {
            setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_logindialog"));
            setupViews();
        } else if (newConfig.orientation == 1) {
            setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_logindialog"));
            setupViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0 resumes the timer; other results leave it as onStop left it.
        if (requestCode == 0) {
            this.countdownTimer.resume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VivoLog.e(this.tag, "-------onRestart() --------");
        // Unlike onStop and onDestroy this guards against null, though onCreate always builds the
        // timer first.
        if (this.countdownTimer != null) {
            this.countdownTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        VivoLog.e(this.tag, "-------onStop() --------");
        this.countdownTimer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VivoLog.e(this.tag, "-------onDestroy() --------");
        // The timer is cancelled so it cannot fire after the activity is gone.
        this.countdownTimer.cancel();
        unregisterReceiver(this.finishReceiver);
    }
}
