/*
 * Turns the index picked in the recovery-method choice dialog into a background message for the
 * find-password activity. The list order shifts with the enabled methods (question, then email,
 * then phone), so one index can mean different methods depending on the flags.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {

    private FindPasswordActivity activity;

    ChoiceClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (activity.questionEnabled) {
                    // On the question path, resetStep is called with 1 before message 12 is sent.
                    FindPasswordActivity.resetStep(activity, 1);
                    FindPasswordActivity.sendBackgroundMessage(activity, 12);
                } else {
                    if (activity.emailEnabled) {
                        FindPasswordActivity.sendBackgroundMessage(activity, 9);
                    } else {
                        FindPasswordActivity.sendBackgroundMessage(activity, 16);
                    }
                }
                break;
            case 1:
                // Index 1 is email only when both question and email are enabled; otherwise the
                // second entry is phone and message 16 is sent.
                if (activity.emailEnabled && activity.questionEnabled) {
                    FindPasswordActivity.sendBackgroundMessage(activity, 9);
                } else {
                    FindPasswordActivity.sendBackgroundMessage(activity, 16);
                }
                break;
            case 2:
                FindPasswordActivity.sendBackgroundMessage(activity, 16);
                break;
        }
    }
}
