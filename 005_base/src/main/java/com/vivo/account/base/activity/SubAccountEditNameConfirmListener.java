/*
 * Validates the nickname typed in the rename dialog and submits it only when its length, as
 * counted by CheckFormatUtil.computeStringLength, is between 1 and 15.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.Utils.MResource;

final class SubAccountEditNameConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    private SubAccountEditActivity activity;

    SubAccountEditNameConfirmListener(SubAccountEditActivity subaccounteditactivity)
    {
        activity = subaccounteditactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The trimmed text is stored on the activity before validation, so a rejected value still
        // replaces nickname.
        activity.nickname = activity.renameInput.getEditableText().toString().trim();
        i = CheckFormatUtil.computeStringLength(activity.nickname);
        if (i == 0)
        {
            Toast.makeText(activity, MResource.getIdByName(activity.getApplication(), "string", "vivo_subaccount_empty_wrong"), Toast.LENGTH_SHORT).show();
        } else
        if (i > 15)
        {
            // A length of 16 or more shows the too-long toast and leaves the text in renameInput
            // for editing; only a submitted rename clears the field.
            Toast.makeText(activity, MResource.getIdByName(activity.getApplication(), "string", "vivo_subaccount_formatmore_wrong"), Toast.LENGTH_SHORT).show();
        } else
        {
            SubAccountEditActivity.submitRename(activity);
            activity.renameInput.setText("");
        }
    }
}
