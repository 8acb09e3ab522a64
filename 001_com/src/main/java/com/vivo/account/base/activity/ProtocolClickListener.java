/*
 * Opens RegisterProtocolActivity on top of RegisterOneKeyActivity when clicked. The registering
 * activity is not finished, so leaving the protocol screen lands back on it.
 */
package com.vivo.account.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {
    private RegisterOneKeyActivity activity;

    ProtocolClickListener(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent((Context)this.activity, RegisterProtocolActivity.class);
        this.activity.startActivity(intent);
    }
}
