/*
 * Checks the verification code and password fields before registering. An empty field stops with a
 * toast. Then both format checks run, and the first failing one, code before password, is
 * reported. Only when both pass is commitVerifyCode called with 19.
 */
package com.vivo.account.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.Utils.VivoLog;

final class RegisterCommitClickListener implements OnClickListener {
	private PhoneRegisterCommitActivity registerActivity;
	RegisterCommitClickListener(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	public final void onClick(View v) {
		String textnum = registerActivity.codeInput.getEditableText().toString();
		if (TextUtils.isEmpty(textnum)) {
			Toast.makeText(registerActivity.context, "验证码为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String pwdStr = registerActivity.pwdInput.getEditableText().toString();
		if (TextUtils.isEmpty(pwdStr)) {
			Toast.makeText(registerActivity.context, "密码为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Both checks run before either result is used, so checkPwd runs even when the code is
		// already wrong.
		boolean isNum = CheckFormatUtil.checkVerifyNum(registerActivity.context, registerActivity.codeInput);
		boolean isPwd = CheckFormatUtil.checkPwd(registerActivity.context, registerActivity.pwdInput);
		VivoLog.e("PhoneRegisterCommitActivity","--------isPwd---------"+ isPwd);
		if(!isNum){
			Toast.makeText(registerActivity.context, "验证码错误", Toast.LENGTH_SHORT).show();
		}else if(!isPwd){
			Toast.makeText(registerActivity.context, "密码格式错误", Toast.LENGTH_SHORT).show();
		}else{
			// 19 is the what value on which RegisterCommitHandler calls register.
			PhoneRegisterCommitActivity.commitVerifyCode(registerActivity, 19);
		}
	
	}
}
