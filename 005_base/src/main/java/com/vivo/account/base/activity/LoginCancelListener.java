/*
 * Cancel button handler: it records event 003, tells vivoAccountManager that the login was
 * cancelled, then closes the activity.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginCancelListener implements OnClickListener {
    private LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The event value is a fixed dash string rather than a status code.
        FunctionUtils.saveEventValues("003", "——", this.activity.mContext);
        this.activity.vivoAccountManager.vivoAccountLoginCancled();
        this.activity.finish();
    }
}
