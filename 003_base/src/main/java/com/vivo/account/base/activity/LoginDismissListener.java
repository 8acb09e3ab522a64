/*
 * Whenever the dialog it is attached to is dismissed, it resets LoginActivity's tracked dialog id
 * to -1 so that no dialog counts as showing.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

final class LoginDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    LoginDismissListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    public final void onDismiss(DialogInterface dialoginterface)
    {
        LoginActivity.resetDialogId(loginActivity, -1);
    }

    private LoginActivity loginActivity;
}
