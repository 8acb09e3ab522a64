/*
 * Drives the countdown on the verify-code button. Each tick writes the remaining seconds into the
 * button text. When time runs out, the button gets its original label back and is enabled again.
 * The wait text is loaded once in the constructor, while the one-second and final labels are
 * looked up each time they are needed.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer extends CountDownTimer {
    private VerifyPhoneNumActivity activity = null;
    private String buttonText = null;
    private String waitText = null;

    public VerifyCodeCountDownTimer(VerifyPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
        // always a 60 s countdown with 1 s ticks; the arguments are not used
        super(60000L, 1000L);
        this.activity = activity;
        this.waitText = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code_wait"));
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59,400 ms left gives 59, which replaces "*" in the wait
        // text. 1,500 ms gives 1, which switches to the separate one-second string.
        int secondTime = (int) (millisUntilFinished / 1000);
        if (secondTime == 1) {
            this.buttonText = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code_one_sec"));
        } else {
            this.buttonText = this.waitText.replace("*", String.valueOf(secondTime));
        }
        this.activity.verifyCodeButton.setText(this.buttonText);
    }

    public void onFinish() {
        this.buttonText = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code"));
        this.activity.verifyCodeButton.setText(this.buttonText);
        this.activity.verifyCodeButton.setEnabled(true);
    }
}
