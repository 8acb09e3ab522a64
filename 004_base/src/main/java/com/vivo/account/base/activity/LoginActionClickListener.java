/*
 * Click listener that forwards every click to the login activity's doTempLogin, whatever view was
 * clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginActionClickListener  implements View.OnClickListener {
    final LoginActivity activity;

    LoginActionClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doTempLogin();
    }
}
