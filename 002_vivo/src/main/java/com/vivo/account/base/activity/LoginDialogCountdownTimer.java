/*
 * Countdown shown on LoginDialogActivity. On each one-second tick it writes the remaining seconds
 * into the entry text. When it runs out, it logs in automatically with the stored credentials,
 * shows a success toast and closes the dialog. Each tick stores the whole seconds left in
 * activity.countdownSeconds. The text template is loaded once in the constructor, and its '*' is
 * replaced with that number on every tick.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.Utils.AdvancedCountdownTimer;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

final class LoginDialogCountdownTimer extends AdvancedCountdownTimer {
	private LoginDialogActivity activity;
	private String countdownTextTemplate;
	private String countdownText;

	public LoginDialogCountdownTimer(LoginDialogActivity context,
			long millisInFuture, long countDownInterval) {
		// The tick interval is fixed at 1000 ms, and the countDownInterval argument is not passed
		// on.
		super(millisInFuture, 1000);
		activity = context;
		countdownTextTemplate = activity
				.getResources()
				.getString(
						MResource
								.getIdByName(activity.getApplication(),
										"string", "vivo_sub_account_entry_text"));
	}

	@Override
	public void onTick(long millisUntilFinished, int percent) {
		Log.i("LoginDialogActivity", "LoginDialogActivity" + millisUntilFinished);

		// Integer division truncates: 2999 ms gives 2 and 1500 ms gives 1, so the one-second
		// branch covers 1000 to 1999 ms.
		activity.countdownSeconds = (int) (millisUntilFinished / 1000);

		// At one second left the sub-account entry is disabled, so it cannot be tapped just as
		// the automatic login happens.
		if (activity.countdownSeconds == 1) {
			activity.changeLayout.setEnabled(false);
			countdownText = activity
					.getResources()
					.getString(
							MResource
									.getIdByName(
											activity.getApplication(),
											"string",
											"vivo_sub_account_entry_text_onesec"));
		} else {
			countdownText = countdownTextTemplate.replace("*",
					String.valueOf(activity.countdownSeconds));
		}

		activity.changeTipText.setText(countdownText);
	}

	@Override
	public void onFinish() {
		countdownText = activity
				.getResources()
				.getString(
						MResource.getIdByName(activity.getApplication(),
								"string", "vivo_get_verify_code"));
		boolean loginFromUI = LoginActivity.loginFromUI;

		// This is the same login call as the manual button in LoginDialogAutoLoginClickListener,
		// followed by a success toast that the button does not show.
		activity.vivoAccountManager.vivoAccountLogin(
				activity.bbkAccountManager.getAccountNum(), activity.bbkAccountManager.getOpenId(),
				activity.bbkAccountManager.getToken());
		activity.bbkAccountManager.setAutoLogin(true);
		Toast.makeText(
				activity,
				activity.getString(MResource
						.getIdByName(activity, "string",
								"vivo_login_success")),
				Toast.LENGTH_SHORT).show();
		FunctionUtils.setloginStartTime(
				activity.context);
		activity.finish();
	}
}
