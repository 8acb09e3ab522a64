/*
 * Click handler that asks RegisterActivity to show dialog 20 through its showDialogSafely method.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterActionClickListener implements OnClickListener {
    private RegisterActivity registerActivity;

    RegisterActionClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onClick(View view) {
        this.registerActivity.showDialogSafely(20);
    }
}
