/*
 * Finishes the find-password activity when the view it is attached to is clicked, whichever view
 * that is.
 */
package com.vivo.account.base.activity;

import android.view.View;

/**
 * 
 * 点击按钮，关闭查找密码界面
 * 
 */
final class FinishOnClickListener implements View.OnClickListener {

	private FindPasswordActivity activity;

	FinishOnClickListener(FindPasswordActivity argActivity) {
		this.activity = argActivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
