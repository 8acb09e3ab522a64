package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows or hides the progress bar for code 55, whose obj must be an Integer.
 */
final class ProgressHandler extends Handler {
    private AccountAssistWebViewActivity activity;

    ProgressHandler(AccountAssistWebViewActivity accountassistwebviewactivity) {
        activity = accountassistwebviewactivity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        case 55: // '7'
            int i = ((Integer) message.obj).intValue();
            // A value of 0 is View.VISIBLE and 8 is View.GONE. The container is shown while
            // progress is below max and hidden once it reaches max. For example, with max 100, a
            // value of 40 shows it and 100 hides it.
            if (i < activity.loadingProgressBar.getMax()) {
                activity.progressBarLayout.setVisibility(0);
            }
            activity.loadingProgressBar.setProgress(i);
            if (i >= activity.loadingProgressBar.getMax()) {
                activity.progressBarLayout.setVisibility(8);
            }
            break;

        default:
            return;
        }
    }
}
