/*
 * Opens RegisterEmailActiviy with request code 1 and the extra "fromaddsubaccount" set to the
 * string "1", so its result returns to this activity's onActivityResult.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterEmailClickListener implements OnClickListener {
    private RegisterActivity activity;

    RegisterEmailClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.context, RegisterEmailActiviy.class);
        intent.putExtra("fromaddsubaccount", "1");
        this.activity.startActivityForResult(intent, 1);
    }
}
