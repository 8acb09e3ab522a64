/*
 * Counts down on the login dialog, showing the seconds left in its tip text, and logs the stored
 * account in when time runs out. The constructor loads the tip template once. Each tick writes
 * whole seconds into the dialog's countdownSeconds and fills the template's asterisk; at one
 * second it switches to a separate one-second text and disables changeLayout. onFinish does the
 * same login as the dialog's login button, turns on auto-login, records the login start time and
 * closes the dialog.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.AdvancedCountdownTimer;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

final class LoginDialogCountdownTimer extends AdvancedCountdownTimer {
	private LoginDialogActivity dialogActivity;
	private String entryTextTemplate;
	private String entryText;
	
	public LoginDialogCountdownTimer(LoginDialogActivity dialogActivity, long millisInFuture, long countDownInterval) {
		// The tick interval is fixed at 1000 ms; the countDownInterval argument is not used.
		super(millisInFuture, 1000);
		this.dialogActivity = dialogActivity;
		entryTextTemplate = dialogActivity.getResources().getString(MResource.getIdByName(dialogActivity.getApplication(),"string","vivo_sub_account_entry_text"));
	}

	public final void onTick(long millisUntilFinished, int percent) {
        Log.i("LoginDialogActivity","LoginDialogActivity" + millisUntilFinished);
        // Integer division drops the fraction, so 2500 ms left gives 2.
        dialogActivity.countdownSeconds = (int) (millisUntilFinished / 1000);
		if (dialogActivity.countdownSeconds == 1) {
			dialogActivity.changeLayout.setEnabled(false);
			entryText = dialogActivity.getResources().getString(MResource.getIdByName(dialogActivity.getApplication(),"string","vivo_sub_account_entry_text_onesec"));
		} else {
			entryText = entryTextTemplate.replace("*", String.valueOf(dialogActivity.countdownSeconds));
		}
		dialogActivity.changeTipView.setText(entryText);
	}

	public final void onFinish() {
		entryText = dialogActivity.getResources().getString(MResource.getIdByName(dialogActivity.getApplication(),"string","vivo_get_verify_code"));
		dialogActivity.vivoAccountManager.vivoAccountLogin(
				dialogActivity.bbkAccountManager.getAccountNum(),
				dialogActivity.bbkAccountManager.getOpenId(),
				dialogActivity.bbkAccountManager.getToken());		
		dialogActivity.bbkAccountManager.setAutoLogin(true);
		Toast.makeText(dialogActivity, dialogActivity.getString(MResource.getIdByName(dialogActivity,"string", "vivo_login_success")),Toast.LENGTH_SHORT).show();
		// 设置登录开始时间
		FunctionUtils.setloginStartTime(dialogActivity.context);
		dialogActivity.finish();
	}
}
