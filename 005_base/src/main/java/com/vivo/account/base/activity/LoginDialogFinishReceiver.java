/*
 * Broadcast receiver that closes its LoginDialogActivity on any intent it receives; it does not
 * inspect the intent, so which broadcasts close the dialog depends on how it is registered.
 */
package com.vivo.account.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginDialogFinishReceiver  extends BroadcastReceiver {

    private LoginDialogActivity dialogActivity;

    LoginDialogFinishReceiver(LoginDialogActivity activity) {
        this.dialogActivity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        this.dialogActivity.finish();
    }

}
