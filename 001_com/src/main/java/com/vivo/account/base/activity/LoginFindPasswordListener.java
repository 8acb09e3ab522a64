/*
 * Click listener on the login screen that starts FindPasswordActivity for a result with request
 * code 1, so the outcome returns to LoginActivity.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LoginFindPasswordListener implements OnClickListener {
    private LoginActivity activity;

    LoginFindPasswordListener(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void onClick(View v) {
        Intent intent_find = new Intent();
        intent_find.setClass(this.activity, FindPasswordActivity.class);
        this.activity.startActivityForResult(intent_find, 1);
    }
}
