/*
 * Click listener that closes the password-recovery screen by calling finish() on the activity it
 * holds; it sets no result.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class FindPasswordCloseListener implements OnClickListener {
    private FindPasswordActivity activity;

    FindPasswordCloseListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
