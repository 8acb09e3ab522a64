/*
 * Click listener that starts the login activity's doTempLogin flow; it holds only the
 * LoginActivity passed in.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginActionListener implements OnClickListener {
    private LoginActivity activity;

    LoginActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.doTempLogin();
    }
}
