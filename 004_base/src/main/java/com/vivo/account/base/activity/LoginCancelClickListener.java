/*
 * Click listener that closes the login screen by finishing the activity, without setting any
 * result here.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
