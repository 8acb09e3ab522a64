/*
 * Opens RegisterProtocolActivity with request code 1, so whatever it returns comes back to the
 * registration activity's onActivityResult with that code.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ProtocolClickListener implements OnClickListener {
    private RegisterActivity1 activity;

    ProtocolClickListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, RegisterProtocolActivity.class);
        this.activity.startActivityForResult(intent, 1);
    }
}
