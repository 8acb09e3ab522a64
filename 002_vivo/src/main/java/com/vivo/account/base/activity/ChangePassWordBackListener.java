/*
 * Closes the change-password screen when the back view is clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ChangePassWordBackListener
    implements android.view.View.OnClickListener {
    private ChangePassWordActivity activity;

    ChangePassWordBackListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
