/*
 * Returns from the edit screen with RESULT_OK and the current subAccounts list under
 * subaccountlist, the key SubAccountEditLaunchListener used to send it, so renames made here
 * travel back to the caller.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SubAccountEditReturnListener
    implements android.view.View.OnClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditReturnListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("subaccountlist", activity.subAccounts);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
