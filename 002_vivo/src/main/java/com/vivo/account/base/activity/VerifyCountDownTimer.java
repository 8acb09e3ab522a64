/*
 * Runs the verification-code resend countdown for BindPhoneActivity. It always lasts 60 seconds
 * with 1-second ticks, whatever is passed to the constructor. Each tick writes the remaining
 * seconds into the button text. onFinish restores the normal label and re-enables the button and
 * phone input.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;
import android.util.Log;

final class VerifyCountDownTimer extends CountDownTimer {
    private BindPhoneActivity activity;
    private String countdownText;
    private String waitTextTemplate;

    public VerifyCountDownTimer(BindPhoneActivity out, long millisInFuture, long countDownInterval) {
        super(60000, 1000);
        this.activity = out;
        this.waitTextTemplate = out.getResources().getString(out.getStringId("vivo_get_verify_code_wait"));
    }

    public final void onTick(long millisUntilFinished) {
        // The template's "*" is replaced by whole seconds left; for example 59500 ms gives 59.
        this.countdownText = this.waitTextTemplate.replace("*", String.valueOf(millisUntilFinished / 1000));
        this.activity.verifyCodeButton.setText(this.countdownText);
    }

    public final void onFinish() {
        Log.d("BindPhoneActivityLog", "VerifyCountDownTimer.onFinish()");
        this.countdownText = this.activity.getResources().getString(this.activity.getStringId("vivo_get_verify_code"));
        this.activity.verifyCodeButton.setText(this.countdownText);
        this.activity.verifyCodeButton.setEnabled(true);
        this.activity.phoneNumInput.setEnabled(true);
    }
}
