/*
 * Checks the email in the owning activity's exchangeInput field whenever that field loses focus,
 * handing the activity's self reference, the field and true to CheckFormatUtil.checkEmail.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class CommitUserContactEmailFocusListener
    implements android.view.View.OnFocusChangeListener
{

    private CommitUserContactActivity activity;

    CommitUserContactEmailFocusListener(CommitUserContactActivity commitusercontactactivity)
    {
        activity = commitusercontactactivity;
    }

    public final void onFocusChange(View view, boolean flag)
    {
        // Gaining focus does nothing, so only leaving the field triggers the check.
        if (!flag)
        {
            CheckFormatUtil.checkEmail(activity.self, activity.exchangeInput, true);
            return;
        } else
        {
            return;
        }
    }
}
