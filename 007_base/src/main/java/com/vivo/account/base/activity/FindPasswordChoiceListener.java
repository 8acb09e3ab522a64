/*
 * Routes the item chosen in the recovery-method list to the background handler, where 9 runs
 * findPasswordByEmail and 12 runs findPasswordByQuestion.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordChoiceListener implements DialogInterface.OnClickListener {
    private FindPasswordActivity activity;

    FindPasswordChoiceListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Item 0 takes the question path (12) only when the account has questions; otherwise
            // it falls back to email (9).
            case 0:
                if (this.activity.questionEnabled) {
                    FindPasswordActivity.sendBackgroundMessage(this.activity, 12);
                    return;
                } else {
                    FindPasswordActivity.sendBackgroundMessage(this.activity, 9);
                    return;
                }
            // Item 1 always requests email recovery; any other index does nothing.
            case 1:
                FindPasswordActivity.sendBackgroundMessage(this.activity, 9);
                return;
            default:
                return;
        }
    }
}
