/*
 * Drives the label of FindpwdVerifyPhoneNumActivity's getCodeButton while FindpwdVerifyHandler
 * keeps that button disabled. It counts down 60 seconds in one-second ticks, writing the remaining
 * seconds into the button text. On finish it restores the normal label and re-enables the button.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer extends CountDownTimer {
    private String buttonText;
    private FindpwdVerifyPhoneNumActivity activity;
    private String waitMessage;

    public VerifyCodeCountDownTimer(FindpwdVerifyPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
        super(60000, 1000);
        this.activity = activity;
        this.waitMessage = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
    }

    public final void onTick(long millisUntilFinished) {
        // Seconds come from integer division, so 59500 ms reads as 59. A count of 1 uses its own
        // singular string; any other count replaces each * in the wait string.
        int secondsLeft = (int) (millisUntilFinished / 1000);
        if (secondsLeft == 1) {
            this.buttonText = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code_one_sec"));
        } else {
            this.buttonText = this.waitMessage.replace("*", String.valueOf(secondsLeft));
        }
        this.activity.getCodeButton.setText(this.buttonText);
    }

    public final void onFinish() {
        this.buttonText = this.activity.getResources().getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code"));
        this.activity.getCodeButton.setText(this.buttonText);
        this.activity.getCodeButton.setEnabled(true);
    }
}
