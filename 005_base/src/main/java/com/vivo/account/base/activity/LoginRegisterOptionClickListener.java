package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginRegisterOptionClickListener implements OnClickListener {
    private LoginActivity activity;

    LoginRegisterOptionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent;
        // A non-short-circuit "|" is used, so isAirplaneModeOn is always called; with simState 1
        // or airplane mode on, email registration opens directly.
        if (this.activity.simState == 1 | LoginActivity.isAirplaneModeOn(this.activity)) {
            intent = new Intent(this.activity, RegisterActivity.class);
            this.activity.startActivityForResult(intent, 9);
            FunctionUtils.saveEventValues("009", "0", this.activity.context);
            return;
        }
        FunctionUtils.saveEventValues("009", "1", this.activity.context);
        intent = new Intent(this.activity, RegisterwayActivity.class);
        // Both ways use request code 9, so the activity cannot tell them apart by request code.
        this.activity.startActivityForResult(intent, 9);
    }
}
