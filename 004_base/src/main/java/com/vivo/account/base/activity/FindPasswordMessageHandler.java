/*
 * Turns the codes posted by the password-recovery responders into UI. Every branch first closes
 * dialog 0, then either opens the next dialog or shows msg.obj as a short toast. Messages are
 * dropped once the activity is finishing, so no dialog or toast is shown for a closing screen.
 */
package com.vivo.account.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class FindPasswordMessageHandler extends Handler {
    final FindPasswordActivity activity;

    private FindPasswordMessageHandler(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    FindPasswordMessageHandler(FindPasswordActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        String errorText;
        Bundle data;

        if (activity.isFinishing()) {
            return;
        }
        data = new Bundle();
        Log.d("FindPasswordActivity", "msg.what=" + msg.what);
        switch (msg.what) {
            case 7:
                Log.d("FindPasswordActivity", "hasEmail=" + activity.emailEnabled + ", hasPwdPro="
                        + activity.questionEnabled);
                // With both emailEnabled and questionEnabled false, the server text is toasted and
                // dialog 3 is not opened.
                if ((!activity.emailEnabled) && (!activity.questionEnabled)) {
                    activity.dismissDialogSafely(0);
                    errorText = (String) msg.obj;
                    Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show();

                } else {
                    activity.dismissDialogSafely(0);
                    activity.showDialogSafely(3);
                }
                
                break;
            case 13:
                Log.d("FindPasswordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
                activity.dismissDialogSafely(0);
                // Code 13 swaps dialog 0 for dialog 100.
                activity.showDialogSafely(100);
                break;
            case 10:
                activity.dismissDialogSafely(0);
                activity.showDialogSafely(2);
                break;
            case 14:
                activity.dismissDialogSafely(0);
                // Unlike the other branches, this calls showDialog directly so it can pass a
                // Bundle carrying type 3 to dialog 4.
                data.putInt("type", 3);
                activity.showDialog(4, data);
                break;
            case 8:
            case 15:
                activity.dismissDialogSafely(0);
                // msg.obj is cast to String. Every shown responder fills it with text on codes 8
                // and 15.
                errorText = (String) msg.obj;
                Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show();
                break;
            // Code 11 and any unlisted code fall here and behave like 8 and 15.
            case 11:
            default:
                activity.dismissDialogSafely(0);
                errorText = (String) msg.obj;
                Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show();
                break;

        }
        
    }

}
