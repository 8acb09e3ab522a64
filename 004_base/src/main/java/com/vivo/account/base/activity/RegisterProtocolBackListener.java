/*
 * Click handler that closes the protocol activity by calling finish, without setting a result
 * itself.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterProtocolBackListener implements
        View.OnClickListener {
    final RegisterProtocolActivity activity;

    RegisterProtocolBackListener(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
