/*
 * When the observed view loses focus, this listener runs the bind-phone activity's static
 * phone-number check with the flag set to true; gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class BindPhoneFocusListener implements OnFocusChangeListener {
	private BindPhoneActivity bindPhoneActivity;
    BindPhoneFocusListener(final BindPhoneActivity fbindPhoneActivity) {
        this.bindPhoneActivity = fbindPhoneActivity;
    }

    public final void onFocusChange(final View v, final boolean hasFocus) {
        if(!hasFocus){
            BindPhoneActivity.checkPhoneNum(this.bindPhoneActivity, true);
        }
    }
}
