/*
 * When CheckFormatUtil accepts the account field, this queues background message 6 through
 * FindPasswordActivity.sendBackgroundMessage. A rejected account sends nothing.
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

    public final void onClick(View View) {
        if (CheckFormatUtil.checkAccountNum(this.activity.context, this.activity.accountNumInput, true)) {
            FindPasswordActivity.sendBackgroundMessage(this.activity, 6);
        }
    }
}
