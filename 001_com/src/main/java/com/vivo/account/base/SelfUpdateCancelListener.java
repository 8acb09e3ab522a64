/*
 * Forwards a click to the dialog's cancelListener, read at click time, and ignores the click when
 * none is set.
 */
package com.vivo.account.base;

import android.view.View;

final class SelfUpdateCancelListener implements View.OnClickListener {
	private SelfUpdateDialog dialog;
	SelfUpdateCancelListener(SelfUpdateDialog dialog){
		this.dialog = dialog ;
	}
	@Override
	public void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onClick();
		}
	}
}
