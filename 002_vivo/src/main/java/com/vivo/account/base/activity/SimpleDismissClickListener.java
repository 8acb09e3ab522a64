/*
 * Dialog button listener that only dismisses its dialog; the activity argument is accepted but not
 * stored.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class SimpleDismissClickListener implements OnClickListener {
    SimpleDismissClickListener(AccountPersonalCenterActivity activity) {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
