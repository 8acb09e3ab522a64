/*
 * Counts down the wait before another verification code can be asked for, writing the seconds left
 * into the get-code button each second, then restoring its text and enabling it when time runs
 * out.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

/**
 * @category 倒计时器：获取验证码倒数等待
 */
final class VerifyCodeCountDownTimer2 extends CountDownTimer{

	private VerifyPhoneNumActivity activity;
	private String waitTemplate;
	private String currentText;
	
	public VerifyCodeCountDownTimer2(VerifyPhoneNumActivity activity,
			long millisInFuture, long countDownInterval) {
		// The constructor's own arguments are ignored: it always counts 60 seconds in 1-second
		// ticks.
		super(60000L, 1000L);
		this.activity = activity;
		this.waitTemplate = activity.getResources().getString(
				MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Example: 59400 ms left gives 59, and each "*" in the template becomes "59"; at 1 second
		// a separate string is used.
		int seconds = (int) (millisUntilFinished / 1000);
		if(seconds == 1){
			currentText = activity.getResources().getString(
					MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_one_sec"));
		}else {
			currentText = waitTemplate.replace("*", String.valueOf(seconds));
		}
		activity.getVerifyCodeButton.setText(currentText);
	}

	@Override
	public final void onFinish() {
		// Only onFinish re-enables the button; the UI handler disables it just before it starts
		// the timer.
		currentText = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code"));
		activity.getVerifyCodeButton.setText (currentText);
		activity.getVerifyCodeButton.setEnabled (true);
	}

}
