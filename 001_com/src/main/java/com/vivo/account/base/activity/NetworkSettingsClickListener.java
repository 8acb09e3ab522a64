/*
 * Opens the system network settings screen from any dialog button. It uses startActivityForResult
 * with request code 0, so a result can return to UserFeedBackActivity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    private UserFeedBackActivity activity;

    NetworkSettingsClickListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
        this.activity.startActivityForResult(intent, 0);
    }
}
