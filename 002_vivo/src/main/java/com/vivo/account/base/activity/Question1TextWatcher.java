package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Marks question 1 as changed whenever its trimmed text differs from defaultQuestion.
 */
final class Question1TextWatcher implements TextWatcher {
    private BindQuestionActivity activity;

    Question1TextWatcher(BindQuestionActivity bindquestionactivity) {
        activity = bindquestionactivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("BindQuestionActivityLog", "question1_input,afterTextChanged");
        // Text that is only whitespace around the default question still counts as unchanged.
        String s2 = activity.question1Input.getEditableText().toString().trim();
        // defaultQuestion must be non-null, because equals is called on it.
        if (activity.defaultQuestion.equals(s2)) {
            activity.question1Changed = false;
        } else {
            activity.question1Changed = true;
        }
        activity.updateCommitState();
    }
}
