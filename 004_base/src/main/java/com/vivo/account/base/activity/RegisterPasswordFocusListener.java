/*
 * When the password field loses focus, runs the register password format check on it with the flag
 * set to true; gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterPasswordFocusListener implements
        View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checkRegisterPassword(activity.context,
                    activity.passwordInput, true);
        }

    }
}
