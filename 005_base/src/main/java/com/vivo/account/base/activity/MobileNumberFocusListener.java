/*
 * Focus listener that checks the number in accountNameInput through CheckFormatUtil when the field
 * loses focus, passing true as the flag; gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class MobileNumberFocusListener implements View.OnFocusChangeListener {
    private RegisterActivity registerActivity;

    MobileNumberFocusListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            CheckFormatUtil.checkMobileNumber(this.registerActivity.context, this.registerActivity.accountNameInput, true);
        }

    }
}
