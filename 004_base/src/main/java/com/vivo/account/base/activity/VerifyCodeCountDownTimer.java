/*
 * Counts down 60 seconds in one-second ticks and writes the remaining time onto the activity's
 * getCodeButton. The wait text is loaded once as a format whose "*" is replaced by the seconds
 * left. The last second and the finish use their own strings, and onFinish re-enables the button.
 */
package com.vivo.account.base.activity;

import android.app.Application;
import android.content.res.Resources;
import android.os.CountDownTimer;

import com.vivo.account.base.Utils.MResource;

final class VerifyCodeCountDownTimer extends CountDownTimer {
   /**
    * Text most recently written to the button.
    */
   String tickText;
   /**
    * Template loaded once in the constructor. Each "*" in it is replaced on every tick.
    */
   String waitFormat;
   final VerifyPhoneNumActivity activity;

   public VerifyCodeCountDownTimer(VerifyPhoneNumActivity paramVerifyPhoneNumActivity) {
      // 60,000 ms in total, with onTick called every 1,000 ms.
      super(60000L, 1000L);
      this.activity = paramVerifyPhoneNumActivity;
      Resources resources = paramVerifyPhoneNumActivity.getResources();
      Application application = paramVerifyPhoneNumActivity.getApplication();
      int resId = MResource.getIdByName(application, "string", "vivo_get_verify_code_wait");
      String waitText = resources.getString(resId);
      this.waitFormat = waitText;
   }

   public final void onFinish() {
      Resources resources = this.activity.getResources();
      Application application = this.activity.getApplication();
      int resId = MResource.getIdByName(application, "string", "vivo_get_verify_code");
      String text = resources.getString(resId);
      this.tickText = text;
      this.activity.getCodeButton.setText(this.tickText);
      // VerifyPhoneUiHandler disables this button before calling countdownThread.start(), and the
      // button becomes clickable again here.
      this.activity.getCodeButton.setEnabled(true);
   }

   public final void onTick(long millisUntilFinished) {
      // Integer division rounds down, so 59,400 ms left shows 59.
      int seconds = (int)(millisUntilFinished / 1000L);
      if (seconds == 1) {
         Resources resources = this.activity.getResources();
         Application application = this.activity.getApplication();
         int resId = MResource.getIdByName(application, "string", "vivo_get_verify_code_one_sec");
         String text = resources.getString(resId);
         this.tickText = text;
      } else {
         String placeholder = "*";
         String secondsText = String.valueOf(seconds);
         String text = this.waitFormat.replace(placeholder, secondsText);
         this.tickText = text;
      }

      this.activity.getCodeButton.setText(this.tickText);
   }
}
