/*
 * Opens SubAccountActivity from the login dialog and then closes the dialog.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.FunctionUtils;

final class SubAccountClickListener implements OnClickListener {
	private LoginDialogActivity activity;

	SubAccountClickListener(LoginDialogActivity context) {
		activity = context;
	}

	public final void onClick(View v) {
		// The event is logged unless the login came from the UI without loginFromSp; the condition
		// reduces to !loginFromUI || loginFromSp.
		if ((LoginActivity.loginFromUI && LoginActivity.loginFromSp) || !LoginActivity.loginFromUI) {
			FunctionUtils.saveEventValues("008",
					activity.bbkAccountManager.getOpenId(),
					activity.context);
		}

		Intent intent = new Intent(activity.context, SubAccountActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
