/*
 * When the email field loses focus, stores its trimmed text in the activity's email field and runs
 * the email format check with its flag set to true; gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterEmailFocusListener implements
        View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterEmailFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.email = activity.emailInput
                    .getEditableText().toString().trim();
            CheckFormatUtil.checkEmail(activity.context,
                    activity.emailInput, true);
        }

    }
}
