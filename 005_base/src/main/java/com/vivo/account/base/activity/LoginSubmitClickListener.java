/*
 * Click listener that forwards each click to LoginActivity.access$2300 on the activity it holds;
 * the clicked view is not used.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginSubmitClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        LoginActivity.access$2300(this.activity);
    }
}
