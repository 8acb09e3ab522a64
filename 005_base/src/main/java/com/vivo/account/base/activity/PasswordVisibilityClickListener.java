/*
 * Click handler that switches RegisterActivity's password field between masked and plain text.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class PasswordVisibilityClickListener implements View.OnClickListener {
    private RegisterActivity registerActivity;

    PasswordVisibilityClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    /**
     * Reads the current checked state and flips it. Checked shows plain text through
     * HideReturnsTransformationMethod; unchecked masks the text with PasswordTransformationMethod.
     */
    public final void onClick(View view) {
        if(this.registerActivity.showPwdButton.isChecked()) {
            this.registerActivity.showPwdButton.setChecked(false);
            this.registerActivity.pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.registerActivity.showPwdButton.setChecked(true);
            this.registerActivity.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
