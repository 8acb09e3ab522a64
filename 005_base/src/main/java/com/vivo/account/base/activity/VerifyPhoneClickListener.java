/*
 * Click handler that calls sendVerifyRequest with 19, the same code VerifyPhoneHandler maps to
 * commitVerifyCode.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class VerifyPhoneClickListener implements OnClickListener {
    private FindpwdVerifyPhoneNumActivity verifyPhoneActivity;

    VerifyPhoneClickListener(FindpwdVerifyPhoneNumActivity activity) {
        this.verifyPhoneActivity = activity;
    }

    public final void onClick(View view) {
        this.verifyPhoneActivity.sendVerifyRequest(19);
    }
}
