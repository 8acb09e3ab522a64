/*
 * Button handler that opens the system settings screen from the owner's activity.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Click Listener for "GoToSettings"
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
    private final DialogUtil mOwner ;

    SettingsClickListener(DialogUtil dialogUtil) {
        this.mOwner=dialogUtil;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.SETTINGS");
        // Request code 100 is what the activity's onActivityResult sees on return; the dialog is
        // not dismissed here.
        mOwner.mActivity.startActivityForResult(intent, 100);
    }
}
