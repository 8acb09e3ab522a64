/*
 * Counts down on LoginDialogActivity, showing the seconds left in its tip view. When the count
 * ends, it logs in with the account held by bbkAccountManager and closes the dialog. The tick text
 * comes from a string resource whose "*" is replaced by the seconds left. The last second shows a
 * separate string and disables changeLayout.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.vivo.account.base.Utils.AdvancedCountdownTimer;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

final class LoginCountdownTimer extends AdvancedCountdownTimer {
    private String buttonText;
    private String entryTextTemplate;
    private LoginDialogActivity dialogActivity;

    public LoginCountdownTimer(LoginDialogActivity activity, long millisInFuture, long countDownInterval) {
        super(3000L, 1000L);
        this.dialogActivity = activity;
        // Loaded once here, so each tick only has to fill in the "*" placeholder.
        this.entryTextTemplate = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_sub_account_entry_text"));

    }

    @Override
    public final void onTick(long millisUntilFinished, int percent) {
        Log.i("LoginDialogActivity", "LoginDialogActivity" + millisUntilFinished);
        // Integer division truncates. 2400 ms left gives 2, so the template shows 2. 1500 ms gives
        // 1, which takes the one-second branch below.
        int seconds = (int)(millisUntilFinished / 1000L);
        if(seconds == 1) {
            this.dialogActivity.changeLayout.setEnabled(false);
            this.buttonText = this.dialogActivity.getResources().getString(MResource.getIdByName(this.dialogActivity.getApplication(), "string", "vivo_sub_account_entry_text_onesec"));
        } else {
            this.buttonText = this.entryTextTemplate.replace("*", String.valueOf(seconds));
        }

        this.dialogActivity.changeTipView.setText(this.buttonText);
    }

    @Override
    public final void onFinish() {
        this.buttonText = this.dialogActivity.getResources().getString(MResource.getIdByName(this.dialogActivity.getApplication(), "string", "vivo_get_verify_code"));
        boolean fromUI = LoginActivity.loginFromUI;
        // Logs in with the account number, open id and token stored in bbkAccountManager, then
        // records the login start time before the dialog closes.
        this.dialogActivity.vivoAccountManager.vivoAccountLogin(this.dialogActivity.bbkAccountManager.getAccountNum(), this.dialogActivity.bbkAccountManager.getOpenId(), this.dialogActivity.bbkAccountManager.getToken());
        FunctionUtils.setloginStartTime(this.dialogActivity.context);
        this.dialogActivity.finish();
    }

}
