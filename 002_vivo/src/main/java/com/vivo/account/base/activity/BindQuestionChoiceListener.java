/*
 * Handles a pick in BindQuestionActivity's question choice dialog, with selectedIndex naming which
 * of three question slots is edited. The slot's answer is cleared. The picked text goes into
 * questionMap under key_questions1, 2 or 3 and into that slot's question field. The last entry of
 * choiceList is the custom question; it opens the slot's custom input and skips the duplicate
 * check. The dialog is dismissed after every pick, so each opening takes one choice.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.View;

final class BindQuestionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private BindQuestionActivity activity;
    private final String[] choices;

    BindQuestionChoiceListener(BindQuestionActivity bindQuestionActivity, String[] choices) {
        this.activity = bindQuestionActivity;
        this.choices = choices;
    }

    public final void onClick(DialogInterface dialogInterface, int index, boolean flag) {
        // The text comes from choices while the custom test uses choiceList's size, so both must
        // list the same entries in the same order. An index beyond choices throws.
        String choice = this.choices[index];
        if (this.activity.selectedIndex == 1) {
            // Changing the question clears the old answer, so no answer stays paired with a
            // question it was not typed for.
            this.activity.showErrorHint = false;
            this.activity.answer1Input.setText("");
            // This is the last entry, for example index 4 when there are five. It is stored
            // without the duplicate check, and focus moves to the custom field with the cursor at
            // its end.
            if (index == this.activity.choiceList.size() - 1) {
                this.activity.questionMap.put("key_questions1", choice);
                this.activity.question1Input.setText(choice);
                this.activity.question1CustomLayout.setVisibility(View.VISIBLE);
                this.activity.question1CustomInput.requestFocus();
                this.activity.question1CustomInput.setSelection(this.activity.question1CustomInput.length());
            } else {
                this.activity.showErrorHint = false;
                this.activity.question1CustomInput.setText("");
                this.activity.question1CustomLayout.setVisibility(View.GONE);
                // On a duplicate, dialog 2 is shown and neither questionMap nor the question field
                // changes. The custom field and the answer have already been cleared by then.
                if (this.activity.isQuestionDuplicate("key_questions1", choice)) {
                    this.activity.showDialogSafely(2);
                } else {
                    this.activity.questionMap.put("key_questions1", choice);
                    this.activity.question1Input.setText(choice);
                    this.activity.answer1Input.requestFocus();
                    this.activity.answer1Input.setSelection(this.activity.answer1Input.length());
                }
            }
        } else if (this.activity.selectedIndex == 2) {
            this.activity.showErrorHint = false;
            this.activity.answer2Input.setText("");
            if (index == this.activity.choiceList.size() - 1) {
                this.activity.questionMap.put("key_questions2", choice);
                this.activity.question2Input.setText(choice);
                this.activity.question2CustomLayout.setVisibility(View.VISIBLE);
                this.activity.question2CustomInput.requestFocus();
                this.activity.question2CustomInput.setSelection(this.activity.question2CustomInput.length());
            } else {
                this.activity.showErrorHint = false;
                this.activity.question2CustomInput.setText("");
                this.activity.question2CustomLayout.setVisibility(View.GONE);
                if (this.activity.isQuestionDuplicate("key_questions2", choice)) {
                    this.activity.showDialogSafely(2);
                } else {
                    this.activity.questionMap.put("key_questions2", choice);
                    this.activity.question2Input.setText(choice);
                    this.activity.answer2Input.requestFocus();
                    this.activity.answer2Input.setSelection(this.activity.answer2Input.length());
                }
            }
        } else if (this.activity.selectedIndex == 3) {
            this.activity.showErrorHint = false;
            this.activity.answer3Input.setText("");
            if (index == this.activity.choiceList.size() - 1) {
                this.activity.questionMap.put("key_questions3", choice);
                this.activity.question3Input.setText(choice);
                this.activity.question3CustomLayout.setVisibility(View.VISIBLE);
                this.activity.question3CustomInput.requestFocus();
                this.activity.question3CustomInput.setSelection(this.activity.question3CustomInput.length());
            } else {
                this.activity.showErrorHint = false;
                this.activity.question3CustomInput.setText("");
                this.activity.question3CustomLayout.setVisibility(View.GONE);
                if (this.activity.isQuestionDuplicate("key_questions3", choice)) {
                    this.activity.showDialogSafely(2);
                } else {
                    this.activity.questionMap.put("key_questions3", choice);
                    this.activity.question3Input.setText(choice);
                    this.activity.answer3Input.requestFocus();
                    this.activity.answer3Input.setSelection(this.activity.answer3Input.length());
                }
            }
        }
        // validateAll is not run when the custom entry was picked.
        if (index != this.activity.choiceList.size() - 1) {
            this.activity.validateAll();
        }
        dialogInterface.dismiss();
    }
}
