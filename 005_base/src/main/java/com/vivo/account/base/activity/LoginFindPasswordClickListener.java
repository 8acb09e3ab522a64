/*
 * Opens FindPasswordActivity from the login screen when the view is clicked.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LoginFindPasswordClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginFindPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, FindPasswordActivity.class);
        // Request code 1 lets the activity tell this result apart in onActivityResult.
        this.activity.startActivityForResult(intent, 1);
    }
}
