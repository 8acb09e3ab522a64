/*
 * Countdown shown on the get-verification-code button. Each tick writes the remaining seconds into
 * the button text. onFinish restores the original label and re-enables the button. The timer
 * always runs 60 s with 1 s ticks, whatever values are passed to the constructor.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer4 extends CountDownTimer {
	private String waitHint;

	private String buttonText;

	private VerifyPhoneNumActivity activity;

	public VerifyCodeCountDownTimer4(
			VerifyPhoneNumActivity verifyCodeActivity, long millisInFuture,
			long countDownInterval) {
		super(60000L, 1000L);
		this.activity = verifyCodeActivity;
		// The wait hint is loaded once here and reused on every tick.
		this.waitHint = this.activity
				.getResources().getString(
						MResource.getIdByName(
								activity.getApplication(), "string",
								"vivo_get_verify_code_wait"));
	}

	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, so 59,400 ms gives 59.
		int counter = (int) (millisUntilFinished / 1000L);
		// A count of 1 uses the singular string; any other count replaces each * in the wait hint,
		// so 59 turns "*" into "59".
		if (counter == 1)
			this.buttonText = this.activity
					.getResources()
					.getString(
							MResource.getIdByName(activity.getApplication(),
									"string", "vivo_get_verify_code_one_sec"));
		else {
			this.buttonText = this.waitHint.replace("*",
					String.valueOf(counter));
		}
		this.activity.getVerifyCodeButton.setText(this.buttonText);
	}

	public void onFinish() {
		this.buttonText = this.activity.getResources().getString(
				MResource.getIdByName(activity.getApplication(), "string",
						"vivo_get_verify_code"));
		this.activity.getVerifyCodeButton.setText(this.buttonText);
		// Only onFinish enables the button.
		this.activity.getVerifyCodeButton.setEnabled(true);
	}
}
