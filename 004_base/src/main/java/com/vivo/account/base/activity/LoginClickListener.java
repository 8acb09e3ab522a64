/*
 * Click listener that hands each click to the login activity's attemptLogin method, whatever view
 * raised it.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin();
    }
}
