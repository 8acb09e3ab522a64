/*
 * Click handler that asks RegisterActivity to show dialog 19 through its showDialogSafely method.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterNextClickListener implements OnClickListener {
    private RegisterActivity registerActivity;

    RegisterNextClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onClick(View view) {
        this.registerActivity.showDialogSafely(19);
    }
}
