/*
 * Drives the get-code button during the resend wait. Each tick shows the remaining seconds in a
 * text template and keeps the button disabled. The finish restores the normal label and enables
 * the button.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer extends CountDownTimer
{
  private FindpwdVerifyPhoneNumActivity activity;
  private String clickWaitTv;
  private String clickWaitTvTemplate;

  public VerifyCodeCountDownTimer(FindpwdVerifyPhoneNumActivity activity, long millisInFuture, long countDownInterval)
  {
    // Always counts 60 seconds in 1-second ticks.
    super(60000L, 1000L);
    this.activity = activity;
    this.clickWaitTvTemplate = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
  }

  public final void onFinish()
  {
    // The normal label is looked up by name each time the countdown finishes.
    this.clickWaitTv = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code"));
    this.activity.getCodeButton.setText(this.clickWaitTv);
    this.activity.getCodeButton.setEnabled(true);
  }

  public final void onTick(long millisUntilFinished)
  {
    // Each "*" in the template becomes the whole seconds left, truncated: 59400 ms left shows 59.
    this.clickWaitTv = this.clickWaitTvTemplate.replace("*", String.valueOf((int)(millisUntilFinished / 1000L)));
    this.activity.getCodeButton.setText(this.clickWaitTv);
    this.activity.getCodeButton.setEnabled(false);
  }
}
