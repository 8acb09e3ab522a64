/*
 * TextWatcher for LoginActivity's password field that acts only after each edit; the before and
 * during callbacks are empty.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.vivo.account.base.Utils.VivoLog;

final class LoginPasswordWatcher implements TextWatcher {
    private LoginActivity activity;

    LoginPasswordWatcher(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }

    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    /**
     * The clear button and the icon follow whether the password field is empty; the hidden
     * button is INVISIBLE, so it keeps its layout space.
     */
    public final void afterTextChanged(Editable txtpwd) {
        // hasPwdInput is only logged here and does not change what this method does.
        VivoLog.e("-pwd----afterTextChanged--------" + " autoLogin: " + this.activity.hasPwdInput);
        if (TextUtils.isEmpty(txtpwd)) {
            this.activity.cleanSecretBtn.setVisibility(View.INVISIBLE);
            // getDrawableId resolves the icon by name: the unselected icon for an empty field, the
            // selected one otherwise.
            this.activity.pwdImage.setBackgroundResource(this.activity.getDrawableId("vivo_secret_icon_unselected"));
            return;
        }
        // Putting the selection at the text's length keeps the cursor after the last character,
        // for example when a whole password is set at once. This changes no text, so it does not
        // trigger this watcher again.
        Selection.setSelection(txtpwd, txtpwd.length());
        this.activity.pwdImage.setBackgroundResource(this.activity.getDrawableId("vivo_secret_icon_selected"));
        this.activity.cleanSecretBtn.setVisibility(View.VISIBLE);
    }
}
