/*
 * Toggles password visibility. Each click flips isFirst: true means hidden with the check-off
 * icon, false means shown with the check-on icon. The caret is then put at the end of the
 * password.
 */
package com.vivo.account.base.activity;

import android.view.View;

/**
 * 点击眼睛按钮，实现隐藏密码和不隐藏密码
 */
final class PasswordVisibilityClickListener2 implements View.OnClickListener {

	private LoginActivity activity;

	PasswordVisibilityClickListener2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击眼睛时取反
		activity.isFirst = !activity.isFirst;
		if (activity.isFirst) {
			activity.switchSecretBtn.setBackgroundResource(activity.getDrawableId(
							"vivo_show_pwd_check_off"));
			// 隐藏密码
			activity.passwordInput.setInputType(0x81);
		} else {
			// 显示密码
			activity.passwordInput.setInputType(0x90);
			activity.switchSecretBtn
					.setBackgroundResource(activity.getDrawableId(
							"vivo_show_pwd_check_on"));
		}
		// 将光标定位再密码尾部
		activity.passwordInput.setSelection(activity.passwordInput.getText()
				.length());
	}

}
