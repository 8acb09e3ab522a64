/*
 * Opens RegisterProtocolActivity from the email registration screen on click, using startActivity,
 * so no result comes back to RegisterEmailActiviy.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterProtocolClickListener2 implements OnClickListener {
    private RegisterEmailActiviy activity;

    RegisterProtocolClickListener2(RegisterEmailActiviy activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity.context, RegisterProtocolActivity.class);
        this.activity.startActivity(intent);
    }
}
