/*
 * When the role-class field loses focus, this calls CheckFormatUtil.checksize with the activity,
 * the field, a true flag and a fixed prompt message. Gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RoleClassesFocusListener implements OnFocusChangeListener {
    private CommitUserIdentifyActivity activity;

    RoleClassesFocusListener(CommitUserIdentifyActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.roleClassesInput, true, "请填写角色职业");
        }
    }
}
