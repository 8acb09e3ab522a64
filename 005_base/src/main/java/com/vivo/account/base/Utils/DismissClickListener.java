/*
 * Dismisses the dialog whichever button was pressed.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	DismissClickListener(DialogUtil dialogUtil) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
