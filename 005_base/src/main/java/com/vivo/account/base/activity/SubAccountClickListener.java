/*
 * Click handler that opens SubAccountActivity from the login dialog with request code 0 and pauses
 * the dialog's countdown.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class SubAccountClickListener implements OnClickListener {

    private LoginDialogActivity dialogActivity;

    SubAccountClickListener(LoginDialogActivity activity) {
        this.dialogActivity = activity;
    }

    public final void onClick(View view) {
        // Records event "008" with the open id in every case except a UI login not marked
        // loginFromSp, that is, whenever loginFromUI is false or loginFromSp is true.
        if(LoginActivity.loginFromUI && LoginActivity.loginFromSp || !LoginActivity.loginFromUI) {
            FunctionUtils.saveEventValues("008", this.dialogActivity.loginInfo.getOpenId(), this.dialogActivity.activity);
        }

        Intent intent = new Intent(this.dialogActivity.activity, SubAccountActivity.class);
        this.dialogActivity.startActivityForResult(intent, 0);
        this.dialogActivity.countdownTimer.pause();
    }
}
