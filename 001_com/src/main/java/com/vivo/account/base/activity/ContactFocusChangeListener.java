/*
 * Calls the activity's isQqValid each time the watched view loses focus and ignores any result;
 * gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ContactFocusChangeListener implements View.OnFocusChangeListener {
    private UserFeedBackActivity activity;

    ContactFocusChangeListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.isQqValid();
        }
    }
}
