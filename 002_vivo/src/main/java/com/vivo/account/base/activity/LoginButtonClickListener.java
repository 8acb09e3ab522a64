/*
 * Click listener that forwards any click to the login activity's submitLogin, without checking
 * which view was clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {

    private LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitLogin();
    }
}
