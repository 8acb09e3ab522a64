/*
 * Forwards any view click to the personal center activity as performAction(2), whichever view was
 * clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ActionTwoClickListener implements OnClickListener {
    private AccountPersonalCenterActivity activity;

    ActionTwoClickListener(AccountPersonalCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.performAction(2);
    }
}
