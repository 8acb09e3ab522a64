/*
 * Closes the sub-account edit screen on click without setting a result, so the caller receives
 * RESULT_CANCELED unless a result was set earlier.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class SubAccountEditCloseListener
    implements android.view.View.OnClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditCloseListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
