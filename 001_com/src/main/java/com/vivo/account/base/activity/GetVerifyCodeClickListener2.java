package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GetVerifyCodeClickListener2 implements OnClickListener {
	private PhoneRegisterCommitActivity registerActivity;
	GetVerifyCodeClickListener2(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	public final void onClick(View v) {
		// The countdown starts only while no load is running; a new code is asked either way.
		if(!registerActivity.isLoading) {
			registerActivity.countDownTimer.start();
		}
		PhoneRegisterCommitActivity.getVerifyCode(registerActivity);
	}
}
