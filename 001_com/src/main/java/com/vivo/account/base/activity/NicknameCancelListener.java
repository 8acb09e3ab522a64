/*
 * Cancel button of the nickname dialog: it clears the text typed into the shared dialogInput field
 * and cancels the dialog, so the next opening starts empty.
 */
package com.vivo.account.base.activity;

import android.app.Dialog;
import android.view.View;

final class NicknameCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    private SubAccountActivity activity;
    
    NicknameCancelListener(SubAccountActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        /**
         * 重置本地修改昵称
         */
        activity.dialogInput.setText("");
        // cancel, unlike dismiss, also runs any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
