/*
 * Dialog button that opens RegisterActivity with the extra fromaddsubaccount set to "1", then
 * finishes the sub-account screen and dismisses the dialog, so leaving registration does not come
 * back here.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class SubAccountRegisterListener
    implements android.content.DialogInterface.OnClickListener
{

    private SubAccountActivity activity;

    SubAccountRegisterListener(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(activity.selfActivity, com.vivo.account.base.activity.RegisterActivity.class);
        intent.putExtra("fromaddsubaccount", "1");
        activity.startActivity(intent);
        activity.finish();
        dialoginterface.dismiss();
    }
}
