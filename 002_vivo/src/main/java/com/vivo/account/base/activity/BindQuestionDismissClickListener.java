package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses its dialog; the activity passed to the constructor is
 * not stored.
 */
final class BindQuestionDismissClickListener implements DialogInterface.OnClickListener {

    BindQuestionDismissClickListener(BindQuestionActivity bindQuestionActivity) {
    }

    public final void onClick(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
    }
}
