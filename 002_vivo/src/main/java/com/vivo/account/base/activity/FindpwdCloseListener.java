/*
 * Closes the phone-verification screen for password recovery when the close view is clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class FindpwdCloseListener implements android.view.View.OnClickListener {
    private FindpwdVerifyPhoneNumActivity activity;

    FindpwdCloseListener(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
