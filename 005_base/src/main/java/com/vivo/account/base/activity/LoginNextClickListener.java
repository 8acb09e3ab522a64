/*
 * Click listener for LoginActivity that forwards every click to doTempLogin; it does not look at
 * the clicked view.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginNextClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginNextClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // All next-step logic is in doTempLogin.
        this.activity.doTempLogin();
    }
}
