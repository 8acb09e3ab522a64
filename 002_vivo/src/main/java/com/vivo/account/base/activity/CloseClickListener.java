/*
 * Click handler that finishes the find-password activity, which closes the screen with any result
 * it has already set.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {

    private FindPasswordActivity activity;

    CloseClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        activity.finish();
    }
}
