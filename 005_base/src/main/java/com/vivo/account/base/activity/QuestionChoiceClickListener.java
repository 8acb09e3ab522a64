/*
 * Turns the chosen item of the recovery-method list into a background message for the
 * find-password activity, picking the message by which of the question and email flags are
 * enabled.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 
 * 选择问卷模式监听
 * 
 */
final class QuestionChoiceClickListener implements DialogInterface.OnClickListener {

    private FindPasswordActivity activity;

    QuestionChoiceClickListener(FindPasswordActivity argActivity) {
        this.activity = argActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Example: with questions disabled and email enabled, item 0 sends 9 and item 1 sends 16;
        // with both enabled, item 0 resets the step to 1 and sends 12.
        switch(which) {
        case 0:
            if (this.activity.questionEnabled) {
            	FindPasswordActivity.resetStep(this.activity, 1);
            	FindPasswordActivity.sendBackgroundMessage(this.activity, 12);
                break;
            }
            if (this.activity.emailEnabled) {
            	FindPasswordActivity.sendBackgroundMessage(this.activity, 9);
                break;
            }
            FindPasswordActivity.sendBackgroundMessage(this.activity, 16);
            break;
        case 1:
            if (this.activity.emailEnabled && this.activity.questionEnabled) {
            	FindPasswordActivity.sendBackgroundMessage(this.activity, 9);
                break;
            }
            FindPasswordActivity.sendBackgroundMessage(this.activity, 16);
            break;
        case 2:
        	FindPasswordActivity.sendBackgroundMessage(this.activity, 16);
            break;
        default:
            break;
        }
    }
}
