/*
 * On dismissal, returns the activity's accountNum to the caller as the "account" extra, clears the
 * dialog id with -1 and finishes the find-password screen.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 
 * 对话框关闭时返回帐户并结束查找密码界面
 * 
 */
final class AccountResultDismissListener implements DialogInterface.OnDismissListener  {
	
	private FindPasswordActivity activity;
	AccountResultDismissListener(FindPasswordActivity argActivity){
		this.activity = argActivity;
	}

    public final void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent();
        intent.putExtra("account", this.activity.accountNum);
        // The result has to be set before finish() below, or the caller never receives it.
        this.activity.setResult(-1, intent);
        FindPasswordActivity.clearDialogId(this.activity, -1);
        this.activity.finish();
    }
}
