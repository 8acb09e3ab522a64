package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows or hides the progress bar for code 55, whose obj must be an Integer.
 */
final class ProgressHandler extends Handler {
    private AccountAssistWebViewActivity activity;

    ProgressHandler(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
        case 55:
            int progress = ((Integer) message.obj).intValue();
            // The container is shown while progress is below max and hidden once it reaches max.
            // For example, with max 100, a value of 40 shows it and 100 hides it.
            if (progress < activity.loadingProgressBar.getMax()) {
                activity.progressBarLayout.setVisibility(View.VISIBLE);
            }
            activity.loadingProgressBar.setProgress(progress);
            if (progress >= activity.loadingProgressBar.getMax()) {
                activity.progressBarLayout.setVisibility(View.GONE);
            }
            break;

        default:
            return;
        }
    }
}
