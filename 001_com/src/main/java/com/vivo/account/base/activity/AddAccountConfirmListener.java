/*
 * Handles the confirm button of the add-sub-account dialog by opening RegisterActivity marked as
 * coming from the add-sub-account flow, recording a "005"/"ok" event and finishing this screen.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.vivo.account.base.Utils.FunctionUtils;

final class AddAccountConfirmListener implements DialogInterface.OnClickListener {

    private SubAccountActivity activity;

    AddAccountConfirmListener(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent vivo_intent = new Intent(activity.selfActivity, RegisterActivity.class);
        // The extra is the string "1", not a boolean, so the receiver has to read it as a string.
        vivo_intent.putExtra("fromaddsubaccount", "1");
        activity.startActivity(vivo_intent);
        dialog.dismiss();
        FunctionUtils.saveEventValues("005", "ok", activity.selfActivity);
        // Finishing after startActivity takes this screen off the back stack, so leaving
        // registration does not return here.
        activity.finish();
    }

}
