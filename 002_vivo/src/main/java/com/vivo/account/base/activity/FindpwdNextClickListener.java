/*
 * The next button passes code 19 to sendVerifyRequest, the same code that FindpwdHandler maps to
 * commitVerifyCode.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class FindpwdNextClickListener implements android.view.View.OnClickListener {
    private FindpwdVerifyPhoneNumActivity activity;

    FindpwdNextClickListener(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendVerifyRequest(19);
    }
}
