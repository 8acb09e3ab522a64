/*
 * Whenever the watched view loses focus, runs CheckFormatUtil.checksize on the activity's
 * roleNameInput with true and a Chinese prompt asking for the role name. Gaining focus is ignored.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * check roleName focusChange listener
 */
final class RoleNameFocusListener implements OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    RoleNameFocusListener(CommitUserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(activity.self, activity.roleNameInput, true, "请填写角色名称");
        }
    }
}
