/*
 * Only the after-change hook does work, so the check runs on the final text of each edit; the
 * before and during hooks are empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit to the phone field checks the number again (quietly) and then the buttons.
 */
final class BindPhoneTextWatcher implements TextWatcher {
	private BindPhoneActivity bindPhoneActivity;
    BindPhoneTextWatcher(final BindPhoneActivity fbindPhoneActivity) {
        this.bindPhoneActivity = fbindPhoneActivity;
    }

    public final void afterTextChanged(final Editable s) {
        // Passes false, whereas the focus listener passes true on focus loss, so typing and
        // leaving the field run the same check with different flags.
        BindPhoneActivity.checkPhoneNum(this.bindPhoneActivity, false);
        this.bindPhoneActivity.checkInfo();
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }
}
