package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that asks the activity to show dialog 1 through showDialogSafely. The
 * button index is ignored, so every button wired to it acts alike.
 */
final class BindQuestionConfirmClickListener implements DialogInterface.OnClickListener {

    private BindQuestionActivity activity;

    BindQuestionConfirmClickListener(BindQuestionActivity bindQuestionActivity) {
        this.activity = bindQuestionActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int index) {
        this.activity.showDialogSafely(1);
    }
}
