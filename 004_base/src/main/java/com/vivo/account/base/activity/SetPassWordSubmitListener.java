package com.vivo.account.base.activity;

import android.view.View;

/**
 * All validation and sending is left to checkAndSubmit.
 */
final class SetPassWordSubmitListener implements View.OnClickListener {
    final SetPassWordActivity activity;

    SetPassWordSubmitListener(SetPassWordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.checkAndSubmit();
    }
}
