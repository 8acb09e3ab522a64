package com.vivo.account.base.activity;

import android.view.View;

/**
 * 监听器：获取验证码按钮
 */
final class GetCodeClickListener implements View.OnClickListener{

	private VerifyPhoneNumActivity activity;
	
	GetCodeClickListener(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Posts job 19, which VerifyPhoneNumHandler maps to commitVerifyCode; the request runs on
		// that handler's looper, not in this click callback.
		VerifyPhoneNumActivity.sendRequest(activity, 19);
	}

}
