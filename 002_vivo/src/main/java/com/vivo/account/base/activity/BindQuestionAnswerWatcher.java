/*
 * Watches the first answer field. Every edit rechecks the field's format into answer1Passed and
 * reruns validateAll. When the activity has set skipQuestion1Check, the next edit also replaces
 * the field with just the newly entered text and makes that text visible.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;

final class BindQuestionAnswerWatcher implements TextWatcher {

    private BindQuestionActivity activity;

    BindQuestionAnswerWatcher(BindQuestionActivity bindQuestionActivity) {
        this.activity = bindQuestionActivity;
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The flag arms a one-shot capture of where this edit landed, and clearing it keeps later
        // edits from capturing again.
        if (this.activity.skipQuestion1Check) {
            this.activity.changeCount = count;
            this.activity.changeStart = start;
            this.activity.pendingReveal = true;
            this.activity.skipQuestion1Check = false;
        }
        Log.i("BindQuestionActivityLog", "onTextChanged" + "start" + start + "count" + count + "before" + before);
    }

    public final void afterTextChanged(Editable editable) {
        Log.d("BindQuestionActivityLog", "answer1_input,addTextChangedListener");
        this.activity.answer1Passed = this.activity.checkAnswerFormat(this.activity.answer1Input, 0);
        this.activity.validateAll();
        // The reveal runs after validateAll, so validation first sees the unreplaced text.
        // pendingReveal is cleared before setText because setText calls this watcher again.
        // Example: typing "k" at the end of "abc" gives start 3 and count 1, so the field becomes
        // "k" with the cursor at 1. A pure deletion gives count 0 and empties the field.
        if (this.activity.pendingReveal) {
            this.activity.answer1Input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.activity.pendingReveal = false;
            if (this.activity.changeCount == 0) {
                this.activity.answer1Input.setText("");
                return;
            }
            this.activity.answer1Input.setText(editable.toString().substring(this.activity.changeStart, this.activity.changeStart + this.activity.changeCount));
            this.activity.answer1Input.setSelection(this.activity.changeCount);
        }
    }
}
