/*
 * Same as ResultOnDismissListener: each dismissal of its dialog, whatever caused it, calls
 * FindPasswordActivity.clearDialogId with -1 on the stored activity.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;

/**
 * 
 * 对话框关闭时通知查找密码界面
 * 
 */
final class ResultOnDismissListener2 implements DialogInterface.OnDismissListener {

    private FindPasswordActivity activity;

    ResultOnDismissListener2(FindPasswordActivity argActivity) {
        this.activity = argActivity;
    }

    public final void onDismiss(DialogInterface dialog) {
        FindPasswordActivity.clearDialogId(activity, -1);
    }
}
