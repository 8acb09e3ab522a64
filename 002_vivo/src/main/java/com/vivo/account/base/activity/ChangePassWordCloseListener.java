/*
 * Closes the change-password screen when the close view is clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ChangePassWordCloseListener implements android.view.View.OnClickListener {
    private ChangePassWordActivity activity;

    ChangePassWordCloseListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
