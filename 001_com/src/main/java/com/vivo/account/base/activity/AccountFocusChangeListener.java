/*
 * Checks a field of UserFeedBackActivity on blur: each time the watched view loses focus it calls
 * the activity's isEmailValid, and gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class AccountFocusChangeListener implements View.OnFocusChangeListener {
    private UserFeedBackActivity activity;

    AccountFocusChangeListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.isEmailValid();
        }
    }
}
