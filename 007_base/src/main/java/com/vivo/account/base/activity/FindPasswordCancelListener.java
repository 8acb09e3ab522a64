/*
 * Click listener that only dismisses the AlertDialog it was built with. The activity argument is
 * accepted but not kept.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class FindPasswordCancelListener implements OnClickListener {
    private final AlertDialog dialog;

    FindPasswordCancelListener(FindPasswordActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
