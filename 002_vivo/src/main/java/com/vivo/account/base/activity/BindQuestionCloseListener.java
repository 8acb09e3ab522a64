package com.vivo.account.base.activity;

import android.view.View;

/**
 * Click listener that finishes BindQuestionActivity; nothing entered on the screen is submitted
 * along this path.
 */
final class BindQuestionCloseListener implements View.OnClickListener {

    private BindQuestionActivity activity;

    BindQuestionCloseListener(BindQuestionActivity bindQuestionActivity) {
        this.activity = bindQuestionActivity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
