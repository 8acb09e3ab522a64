/*
 * Click handler that opens RegisterProtocolActivity with startActivityForResult and request code
 * 1, so the register activity gets the outcome back through onActivityResult.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class RegisterProtocolOpenListener implements
        View.OnClickListener {
    final RegisterActivity activity;

    RegisterProtocolOpenListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent i = new Intent(activity.context, RegisterProtocolActivity.class);
        activity.startActivityForResult(i, 1);
    }
}
