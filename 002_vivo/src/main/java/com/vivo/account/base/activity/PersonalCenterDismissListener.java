/*
 * On any dismissal of a dialog, removes the activity's managed dialog with the stored request
 * code, so that id is rebuilt the next time it is shown.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class PersonalCenterDismissListener implements OnDismissListener {
    private AccountPersonalCenterActivity activity;
    private final int requestCode;

    PersonalCenterDismissListener(AccountPersonalCenterActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void onDismiss(DialogInterface dialog) {
        this.activity.removeDialog(this.requestCode);
    }
}
