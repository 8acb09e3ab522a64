package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. Message 5 fetches the customer service text, message 1 uploads the
 * feedback, and others are ignored.
 */
final class FeedbackHandler extends Handler {
    private UserFeedBackActivity activity;

    public FeedbackHandler(UserFeedBackActivity activity1, Looper looper) {
        super(looper);
        this.activity = activity1;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 5: {
                this.activity.connectChatService();
                break;
            }
            case 1: {
                this.activity.uploadFeedback();
                break;
            }
        }
    }
}
