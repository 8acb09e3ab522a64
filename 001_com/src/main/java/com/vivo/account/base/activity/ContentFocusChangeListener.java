/*
 * Calls the activity's isPhoneValid each time the watched view loses focus, discarding any result;
 * gaining focus triggers nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ContentFocusChangeListener implements View.OnFocusChangeListener {
    private UserFeedBackActivity activity;

    ContentFocusChangeListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.isPhoneValid();
        }
    }
}
