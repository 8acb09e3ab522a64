/*
 * Dismisses the dialog the button belongs to; the activity argument is accepted, but no reference
 * to it is kept.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogClickListener implements OnClickListener {
    DismissDialogClickListener(RegisterActivity1 activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
