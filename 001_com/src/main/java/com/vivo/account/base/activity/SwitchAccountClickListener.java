/*
 * Moves from the one-key register screen to LoginActivity with the switchAccount extra set to
 * true. It then finishes RegisterOneKeyActivity, so back from login does not return to it.
 */
package com.vivo.account.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SwitchAccountClickListener implements View.OnClickListener {
    private RegisterOneKeyActivity activity;

    SwitchAccountClickListener(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent((Context)this.activity, LoginActivity.class);
        boolean isSwitchAccount = true;
        intent.putExtra("switchAccount", isSwitchAccount);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
