/*
 * Dialog button that only dismisses its dialog; it does not keep the activity given to the
 * constructor.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SubAccountDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    SubAccountDismissListener(SubAccountActivity subaccountactivity)
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
