package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GetVerifyCodeClickListener2 implements OnClickListener {
	private PhoneRegisterCommitActivity registerActivity;
	GetVerifyCodeClickListener2(PhoneRegisterCommitActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	public final void onClick(View v) {
		// The countdown starts only while no load is running; access$2400 is called either way.
		if(!registerActivity.isLoading) {
			registerActivity.countDownTimer.start();
		}
		PhoneRegisterCommitActivity.access$2400(registerActivity);
	}
}
