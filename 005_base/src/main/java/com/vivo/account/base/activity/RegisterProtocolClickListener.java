/*
 * Click handler that opens RegisterProtocolActivity with a plain startActivity, so no result comes
 * back to the register screen.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterProtocolClickListener implements View.OnClickListener {
    private RegisterActivity registerActivity;

    RegisterProtocolClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.registerActivity.context, RegisterProtocolActivity.class);
        this.registerActivity.startActivity(intent);
    }
}
