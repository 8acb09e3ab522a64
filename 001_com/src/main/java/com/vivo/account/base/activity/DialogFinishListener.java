/*
 * A dialog button listener that ends the sub-account screen with RESULT_OK, so the caller sees a
 * successful result.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {

    private SubAccountActivity activity;

    DialogFinishListener(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // setResult has to come before finish for the result to reach the calling activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
