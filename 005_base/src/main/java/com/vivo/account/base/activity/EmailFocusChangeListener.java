/*
 * When the email field loses focus, saves its trimmed text into the activity's email field and
 * then runs the email format check with the flag set to true.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class EmailFocusChangeListener implements OnFocusChangeListener {
    private RegisterActivity1 activity;

    EmailFocusChangeListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Stored before the check runs, so email holds the latest text whatever the check
            // reports.
            this.activity.email = this.activity.emailInput.getEditableText().toString().trim();
            CheckFormatUtil.checkEmail(this.activity.context, this.activity.emailInput, true);
        }
    }
}
