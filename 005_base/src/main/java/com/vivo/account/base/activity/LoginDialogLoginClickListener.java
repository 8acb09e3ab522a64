/*
 * Click handler for the login dialog's button that logs in with the account number, open id and
 * token stored by the dialog, then closes the dialog.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginDialogLoginClickListener implements OnClickListener {
    private LoginDialogActivity dialogActivity;

    LoginDialogLoginClickListener(LoginDialogActivity activity) {
        this.dialogActivity = activity;
    }

    public final void onClick(View view) {
        this.dialogActivity.vivoAccountManager.vivoAccountLogin(this.dialogActivity.bbkAccountManager.getAccountNum(), this.dialogActivity.bbkAccountManager.getOpenId(), this.dialogActivity.bbkAccountManager.getToken());
        // Once login is chosen, the dialog's countdown is cancelled and a login start time is
        // recorded before the activity finishes.
        this.dialogActivity.countdownTimer.cancel();
        FunctionUtils.setloginStartTime(this.dialogActivity);
        this.dialogActivity.finish();
    }
}
