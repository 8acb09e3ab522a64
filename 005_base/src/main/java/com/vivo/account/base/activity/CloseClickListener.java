/*
 * Closes the registration activity when the attached view is clicked; no result is set here.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
    private RegisterActivity1 activity;

    CloseClickListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
