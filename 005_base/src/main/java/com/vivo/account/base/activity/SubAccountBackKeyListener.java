/*
 * Key listener for dialogs on the sub-account screen that closes the dialog on the back key; it
 * keeps no reference to the activity its constructor receives.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SubAccountBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    SubAccountBackKeyListener(SubAccountActivity subaccountactivity)
    {
    }

    /**
     * KEYCODE_BACK dismisses the dialog and is consumed; other keys pass on.
     */
    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
    {
        // The key action is not checked, so both the down and the up event of one press reach this
        // branch.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dialoginterface.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
