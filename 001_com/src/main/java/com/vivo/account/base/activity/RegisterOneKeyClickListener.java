/*
 * On click, hands off to RegisterOneKeyActivity's static startOneKeyLogin with the activity it was
 * built with; no other work happens here.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterOneKeyClickListener implements View.OnClickListener {
    private RegisterOneKeyActivity activity;

    RegisterOneKeyClickListener(RegisterOneKeyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        RegisterOneKeyActivity.startOneKeyLogin(this.activity);
    }
}
