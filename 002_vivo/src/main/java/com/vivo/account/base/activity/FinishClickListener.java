/*
 * Finishes the personal center activity on any view click, with the same code as
 * CloseClickListener2.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishClickListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;

    FinishClickListener(AccountPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
