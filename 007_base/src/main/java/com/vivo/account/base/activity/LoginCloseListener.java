/*
 * Click listener that closes the login screen by calling finish() on the LoginActivity it holds;
 * it sets no result.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginCloseListener implements OnClickListener {
    private LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
