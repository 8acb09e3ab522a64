package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * On losing focus, checks gameNameInput with CheckFormatUtil.checksize, passing true and the
 * field's prompt text. Nothing happens on gaining focus, and the returned result is not used.
 */
final class CommitUserIdentifyGameNameFocusListener implements View.OnFocusChangeListener {

    private CommitUserIdentifyActivity activity;

    CommitUserIdentifyGameNameFocusListener(CommitUserIdentifyActivity commitUserIdentifyActivity) {
        this.activity = commitUserIdentifyActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            CheckFormatUtil.checksize(this.activity.self, this.activity.gameNameInput, true, "请填写游戏名称");
        }
    }
}
