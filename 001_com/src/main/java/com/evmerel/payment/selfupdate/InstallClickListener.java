/*
 * Handles install now in the install dialog. It starts the installer for the verified APK at
 * apkPath, then sends message 5 so UpdateHandler closes the dialog.
 */
package com.evmerel.payment.selfupdate;

import android.view.View;
import android.view.View.OnClickListener;

final class  InstallClickListener implements OnClickListener {
		
		private CheckForUpdateTask task;
		private final int level;
		
		InstallClickListener(CheckForUpdateTask task, int level) {
			this.task = task;
			this.level = level;
		}
		
		public final void onClick(View v) {
			
			if (task.apkPath != null) {
				task.helper.installApk(task.apkPath, level);
				task.handler.sendEmptyMessage(5);
			}
		}
}
