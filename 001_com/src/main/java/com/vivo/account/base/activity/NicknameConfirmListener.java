/*
 * Confirm button of the nickname dialog. It trims the typed text into activity.nickname and
 * rejects empty input or input over 15 characters with a toast, leaving the dialog open. Otherwise
 * it starts the rename request, clears the field and closes the dialog.
 */
package com.vivo.account.base.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;

final class NicknameConfirmListener
        implements View.OnClickListener {
    private final Dialog dialog;
    private SubAccountActivity activity;

    NicknameConfirmListener(SubAccountActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The trimmed value is stored on the activity before it is checked, because
        // UpdateSubAccountResponder later copies activity.nickname into currentSubAccount on
        // success.
        activity.nickname = activity.dialogInput.getEditableText().toString()
                .trim();
        int length = activity.nickname.length();
        VivoLog.e("--------mNickname:" + activity.nickname + "----------length:"
                + length);
        // Input of only spaces trims to length 0 and is rejected here.
        if (length == 0) {
            // On a failed check the dialog stays open with the text intact, so the user can
            // correct it.
            Toast.makeText(
                    activity,
                    MResource.getIdByName(activity.getApplication(), "string",
                            "vivo_subaccount_empty_wrong"), Toast.LENGTH_SHORT)
                    .show();
        } else if (length > 15) {
            // Length counts UTF-16 chars: a 16-letter name such as "abcdefghijklmnop" is rejected,
            // and one of 15 letters passes.
            Toast.makeText(
                    activity,
                    MResource.getIdByName(activity.getApplication(), "string",
                            "vivo_subaccount_formatmore_wrong"),
                    Toast.LENGTH_SHORT).show();
        } else {
            SubAccountActivity.requestWithoutLoading(activity);
            /**
             * 重置本地修改昵称
             */
            activity.dialogInput.setText("");
            dialog.dismiss();
        }
    }
}
