package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that hands every press straight to the activity's checkAndBindQuestions; the
 * clicked view is not read.
 */
final class BindQuestionSubmitListener implements View.OnClickListener {

    private BindQuestionActivity activity;

    BindQuestionSubmitListener(BindQuestionActivity bindQuestionActivity) {
        this.activity = bindQuestionActivity;
    }

    public final void onClick(View view) {
        this.activity.checkAndBindQuestions();
    }
}
