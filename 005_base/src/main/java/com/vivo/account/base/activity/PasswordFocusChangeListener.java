/*
 * When the password field loses focus, runs the password format check with the flag set to true;
 * unlike the email listener, it stores nothing in the activity.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class PasswordFocusChangeListener implements OnFocusChangeListener {
    private RegisterActivity1 activity;

    PasswordFocusChangeListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checkRegisterPassword(this.activity.context, this.activity.passwordInput, true);
        }
    }
}
