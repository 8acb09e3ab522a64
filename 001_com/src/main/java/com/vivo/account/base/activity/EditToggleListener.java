/*
 * Toggles the sub-account list between edit and normal mode. It flips the activity's
 * hasPendingRequest flag, passes the new value to the adapter and swaps the right title text
 * between the edit and cancel-edit labels.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class EditToggleListener implements View.OnClickListener {

    private SubAccountActivity activity;

    EditToggleListener(SubAccountActivity subAccountActivity) {
        activity = subAccountActivity;
    }

    @Override
    public final void onClick(View v) {
        // hasPendingRequest acts here as the edit-mode flag: true means the list is in edit mode
        // and the title offers cancel.
        activity.hasPendingRequest = !activity.hasPendingRequest;
        activity.adapter.setEdit(activity.hasPendingRequest);
        if (activity.hasPendingRequest) {
            activity.titleRightText.setText(activity.getString(SubAccountActivity
                    .getStringId(activity, "vivo_sub_account_edit_text_cancel")));
        } else {
            activity.titleRightText.setText(activity.getString(SubAccountActivity
                    .getStringId(activity, "vivo_sub_account_edit_text")));
        }
    }

}
