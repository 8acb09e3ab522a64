/*
 * Counts down the wait before the e-mail verify code can be requested again and writes the
 * remaining seconds onto getVerifyCodeButton. Each tick sets registerEnabled to false. onFinish
 * sets it back to true and restores the button label and its enabled state.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer2 extends CountDownTimer
{
  private RegisterEmailActiviy activity;

  private String tickText;
  private String waitText;

  // The given durations are ignored: the countdown always runs 60 s in 1 s steps
  public VerifyCodeCountDownTimer2(RegisterEmailActiviy activity, long millisInFuture, long countDownInterval)
  {
    super(60000L, 1000L);
    this.activity = activity;
    int id = MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait");
    // waitText holds a "*" placeholder that onTick replaces with the remaining seconds.
    waitText = activity.getResources().getString(id);
  }

  public final void onFinish()
  {
    this.activity.registerEnabled = true;

    int id = MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code");
    this.tickText = this.activity.getResources().getString(id);

    this.activity.getVerifyCodeButton.setText(this.tickText);
    this.activity.getVerifyCodeButton.setEnabled(true);
  }

  public final void onTick(long millisUntilFinished)
  {
    this.activity.registerEnabled = false;

    // Integer division truncates, e.g. 59400 ms gives 59, so the label shows "*" replaced by "59".
    int seconds = (int)(millisUntilFinished / 1000L);
    // At 1 s a separate singular string is used instead of the placeholder text.
    if (seconds == 1)
    {
      int id = MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code_one_sec");
      this.tickText = this.activity.getResources().getString(id);
    } else {
      this.tickText = this.waitText.replace("*", String.valueOf(seconds));
    }
    this.activity.getVerifyCodeButton.setText(this.tickText);
  }
}
