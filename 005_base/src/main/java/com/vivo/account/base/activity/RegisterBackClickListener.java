/*
 * Click handler that closes RegisterActivity with result code 0, which is
 * Activity.RESULT_CANCELED, for the caller's onActivityResult.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterBackClickListener implements OnClickListener {
    private RegisterActivity registerActivity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onClick(View view) {
        this.registerActivity.setResult(0);
        this.registerActivity.finish();
    }
}
