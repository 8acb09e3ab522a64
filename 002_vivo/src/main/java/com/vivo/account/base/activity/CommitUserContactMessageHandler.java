package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler bound to the looper given at construction. Message 19 runs submitContactInfo on that
 * looper's thread, and every other what value is ignored.
 */
final class CommitUserContactMessageHandler extends Handler {

    private CommitUserContactActivity activity;

    public CommitUserContactMessageHandler(CommitUserContactActivity commitUserContactActivity, Looper looper) {
        super(looper);
        this.activity = commitUserContactActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 19:
                try {
                    this.activity.submitContactInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
