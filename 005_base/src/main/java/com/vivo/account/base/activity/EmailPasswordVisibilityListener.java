/*
 * A toggle handler that switches the activity's passwordInput between masked and plain display by
 * changing its TransformationMethod. Only the display changes; the text stays the same.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * Checked shows the password in plain text and unchecked masks it.
 */
final class EmailPasswordVisibilityListener implements OnCheckedChangeListener {
    private RegisterActivity1 activity;

    EmailPasswordVisibilityListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Reads passwordInput from the activity, so that field must be set before the checkbox can
     * change.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("RegisterActivity", "onCheckedChanged");
        if (isChecked) {
            // HideReturnsTransformationMethod shows characters as typed and hides only carriage
            // returns.
            this.activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end
        // when the field has focus.
        if (this.activity.passwordInput.isFocused()) {
            this.activity.passwordInput.setSelection(this.activity.passwordInput.length());
        }
    }
}
