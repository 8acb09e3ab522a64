/*
 * Passes a click on the view it is attached to straight to LoginActivity's static login handler,
 * using the activity given at construction.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class LoginClickListener
    implements android.view.View.OnClickListener
{

    LoginClickListener(LoginActivity loginactivity)
    {
        loginActivity = loginactivity;
    }

    public final void onClick(View view)
    {
        LoginActivity.onLoginClick(loginActivity);
    }

    private LoginActivity loginActivity;
}
