package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs dialog and title updates on the looper given to it, normally the main looper, so UI calls
 * come from that thread.
 */
final class SubAccountMessageHandler extends Handler {
    private SubAccountActivity activity;

    public SubAccountMessageHandler(SubAccountActivity subAccountActivity,
            Looper mainLooper) {
        // The looper is passed in so messages sent from other threads are still handled on it.
        super(mainLooper);
        activity = subAccountActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only codes 4, 5, 9 and 19 are handled; other codes are ignored. Each action is wrapped
        // so one failure does not stop the handler.
        switch (msg.what) {
            case 4:
                try {
                    activity.refreshTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    activity.showNicknameDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    activity.showAddAccountDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                try {
                    activity.showEditDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
