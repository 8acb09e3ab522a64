/*
 * Flips the activity's showPasswordCheckBox each time the attached view is clicked, so a click on
 * the view works like a tap on the check box itself.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class AgreementToggleClickListener implements OnClickListener {
    private RegisterActivity1 activity;

    AgreementToggleClickListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.showPasswordCheckBox.isChecked()) {
            this.activity.showPasswordCheckBox.setChecked(false);
        } else {
            this.activity.showPasswordCheckBox.setChecked(true);
        }
    }
}
