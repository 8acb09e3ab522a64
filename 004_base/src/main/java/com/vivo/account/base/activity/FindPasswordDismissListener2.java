/*
 * Dismiss listener that, whenever its dialog closes by any route, calls
 * FindPasswordActivity.clearDialogId with -1 for the owning activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordDismissListener2 implements DialogInterface.OnDismissListener {
    
    final FindPasswordActivity activity;
    
    FindPasswordDismissListener2(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(activity, -1);
    }

}
