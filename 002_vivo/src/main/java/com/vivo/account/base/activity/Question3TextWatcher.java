/*
 * Tracks whether the third question field has a non-blank entry and calls validateAll after each
 * edit, so all three question flags and the answer flags are combined again. Text of only spaces
 * trims to nothing, for example "   " gives length 0, and sets question3Passed to false.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Marks question 3 as chosen whenever its trimmed text is not empty.
 */
final class Question3TextWatcher implements TextWatcher {
    private BindQuestionActivity activity;

    Question3TextWatcher(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("BindQuestionActivityLog", "question3_input,afterTextChanged");
        String text = activity.question3Input.getText().toString().trim();
        if (text.length() == 0) {
            activity.question3Passed = false;
        } else {
            activity.question3Passed = true;
        }
        activity.validateAll();
    }
}
