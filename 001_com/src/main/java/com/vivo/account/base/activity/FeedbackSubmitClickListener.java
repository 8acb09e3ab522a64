package com.vivo.account.base.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Checks before submitting, in this order: network, empty content, content length, empty contact,
 * then contact format. The first failure shows a toast or dialog and stops.
 */
final class FeedbackSubmitClickListener implements View.OnClickListener {
    private UserFeedBackActivity activity;

    FeedbackSubmitClickListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        int netType = UserFeedBackActivity.getNetworkType(this.activity);
        // A network type of -1 means no connection. The network settings dialog is offered
        // instead.
        if (netType == -1) {
            this.activity.showNetWorkSettingDialog(UserFeedBackActivity.getStringResId(this.activity, "net_setting_title"), UserFeedBackActivity.getStringResId(this.activity, "net_setting_tip"));
            return;
        }
        if (UserFeedBackActivity.isContentEmpty(this.activity)) {
            Toast.makeText((Context)this.activity.appContext, (CharSequence)UserFeedBackActivity.getStringByName(this.activity, "vivo_feedback_null"), (int)1).show();
            return;
        }
        if (!UserFeedBackActivity.isContentValid(this.activity, this.activity.feedbackInfo, this.activity.maxLength, false)) {
            Toast.makeText((Context)this.activity.appContext, (CharSequence)UserFeedBackActivity.getStringByName(this.activity, "toast4"), (int)1).show();
            return;
        }
        if (UserFeedBackActivity.isContactEmpty(this.activity)) {
            Toast.makeText((Context)this.activity.appContext, (CharSequence)UserFeedBackActivity.getStringByName(this.activity, "vivo_contact_null"), (int)1).show();
            return;
        }
        if (!this.activity.hasValidContact()) {
            Toast.makeText((Context)this.activity.appContext, (CharSequence)UserFeedBackActivity.getStringByName(this.activity, "toast4"), (int)1).show();
            return;
        }
        UserFeedBackActivity.submitFeedback(this.activity);
    }
}
