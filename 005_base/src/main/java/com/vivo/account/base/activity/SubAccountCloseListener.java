/*
 * Closes the sub-account screen on click without setting a result, so the caller gets
 * RESULT_CANCELED unless a result was set earlier.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SubAccountCloseListener
    implements android.view.View.OnClickListener
{

    private SubAccountActivity activity;

    SubAccountCloseListener(SubAccountActivity subaccountactivity)
    {
        activity = subaccountactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
