/*
 * Click handler that runs the account number format check on the input field and, only when that
 * check passes, asks the activity to show dialog 6.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class FindPasswordOnClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FindPasswordOnClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (CheckFormatUtil.checkAccountNum(activity.context, activity.accountNumInput, true)) {
            activity.showDialogSafely(6);
        }
    }
}
