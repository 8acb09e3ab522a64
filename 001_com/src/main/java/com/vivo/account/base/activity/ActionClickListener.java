/*
 * Reloads the sub-account list by calling loadSubAccounts on the owning SubAccountActivity each
 * time its view is clicked.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    private SubAccountActivity activity;

    ActionClickListener(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadSubAccounts();
    }

}
