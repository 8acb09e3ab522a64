/*
 * View click listener that finishes the personal center activity it was built with, whatever view
 * was clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener2 implements OnClickListener {
    private AccountPersonalCenterActivity activity;

    CloseClickListener2(AccountPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
