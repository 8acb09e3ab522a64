/*
 * When the watched view loses focus, passes the activity's roleLevelInput to
 * CheckFormatUtil.checksize with true and a Chinese prompt asking for the role level. Gaining
 * focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RoleLevelFocusListener implements OnFocusChangeListener {
    private CommitUserIdentifyActivity activity;

    RoleLevelFocusListener(CommitUserIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(activity.self, activity.roleLevelInput, true, "请填写角色等级");
        }
    }
}
