/*
 * Forwards every finished edit to the activity's checkCustomLayout, which does the checking. The
 * watcher holds only the activity reference and keeps no state of its own.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Watches the three custom-question inputs: each edit checks the shown custom questions again
 * (without the empty hint while typing) and then the commit button.
 */
final class CustomQuestionTextWatcher implements TextWatcher {
    private BindQuestionActivity activity;

    CustomQuestionTextWatcher(BindQuestionActivity bindquestionactivity) {
        activity = bindquestionactivity;
    }

    /**
     * Only afterTextChanged reacts; the two earlier callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("BindQuestionActivityLog", "question_input_custom,afterTextChanged");
        // Runs after every change, deletions included, so the check follows each keystroke.
        activity.checkCustomLayout();
    }
}
