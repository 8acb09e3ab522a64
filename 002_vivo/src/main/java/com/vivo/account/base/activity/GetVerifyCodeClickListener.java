/*
 * Starts a verification-code request on click by handing code 20 to
 * BindPhoneActivity.startBackgroundTask; 20 is the code BindPhoneHandler routes to
 * requestVerifyCode.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

final class GetVerifyCodeClickListener implements OnClickListener {
    private BindPhoneActivity activity;

    GetVerifyCodeClickListener(BindPhoneActivity out) {
        this.activity = out;
    }

    public final void onClick(View v) {
        Log.d("BindPhoneActivityLog", "mGetVerifyCode.onClick");
        BindPhoneActivity.startBackgroundTask(this.activity, 20);
    }
}
