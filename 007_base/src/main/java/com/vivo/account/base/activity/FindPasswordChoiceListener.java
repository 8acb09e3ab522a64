package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class FindPasswordChoiceListener implements DialogInterface.OnClickListener {
    private FindPasswordActivity activity;

    FindPasswordChoiceListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (this.activity.hasQuestion) {
                    this.activity.startRequest(12);
                    return;
                } else {
                    this.activity.startRequest(9);
                    return;
                }
            case 1:
                this.activity.startRequest(9);
                return;
            default:
                return;
        }
    }
}
