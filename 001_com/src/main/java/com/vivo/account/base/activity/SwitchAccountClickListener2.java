/*
 * Switch-account button: it opens LoginActivity with the "switchAccount" flag and broadcasts
 * "logindialogactivity_action", as the login paths in LoginResultHandler2 do, then finishes this
 * screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class SwitchAccountClickListener2 implements View.OnClickListener {

    private SubAccountActivity activity;

    SwitchAccountClickListener2(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(View v) {

        Intent vivo_intent = new Intent(activity.selfActivity, LoginActivity.class);
        vivo_intent.putExtra("switchAccount", true);
        activity.startActivity(vivo_intent);

        Intent intent = new Intent("logindialogactivity_action");
        activity.sendBroadcast(intent);

        // Finishing after starting LoginActivity means that leaving the login screen does not
        // return to this one.
        activity.finish();
    }

}
