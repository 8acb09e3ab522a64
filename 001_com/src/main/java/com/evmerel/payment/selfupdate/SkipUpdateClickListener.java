/*
 * Handles cancel in the update dialog. It marks skipUpdate, clears notification 10000, closes the
 * dialog at levels 1 and 3, and at level 3 also calls controller.failByUPdate().
 */
package com.evmerel.payment.selfupdate;

import android.view.View;
import android.view.View.OnClickListener;

final class  SkipUpdateClickListener implements OnClickListener {
		private CheckForUpdateTask task;
		private final int level;
		
		SkipUpdateClickListener(CheckForUpdateTask task, int level) {
			this.task = task;
			this.level = level;
		}
		
		public final void onClick(View v) {
    		task.skipUpdate=true;
    		task.helper.cancelNotification(10000);
    		if(level == 1){
    			task.dialog.dismiss();
    		}
    		else if(level == 3){
    			task.dialog.dismiss();
    			task.controller.failByUPdate();
    		}
		}
}
