/*
 * Dialog button that ends the edit screen with result 0xffffffff, the int -1 that equals
 * Activity.RESULT_OK, without attaching the edited list.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SubAccountEditConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditConfirmListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.setResult(0xffffffff);
        activity.finish();
    }
}
