/*
 * When a dialog it listens to is dismissed, sets the activity's stored dialog id back to -1
 * through resetDialogId.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

/**
 * @category 监听器：对话框关闭
 *
 */
final class VerifyDismissListener implements OnDismissListener{

	private VerifyPhoneNumActivity activity;
	
	VerifyDismissListener(VerifyPhoneNumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		VerifyPhoneNumActivity.resetDialogId(activity, -1);
	}

}
