/*
 * Picks which registration screen to open from the login screen, based on phone state. With no SIM
 * or with airplane mode on, it opens RegisterActivity and records event 009 with value 0.
 * Otherwise it records 009 with value 1 and opens RegisterwayActivity. Both paths use request code
 * 9, so the result returns the same way either way.
 */
package com.vivo.account.base.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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
        // A non-short-circuit "|" is used, so the airplane setting is always read; with no SIM
        // (state 1) or airplane mode on, email registration opens directly.
        if (((TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == 1
                | Settings.System.getInt(this.activity.getContentResolver(), "airplane_mode_on", 0) != 0) {
            intent = new Intent(this.activity, RegisterActivity.class);
            this.activity.startActivityForResult(intent, 9);
            FunctionUtils.saveEventValues("009", "0", this.activity.mContext);
            return;
        }
        // Here the event is recorded before the activity starts, the reverse of the order in the
        // other branch.
        FunctionUtils.saveEventValues("009", "1", this.activity.mContext);
        intent = new Intent(this.activity, RegisterwayActivity.class);
        this.activity.startActivityForResult(intent, 9);
    }
}
