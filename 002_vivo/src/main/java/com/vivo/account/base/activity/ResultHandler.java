/*
 * Receives outcome messages on the looper of the thread that created it and updates the
 * find-password screen. For each message it clears progress and then shows a result, a dialog or a
 * toast, or sends a looked-up account to the matching recovery path. Messages are dropped once the
 * activity is finishing, so late replies do not touch a closing screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class ResultHandler extends Handler {

    private FindPasswordActivity activity;

    ResultHandler(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = new Bundle();
        if (activity.isFinishing()) {
            return;
        }

        Log.d("FindPasswordActivity", "msg.what=" + msg.what);

        switch (msg.what) {

            case 13:
                Log.d("FindPasswordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");

                activity.setProgressState(0);
                activity.showResult(100);
                break;
            case 14:
                activity.setProgressState(0);
                b.putInt("type", 3);
                activity.showDialog(4, b);
                break;
            case 15:
                activity.setProgressState(0);
                String msgStr1 = (String) msg.obj;
                Toast.makeText(activity, msgStr1,
                        Toast.LENGTH_SHORT).show();
                break;
            // With exactly one recovery method available, it goes straight to that method's step.
            // With none, it opens the identity form with the uuid and the typed account. With two
            // or more, it clears progress and shows result 3.
            case 7:
                Log.d("FindPasswordActivity", "hasEmail=" + activity.hasEmail + ", hasPwdPro="
                        + activity.hasPwdPro);

                if (activity.hasEmail && !activity.hasPwdPro && !activity.hasPhoneNum) {
                    activity.goToStep(9);
                } else {
                    if (!activity.hasEmail && activity.hasPwdPro && !activity.hasPhoneNum) {
                        // setFindType(1) is called only on the question-only path, before step 12.
                        activity.setFindType(1);
                        activity.goToStep(12);
                    } else {
                        if (!activity.hasEmail && !activity.hasPwdPro && activity.hasPhoneNum) {
                            activity.goToStep(16);
                        } else {
                            if (!activity.hasEmail && !activity.hasPwdPro && !activity.hasPhoneNum) {
                                activity.setProgressState(0);
                                Intent i = new Intent(activity.context, CommitUserIdentifyActivity.class);
                                i.putExtra("uuid", activity.uuid);
                                String s = activity.accountInput.getEditableText().toString().trim();
                                i.putExtra("account", s);
                                // The identity form is started with request code 0, the same code
                                // used for the phone screen.
                                activity.startActivityForResult(i, 0);
                            } else {

                                activity.setProgressState(0);
                                activity.showResult(3);
                            }
                        }
                    }
                }
                break;
            case 10:
                activity.setProgressState(0);
                activity.showResult(2);
                break;
            case 8:
            // Messages 8 and 11 share one toast of msg.obj, which the account and email response
            // handlers fill on every path that sends these codes.
            case 11: {

                activity.setProgressState(0);
                String msgStr2 = (String) msg.obj;
                Toast.makeText(activity, msgStr2,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            // Message 20 runs onVerifySuccess before clearing progress.
            case 20:
                activity.onVerifySuccess();
                activity.setProgressState(0);
                break;
            case 21: {
                // Message 21 shows dialog 4 with type 6 instead of a toast, so the text in msg.obj
                // is not shown.
                activity.setProgressState(0);
                Bundle failBundle = new Bundle();
                failBundle.putInt("type", 6);
                activity.showDialogWithBundle(4, failBundle);
                break;
            }
            // Any code not listed clears progress and toasts msg.obj as a String, so a sender of
            // another code must put a string there.
            default: {
                activity.setProgressState(0);
                String msgStr3 = (String) msg.obj;
                Toast.makeText(activity, msgStr3,
                        Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
