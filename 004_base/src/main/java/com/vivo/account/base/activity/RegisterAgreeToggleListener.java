/*
 * Click handler that flips the activity's showPasswordCheckBox between checked and unchecked, so a
 * tap on the clicked view acts like a tap on that box.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class RegisterAgreeToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAgreeToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (activity.showPasswordCheckBox.isChecked()) {
            activity.showPasswordCheckBox.setChecked(false);
        } else {
            activity.showPasswordCheckBox.setChecked(true);
        }
    }
}
