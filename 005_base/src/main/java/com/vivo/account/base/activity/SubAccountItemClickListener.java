/*
 * Handles a tap on a sub-account row. The row is selected and dialog 4 shown, unless the tap is on
 * the last row while lastCode is below pendingCode. In that case visitors get confirm dialog 3 and
 * everyone else gets dialog 5.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.vivo.account.base.adapter.SubAccount;

final class SubAccountItemClickListener implements OnItemClickListener {
	private SubAccountActivity activity;

	SubAccountItemClickListener(SubAccountActivity subAccountActivity) {
		this.activity = subAccountActivity;
	}

	public void onItemClick(AdapterView<?> listView, View view, int position,
			long ID) {
		Log.i("mSubAccountAdapter", "mSubAccountAdapter" + position);
		// With 3 rows, position 2 with lastCode 1 and pendingCode 2 fails all three tests and
		// reaches the visitor check, while position 1 always selects.
		if (((position >= 0) && (position < (this.activity.subAccounts.size() - 1)))
				|| (this.activity.lastCode >= this.activity.pendingCode)
				|| (position != (this.activity.subAccounts.size() - 1))) {
			this.activity.currentSubAccount = ((SubAccount) this.activity.subAccounts
					.get(position));
			SubAccountActivity.showDialogSafely(this.activity, 4);
		} else if (this.activity.accountManager.getVisitor()) {
			SubAccountActivity.showConfirmDialog(this.activity, 3);
		} else {
			SubAccountActivity.showDialogSafely(this.activity, 5);
		}
	}
}
