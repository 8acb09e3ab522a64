/*
 * Click listener that calls showStep(20) on the phone-number verification activity for any click,
 * ignoring which view was pressed.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class VerifyPhoneClickListener implements OnClickListener {

    private FindpwdVerifyPhoneNumActivity activity;

    VerifyPhoneClickListener(FindpwdVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showStep(20);
    }
}
