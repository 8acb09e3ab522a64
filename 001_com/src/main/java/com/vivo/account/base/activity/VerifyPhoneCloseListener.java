/*
 * Closes VerifyPhoneNumActivity on any click by calling finish; the clicked view is not used.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class VerifyPhoneCloseListener implements View.OnClickListener {
    private VerifyPhoneNumActivity activity;

    VerifyPhoneCloseListener(VerifyPhoneNumActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
