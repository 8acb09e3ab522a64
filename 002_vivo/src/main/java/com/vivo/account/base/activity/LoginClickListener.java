/*
 * Click listener that calls the login activity's doLogin for any click, without looking at the
 * clicked view.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    private LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doLogin();
    }
}
