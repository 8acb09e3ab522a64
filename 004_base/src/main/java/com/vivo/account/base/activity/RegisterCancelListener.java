/*
 * Click handler that closes the register activity by calling finish, without setting a result
 * itself.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterCancelListener implements
        View.OnClickListener {
    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
