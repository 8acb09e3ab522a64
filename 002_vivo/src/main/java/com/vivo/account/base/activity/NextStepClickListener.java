/*
 * Next-step handler that goes to step 6, the account submission, only when the account format
 * check with its final flag true passes.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class NextStepClickListener implements OnClickListener {

    private FindPasswordActivity activity;

    NextStepClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (CheckFormatUtil.checkAccountNum(activity.context, activity.accountInput, true)) {

            activity.goToStep(6);
        }

    }
}
