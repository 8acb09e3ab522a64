/*
 * Click handler on the phone-registration screen that starts the resend countdown and asks the
 * activity for a verification code.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class GetVerifyCodeClickListener2 implements OnClickListener {
	private PhoneRegisterCommitActivity activity;

	GetVerifyCodeClickListener2(PhoneRegisterCommitActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		// Checking timerRunning keeps a tap during a running countdown from restarting it, but the
		// code request is still sent.
		if (!activity.timerRunning) {
			activity.countdownTimer.start();
		}

		activity.startGetVerifyCode();
	}
}
