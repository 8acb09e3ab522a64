/*
 * Broadcast receiver that closes its RegisterActivity on any intent it receives; it does not
 * inspect the intent, so which broadcasts close it depends on registration.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RegisterFinishReceiver extends BroadcastReceiver {

    private RegisterActivity registerActivity;

    RegisterFinishReceiver(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        this.registerActivity.finish();
    }
}
