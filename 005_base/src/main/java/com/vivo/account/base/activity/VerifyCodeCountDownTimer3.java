/*
 * Drives the verify code button's label through a fixed 60 second wait, ticking once a second.
 * Each tick marks the activity not ready and writes the remaining seconds into the label. onFinish
 * marks it ready, restores the normal label and turns the button back on.
 */
package com.vivo.account.base.activity;

import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer3 extends CountDownTimer {
    private RegisterActivity activity;
    private String buttonText;
    private String waitText;

    public VerifyCodeCountDownTimer3(RegisterActivity activity, long miliSecond, long offset) {
        super(60000, 1000);
        this.activity = activity;
        this.waitText = activity.getResources().getString(
                MResource.getIdByName(activity.getApplication(), "string", "vivo_get_verify_code_wait"));
    }

    public void onTick(long millisUntilFinished) {
        this.activity.ready = false;
        // Integer division rounds down: 59400 ms left shows 59, and any value from 1000 to 1999 ms
        // picks the one-second string instead of replacing "*" in the wait text.
        int second = (int) (millisUntilFinished / 1000);
        if (second == 1) {
            this.buttonText = this.activity.getResources().getString(
                    MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code_one_sec"));
        } else {
            this.buttonText = this.waitText.replace("*", String.valueOf(second));
        }
        this.activity.verifyCodeButton.setText(this.buttonText);
    }

    public void onFinish() {
        this.activity.ready = true;
        this.buttonText = this.activity.getResources().getString(
                MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_verify_code"));
        this.activity.verifyCodeButton.setText(this.buttonText);
        this.activity.verifyCodeButton.setEnabled(true);
    }
}
