/*
 * Dismiss listener of the install dialog; it keeps nothing from the task and does nothing when the
 * dialog closes.
 */
package com.evmerel.payment.selfupdate;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class  NoOpDismissListener implements OnDismissListener {
	NoOpDismissListener(CheckForUpdateTask task) {}

    public final void onDismiss(DialogInterface dialog) {
    }
}
