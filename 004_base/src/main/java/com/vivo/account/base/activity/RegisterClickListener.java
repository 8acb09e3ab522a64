/*
 * Click listener that opens RegisterActivity with request code 0, distinct from request code 1
 * used for password recovery from the same login screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent registerIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(registerIntent, 0);

    }
}
