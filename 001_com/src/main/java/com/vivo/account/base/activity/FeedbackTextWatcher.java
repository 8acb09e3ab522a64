/*
 * Keeps the feedback text within the activity's limit and updates its counter label after each
 * edit. Only afterTextChanged does any work.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.VivoLog;

final class FeedbackTextWatcher implements TextWatcher {
    private UserFeedBackActivity activity;

    FeedbackTextWatcher(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int counts;
        String absText = this.activity.feedbackInfo.getEditableText().toString().trim();
        // Counts with countChars on the trimmed text, so leading and trailing spaces are not
        // counted against maxLength.
        if ((counts = UserFeedBackActivity.countChars(absText)) > this.activity.maxLength) {
            Log.d("feedback", "feedback_edit---------has reached the limit input number");
            Toast.makeText(this.activity.appContext, this.activity.getStringByName("question_feedback_format_wrong"), Toast.LENGTH_SHORT).show();
            // Cuts to the first 200 characters and moves the cursor to the end; setText runs this
            // watcher again on the shortened text.
            absText = absText.substring(0, 200);
            VivoLog.e("ssssssssssssssssssssss:" + absText.length());
            this.activity.feedbackInfo.setText(absText);
            this.activity.feedbackInfo.setSelection(absText.length());
            this.activity.feedTextCount.setText("(200/200)");
        }
        else {
            // The shown maximum is fixed at 200 whatever maxLength holds; e.g. a count of 150
            // gives "(150/200)".
            this.activity.feedTextCount.setText("(" + counts + "/" + 200 + ")");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
