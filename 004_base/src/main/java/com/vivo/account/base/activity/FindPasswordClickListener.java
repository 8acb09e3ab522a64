/*
 * Click listener on the login screen that opens FindPasswordActivity with request code 1, so its
 * result returns to the login activity's onActivityResult.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;

final class FindPasswordClickListener implements  View.OnClickListener  {
    final LoginActivity activity;

    FindPasswordClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent findPwdIntent = new Intent(activity,FindPasswordActivity.class);
        activity.startActivityForResult(findPwdIntent,1);
    }
}
