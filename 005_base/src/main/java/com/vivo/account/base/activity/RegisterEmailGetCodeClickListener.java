/*
 * Passes a click on to RegisterEmailActiviy.access$1600 with code 19; the verify listener sends 20
 * through the same call instead.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterEmailGetCodeClickListener
    implements android.view.View.OnClickListener
{

    private RegisterEmailActiviy activity;

    RegisterEmailGetCodeClickListener(RegisterEmailActiviy registeremailactiviy)
    {
        activity = registeremailactiviy;
    }

    public final void onClick(View view)
    {
        RegisterEmailActiviy.access$1600(activity, 19);
    }
}
