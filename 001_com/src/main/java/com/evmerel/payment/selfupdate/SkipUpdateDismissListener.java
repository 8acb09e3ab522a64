/*
 * Sets skipUpdate whenever the update dialog closes, whichever button or handler message closed
 * it.
 */
package com.evmerel.payment.selfupdate;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

final class  SkipUpdateDismissListener implements OnDismissListener {
	
	private CheckForUpdateTask task;
	
    SkipUpdateDismissListener(CheckForUpdateTask task) {
    	this.task = task;
    }

    public final void onDismiss(DialogInterface dialog) {
    	task.skipUpdate=true;
    }
}
