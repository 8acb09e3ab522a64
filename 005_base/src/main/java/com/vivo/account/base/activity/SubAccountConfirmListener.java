/*
 * Dialog button that sets result 0xffffffff, which as an int is -1 and equal to
 * Activity.RESULT_OK, then finishes the sub-account screen.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SubAccountConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    private SubAccountActivity activity;

    SubAccountConfirmListener(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.setResult(0xffffffff);
        activity.finish();
    }
}
