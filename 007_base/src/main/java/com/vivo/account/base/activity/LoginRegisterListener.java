/*
 * Click listener that opens RegisterActivity for a result under request code 0. This lets
 * LoginActivity tell registration results apart from password-recovery results, which use 1.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LoginRegisterListener implements OnClickListener {
    private LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
