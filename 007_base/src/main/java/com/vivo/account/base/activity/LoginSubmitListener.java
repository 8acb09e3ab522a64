/*
 * Click listener that submits the login form by calling doLogin on the LoginActivity it holds each
 * time its view is clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginSubmitListener implements OnClickListener {
    private LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.doLogin();
    }
}
