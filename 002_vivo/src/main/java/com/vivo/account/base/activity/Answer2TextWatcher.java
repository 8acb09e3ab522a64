/*
 * When the activity has set skipQuestion2Check, replaces the second answer's text with only the
 * characters just typed and shows it in plain form, then revalidates. onTextChanged records where
 * the change landed in activity fields it shares with Answer3TextWatcher. afterTextChanged reads
 * those fields, then calls checkAnswerFormat and validateAll.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;

final class Answer2TextWatcher implements TextWatcher {
    private BindQuestionActivity activity;

    Answer2TextWatcher(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing skipQuestion2Check here means the onTextChanged that the setText below triggers
        // records nothing.
        if (activity.skipQuestion2Check) {
            activity.changedCount = count;
            activity.changedStart = start;
            activity.unmaskPending = true;
            activity.skipQuestion2Check = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("BindQuestionActivityLog", "answer2_input,afterTextChanged");
        String text;
        if (activity.unmaskPending) {
            activity.answer2Input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // This is cleared before setText because setText re-enters afterTextChanged, so the
            // nested call skips this block and only revalidates.
            activity.unmaskPending = false;
            if (activity.changedCount == 0) {
                activity.answer2Input.setText("");
            } else {
                text = editable.toString();
                // Only the inserted span is kept. For example, typing "x" at index 3 of "abcx"
                // gives start 3 and count 1, so the field becomes "x" with the cursor at 1.
                activity.answer2Input.setText(text.substring(activity.changedStart, activity.changedStart + activity.changedCount));
                activity.answer2Input.setSelection(activity.changedCount);
            }
        }
        activity.answer2Passed = activity.checkAnswerFormat(activity.answer2Input, 0);
        activity.validateAll();
    }
}
