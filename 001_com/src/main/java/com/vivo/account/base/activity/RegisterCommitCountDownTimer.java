/*
 * Drives PhoneRegisterCommitActivity's verify-code button by writing straight into its fields and
 * views. Each tick shows the waiting label on the disabled background. Finishing swaps to the
 * retry label. The activity's releaseTime mirrors the last millisUntilFinished, so the activity
 * can read the remaining time while the timer runs.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;

/**
 * Shows the countdown before the verification code can be requested again, and keeps the
 * activity's releaseTime and isfinished state in step with it.
 */
final class RegisterCommitCountDownTimer extends CountDownTimer {

	private PhoneRegisterCommitActivity activity;
	/**
	 * The activity's resources and views must be ready before this is built, since the template is
	 * read here and the views are used in every callback.
	 */
	public RegisterCommitCountDownTimer(PhoneRegisterCommitActivity activity, long millisInFuture,
			long countDownInterval) {
		// 间隔固定为1秒，countDownInterval不使用
		super(millisInFuture, 1000);		
		this.activity = activity;
		// The wait text template is loaded once here, because onTick replaces its "*" with the
		// seconds left.
		waitTextTemplate = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
	}

	/**
	 * Holds the last text shown, rebuilt on each tick and at finish.
	 */
	private String currentText;
	
	/**
	 * A template without "*" is shown unchanged on every tick.
	 */
	private String waitTextTemplate;
	
	@Override
	public void onFinish() {
		VivoLog.e("-----------onFinish----------:");
		// isfinished is static, so it is shared by every instance of the activity.
		PhoneRegisterCommitActivity.isfinished = true;
		// A releaseTime of 0 means the countdown has ended.
		activity.releaseTime = 0;

		// The labels and the layout are activity fields and must be non-null by the time the timer
		// runs, or the callback throws.
		currentText = activity.getResources().getString(
				MResource.getIdByName(activity.getApplication(), "string", "vivo_find_verify_code_again"));
		activity.getVerifyCodeEnd.setText(currentText);
		// Start label hidden, end label shown: the reverse of onTick.
		activity.getVerifyCodeStart.setVisibility(View.GONE);
		activity.getVerifyCodeEnd.setVisibility(View.VISIBLE);
		activity.getVerifyCodeLayout.setBackgroundResource(PhoneRegisterCommitActivity.getDrawableId(activity,
				"vivo_register_other_button"));
		// The request button is enabled again only when the countdown finishes.
		activity.getVerifyCodeLayout.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		VivoLog.e("-----------onTick----------:" + millisUntilFinished);
		// Reset on every tick, so isfinished is true only after a timer finished and before any
		// other timer ticks.
		PhoneRegisterCommitActivity.isfinished = false;
		activity.releaseTime = millisUntilFinished;
		// The value is truncated, not rounded: 59,900 ms shows as 59, and the last tick before
		// finishing can show 0.
		int second = (int)(millisUntilFinished/1000);
		// Example: 42300 ms left gives second 42, so a template "wait * s" would show "wait 42 s".
		currentText = waitTextTemplate.replace("*", String.valueOf(second));
		activity.getVerifyCodeStart.setText(currentText);
		activity.getVerifyCodeStart.setVisibility(View.VISIBLE);
		activity.getVerifyCodeEnd.setVisibility(View.GONE);
		activity.getVerifyCodeLayout.setBackgroundResource(PhoneRegisterCommitActivity.getDrawableId(activity,
				"vivo_register_other_unclick"));
		// The button stays unclickable while ticks continue, so a new code cannot be requested
		// early.
		activity.getVerifyCodeLayout.setClickable(false);
	}

}
