/*
 * Shows the account-list layout only when accountInfos is non-null and has entries, then refreshes
 * the history button.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class AccountListRefreshRunnable implements Runnable {
	private LoginActivity activity;

	AccountListRefreshRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.accountInfos != null && activity.accountInfos.size() > 0) {
			activity.showTotalAccountLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the hidden layout still keeps its space.
			activity.showTotalAccountLayout.setVisibility(View.INVISIBLE);
		}
		activity.updateHistoryButton();
	}

}
