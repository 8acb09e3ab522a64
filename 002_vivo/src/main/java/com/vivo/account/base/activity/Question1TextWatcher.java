package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Marks question 1 as chosen whenever its trimmed text is not empty.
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
        String s2 = activity.question1Input.getText().toString().trim();
        if (s2.length() == 0) {
            activity.question1Passed = false;
        } else {
            activity.question1Passed = true;
        }
        activity.validateAll();
    }
}
