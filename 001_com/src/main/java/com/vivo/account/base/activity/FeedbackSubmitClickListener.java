/*
 * Validates the feedback form before submitting it. The checks run in a fixed order, and the first
 * that fails shows a dialog or toast and returns. So submitFeedback runs only when the network,
 * text, length and contact checks all pass.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.widget.Toast;

final class FeedbackSubmitClickListener implements View.OnClickListener {
    private UserFeedBackActivity activity;

    FeedbackSubmitClickListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        int netType = this.activity.getActiveNetworkState();
        // A value of -1 from getActiveNetworkState stops the submit with the network settings
        // dialog before any field is checked.
        if (netType == -1) {
            this.activity.showNetWorkSettingDialog(this.activity.getStringResId("net_setting_title"), this.activity.getStringResId("net_setting_tip"));
            return;
        }
        if (this.activity.isFeedbackEmpty()) {
            Toast.makeText(this.activity.appContext, this.activity.getStringByName("vivo_feedback_null"), Toast.LENGTH_LONG).show();
            return;
        }
        // Passes false as the third argument of checkInputLength; this length failure and the
        // invalid-contact case below both show the same toast4 string.
        if (!this.activity.checkInputLength(this.activity.feedbackInfo, this.activity.maxLength, false)) {
            Toast.makeText(this.activity.appContext, this.activity.getStringByName("toast4"), Toast.LENGTH_LONG).show();
            return;
        }
        if (this.activity.isContactEmpty()) {
            Toast.makeText(this.activity.appContext, this.activity.getStringByName("vivo_contact_null"), Toast.LENGTH_LONG).show();
            return;
        }
        if (!this.activity.hasValidContact()) {
            Toast.makeText(this.activity.appContext, this.activity.getStringByName("toast4"), Toast.LENGTH_LONG).show();
            return;
        }
        this.activity.submitFeedback();
    }
}
