/*
 * Checks the mobile number's format through CheckFormatUtil each time the phone field loses focus.
 * The check's return value is not used here.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class MobileFocusListener implements android.view.View.OnFocusChangeListener {
    private CommitUserContactActivity activity;

    MobileFocusListener(CommitUserContactActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checkMobileNumber(activity.self, activity.phoneInput, true);
        }
    }
}
