/*
 * Dialog button listener that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelClickListener2 implements OnClickListener {
    CancelClickListener2(AccountPersonalCenterActivity activity) {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
