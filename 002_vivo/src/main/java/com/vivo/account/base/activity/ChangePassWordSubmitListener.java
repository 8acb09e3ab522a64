package com.vivo.account.base.activity;

import android.view.View;

/**
 * The submit button passes straight to commitPasswordChange on the activity.
 */
final class ChangePassWordSubmitListener implements android.view.View.OnClickListener {
    private ChangePassWordActivity activity;

    ChangePassWordSubmitListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.commitPasswordChange();
    }
}
