/*
 * Forwards a click to the dialog's confirmListener, read at click time, and ignores the click when
 * none is set.
 */
package com.vivo.account.base;

import android.view.View;

final class SelfUpdateConfirmListener implements View.OnClickListener {
	private SelfUpdateDialog dialog ;
	SelfUpdateConfirmListener(SelfUpdateDialog dialog){
		this.dialog = dialog ;
	}
	@Override
	public void onClick(View v) {
		if (dialog.confirmListener != null) {
			dialog.confirmListener.onClick();
		}
	}
}
