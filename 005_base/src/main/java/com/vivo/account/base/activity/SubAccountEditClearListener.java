/*
 * Dialog button on the edit screen that empties renameInput and then dismisses the dialog, so the
 * next rename starts from a blank field.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class SubAccountEditClearListener
    implements android.content.DialogInterface.OnClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditClearListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.renameInput.setText("");
        dialoginterface.dismiss();
    }
}
