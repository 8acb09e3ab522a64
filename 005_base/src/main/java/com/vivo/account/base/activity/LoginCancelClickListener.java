/*
 * Dialog button handler that dismisses the dialog, posts login message 13 and records event 005
 * with value 0.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginCancelClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendLoginMessage(13);
        // Value 0 here pairs with value 1 in LoginRegisterClickListener, which is the other button
        // that records event 005.
        FunctionUtils.saveEventValues("005", "0", this.activity.context);
    }
}
