/*
 * Opens SubAccountEditActivity with request code 0 and passes the current subAccounts list as the
 * parcelable array extra subaccountlist, the same key SubAccountEditReturnListener uses to send
 * the list back.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class SubAccountEditLaunchListener
    implements android.view.View.OnClickListener
{

    private SubAccountActivity activity;

    SubAccountEditLaunchListener(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity.selfActivity, com.vivo.account.base.activity.SubAccountEditActivity.class);
        intent.putParcelableArrayListExtra("subaccountlist", activity.subAccounts);
        activity.startActivityForResult(intent, 0);
    }
}
