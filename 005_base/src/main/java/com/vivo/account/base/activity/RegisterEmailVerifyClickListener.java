/*
 * Passes a click on to RegisterEmailActiviy.access$1600 with code 20, the same route the get-code
 * listener uses with 19.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterEmailVerifyClickListener
    implements android.view.View.OnClickListener
{

    private RegisterEmailActiviy activity;

    RegisterEmailVerifyClickListener(RegisterEmailActiviy registeremailactiviy)
    {
        activity = registeremailactiviy;
    }

    public final void onClick(View view)
    {
        RegisterEmailActiviy.access$1600(activity, 20);
    }
}
