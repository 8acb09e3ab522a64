/*
 * On each click, asks the owning SubAccountActivity to load its sub-account list again through
 * loadSubAccounts.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SubAccountActionListener
    implements android.view.View.OnClickListener
{

    private SubAccountActivity activity;

    SubAccountActionListener(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    public final void onClick(View view)
    {
        activity.loadSubAccounts();
    }
}
