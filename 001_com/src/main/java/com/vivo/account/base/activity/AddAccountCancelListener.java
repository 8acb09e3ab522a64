package com.vivo.account.base.activity;

import android.content.DialogInterface;

import com.vivo.account.base.Utils.FunctionUtils;

final class AddAccountCancelListener implements DialogInterface.OnClickListener {

    private SubAccountActivity activity;

    AddAccountCancelListener(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes here; the activity stays open, unlike the confirm path, which
        // finishes it.
        dialog.dismiss();
        FunctionUtils.saveEventValues("005", "cancle", activity.selfActivity);
    }

}
