/*
 * Cancel click handler: it finishes RegisterEmailActiviy after setting result code 20, which the
 * caller's onActivityResult receives.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterEmailCancelListener implements OnClickListener {
    private RegisterEmailActiviy activity;

    RegisterEmailCancelListener(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.setResult(20);
        this.activity.finish();
    }
}
