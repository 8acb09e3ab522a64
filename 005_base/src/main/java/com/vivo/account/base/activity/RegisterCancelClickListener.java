/*
 * Click handler that closes RegisterActivity with the custom result code 20, so the caller can
 * tell it apart from the plain back result 0.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class RegisterCancelClickListener  implements OnClickListener {
    private RegisterActivity registerActivity;

    RegisterCancelClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    public final void onClick(View view) {
        this.registerActivity.setResult(20);
        this.registerActivity.finish();
    }
}
