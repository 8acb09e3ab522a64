/*
 * Runs the UI side of password recovery, turning the result codes from the account, email and
 * question responders into dialogs or toasts. Every branch first dismisses progress dialog 0.
 * Nothing at all happens once the activity is finishing, so replies that arrive after the screen
 * closes are dropped. The toast branches cast msg.obj to String, so senders must put text there.
 */
package com.vivo.account.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class FindPasswordUiHandler extends Handler {
    private FindPasswordActivity activity;

    private FindPasswordUiHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    FindPasswordUiHandler(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    public void handleMessage(Message msg) {
        Bundle bundle = new Bundle();
        if (!this.activity.isFinishing()) {
            Log.d("FindPasswordActivity", "msg.what=" + msg.what);
            switch (msg.what) {
                case 7:
                    Log.d("FindPasswordActivity", "hasEmail=" + this.activity.emailEnabled + ", hasPwdPro=" + this.activity.questionEnabled);
                    // An account found with neither email nor question recovery gets no choice
                    // dialog, only a toast of the server msg.
                    if (this.activity.emailEnabled || this.activity.questionEnabled) {
                        FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                        this.activity.showDialogSafely(3);
                        return;
                    }
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    return;
                // 8 and 15 are the account and question failures; their text is either the server
                // msg or the no-network string.
                case 8:
                case 15:
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    return;
                case 10:
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    this.activity.showDialogSafely(2);
                    return;
                case 11:
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    return;
                // 13 opens dialog 100 instead of showing a toast.
                case 13:
                    Log.d("FindPasswordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    this.activity.showDialogSafely(100);
                    return;
                case 14:
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    // Unlike the other branches, 14 calls showDialog directly with a bundle rather
                    // than showDialogSafely.
                    bundle.putInt("type", 3);
                    this.activity.showDialog(4, bundle);
                    return;
                default:
                    FindPasswordActivity.dismissProgressDialog(this.activity, 0);
                    Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    return;
            }
        }
    }
}
