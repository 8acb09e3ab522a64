/*
 * Click handler that closes the set password activity by calling finish.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SetPassWordBackListener implements View.OnClickListener {
    final SetPassWordActivity activity;

    SetPassWordBackListener(SetPassWordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
