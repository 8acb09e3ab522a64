/*
 * Cancels the email registration screen: result code 0 equals Activity.RESULT_CANCELED, and it is
 * set before finish so that the caller receives it.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterEmailCancelListener2
    implements android.view.View.OnClickListener
{

    private RegisterEmailActiviy activity;

    RegisterEmailCancelListener2(RegisterEmailActiviy registeremailactiviy)
    {
        activity = registeremailactiviy;
    }

    public final void onClick(View view)
    {
        activity.setResult(0);
        activity.finish();
    }
}
