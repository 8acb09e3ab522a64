/*
 * Validates the email field when it loses focus; gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RegisterEmailFocusListener implements OnFocusChangeListener {
    private RegisterEmailActiviy activity;

    RegisterEmailFocusListener(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // True is passed here, while the typing watcher passes false, so the two checks differ
            // only in that flag.
            CheckFormatUtil.checkEmail(this.activity.context, this.activity.accountNameInput, true);
        }
    }
}
