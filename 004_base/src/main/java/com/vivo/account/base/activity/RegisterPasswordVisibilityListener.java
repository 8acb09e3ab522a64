/*
 * Shows the password as plain text while the checkbox is checked and masks it again when it is
 * unchecked, then keeps the cursor at the end of the field if that field has focus.
 */
package com.vivo.account.base.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.CompoundButton;

final class RegisterPasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("RegisterActivity", "onCheckedChanged");
        if (isChecked) {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // Swapping the transformation method can reset the cursor, so a focused field gets its
        // selection moved to the end; with 8 characters typed the cursor goes to index 8.
        if (activity.passwordInput.isFocused()) {
            activity.passwordInput.setSelection(activity.passwordInput.length());
        }

    }
}
