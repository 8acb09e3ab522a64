package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SubAccountEditBackKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    SubAccountEditBackKeyListener(SubAccountEditActivity subaccounteditactivity)
    {
    }

    /**
     * Key code 4 is KEYCODE_BACK. It dismisses the dialog and is consumed; other keys pass on.
     */
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        if (i == 4)
        {
            dialoginterface.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
