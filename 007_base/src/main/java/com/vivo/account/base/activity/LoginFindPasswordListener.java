/*
 * Click listener that opens FindPasswordActivity under request code 1. That activity's result,
 * including the "account" extra set on success, comes back to LoginActivity through
 * onActivityResult.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LoginFindPasswordListener implements OnClickListener {
    private LoginActivity activity;

    LoginFindPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FindPasswordActivity.class);
        this.activity.startActivityForResult(intent, 1);
    }
}
