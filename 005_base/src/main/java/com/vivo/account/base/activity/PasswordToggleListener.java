/*
 * Switches the registration password field between hidden and visible text on each click, using
 * showPwdButton's checked state as the record of which mode is current.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class PasswordToggleListener
    implements android.view.View.OnClickListener
{

    private RegisterEmailActiviy activity;

    PasswordToggleListener(RegisterEmailActiviy registeremailactiviy)
    {
        activity = registeremailactiviy;
    }

    public final void onClick(View view)
    {
        // Checked means the password is shown, so a click in that state unchecks the button and
        // masks the text again; from unchecked it does the reverse.
        if (activity.showPwdButton.isChecked())
        {
            activity.showPwdButton.setChecked(false);
            activity.pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            return;
        } else
        {
            activity.showPwdButton.setChecked(true);
            activity.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        }
    }
}
