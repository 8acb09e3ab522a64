/*
 * Does the same one-time replace-and-reveal for the third answer, armed by skipQuestion3Check. The
 * start, count and unmaskPending values are the same activity fields that Answer2TextWatcher uses,
 * so only one pending reveal is held at a time. After any reveal, every edit re-runs
 * checkAnswerFormat on this field and then validateAll.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;

final class Answer3TextWatcher implements TextWatcher {
    private BindQuestionActivity activity;

    Answer3TextWatcher(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Resetting skipQuestion3Check at once stops the nested text change from setText from
        // overwriting changedStart and changedCount.
        if (activity.skipQuestion3Check) {
            activity.changedCount = count;
            activity.changedStart = start;
            activity.unmaskPending = true;
            activity.skipQuestion3Check = false;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (activity.unmaskPending) {
            activity.answer3Input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.unmaskPending = false;
            // A count of 0 means the change only removed characters, so the field is emptied
            // instead of taking a substring.
            if (activity.changedCount == 0) {
                activity.answer3Input.setText("");
            } else {
                String text = editable.toString();
                // Since unmaskPending is already false, the afterTextChanged that this setText
                // triggers goes straight to the format check.
                activity.answer3Input.setText(text.substring(activity.changedStart, activity.changedStart + activity.changedCount));
                activity.answer3Input.setSelection(activity.changedCount);
            }
        }
        Log.d("BindQuestionActivityLog", "answer3_input,afterTextChanged");
        activity.answer3Passed = activity.checkAnswerFormat(activity.answer3Input, 0);
        activity.validateAll();
    }
}
