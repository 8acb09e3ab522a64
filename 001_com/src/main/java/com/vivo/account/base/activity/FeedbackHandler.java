package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. Message 5 reports an upload failure, message 1 refreshes the image
 * list, and others are ignored.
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
                UserFeedBackActivity.notifyUploadFailed(this.activity);
                break;
            }
            case 1: {
                UserFeedBackActivity.refreshImageList(this.activity);
                break;
            }
        }
    }
}
