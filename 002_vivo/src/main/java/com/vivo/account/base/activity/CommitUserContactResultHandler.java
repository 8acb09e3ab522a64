package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the submit result on the UI thread.
 */
final class CommitUserContactResultHandler extends Handler {

    private CommitUserContactActivity activity;

    private CommitUserContactResultHandler(CommitUserContactActivity commitUserContactActivity) {
        this.activity = commitUserContactActivity;
    }

    // The byte argument is unused; it only distinguishes this constructor from the private one.
    CommitUserContactResultHandler(CommitUserContactActivity commitUserContactActivity, byte b) {
        this(commitUserContactActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        // Runs before the switch, so it happens for every result, including unknown codes.
        this.activity.dismissDialogSafely(0);
        switch (message.what) {
            case 0:
                this.activity.showTipDialog(3);
                return;
            case 1:
                // On failure obj holds the server or fallback message.
                Toast.makeText(this.activity, (String) message.obj, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
