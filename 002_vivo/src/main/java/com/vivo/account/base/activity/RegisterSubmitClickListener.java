/*
 * Validates the registration form before sending request 19. An empty verify code or password
 * stops with a toast, and then both fields are format-checked through CheckFormatUtil.
 */
package com.vivo.account.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.Utils.VivoLog;

final class RegisterSubmitClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity activity;

	RegisterSubmitClickListener(PhoneRegisterCommitActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		String strVerifyCode = activity.verifyCodeEdit.getEditableText().toString();
		if (TextUtils.isEmpty(strVerifyCode)) {
			Toast.makeText(activity.context, "验证码为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String strPassword = activity.passwordEdit.getEditableText().toString();
		if (TextUtils.isEmpty(strPassword)) {
			Toast.makeText(activity.context, "密码为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Both checks run before either result is examined, so the password is checked even when
		// the code is wrong; the code error is the toast that is shown.
		boolean isVerifyNum = CheckFormatUtil.checkVerifyNum(
				activity.context,
				activity.verifyCodeEdit);
		boolean isPwd = CheckFormatUtil.checkPwd(activity.context,
				activity.passwordEdit);
		VivoLog.e("PhoneRegisterCommitActivity", "--------isPwd---------" + isPwd);
		if (!isVerifyNum) {
			Toast.makeText(activity.context, "验证码错误", Toast.LENGTH_SHORT)
					.show();
		} else if (!isPwd) {
			Toast.makeText(activity.context, "密码格式错误",
					Toast.LENGTH_SHORT).show();
		} else {
			// Reached only when both fields are non-empty and pass their format checks.
			activity.sendRequest(19);
		}
	}
}
