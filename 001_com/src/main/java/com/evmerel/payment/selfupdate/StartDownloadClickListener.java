/*
 * Starts the download from the update dialog. It shows the waiting text, swaps the button row for
 * the cancel button, makes the bar indeterminate, and runs a SelfUpdateDownloader on a new thread
 * with the update's url, size, name, checksums, mode and level.
 */
package com.evmerel.payment.selfupdate;

import android.view.View;
import android.view.View.OnClickListener;

import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

final class  StartDownloadClickListener implements OnClickListener {
		
		private CheckForUpdateTask task;
		
		private final String url;
		private final int size;
		private final String fileName;
		private final int level;
		private final String md5;
		private final String lowMd5;
		private final int mode;
		
		StartDownloadClickListener(CheckForUpdateTask task, String url, int size, String fileName, int level, String md5, String lowMd5, int mode) {
			this.task = task;
			
			this.url = url;
			this.size = size;
			this.fileName = fileName;
			this.level = level;
			this.md5 = md5;
			this.lowMd5 = lowMd5;
			this.mode = mode;
		}
		
		public final void onClick(View v) {
			
			task.progressArea.setVisibility(View.VISIBLE);
			// setText with a resource id, so the text comes from bbk_waiting_for_download.
			task.progressTextView.setText(ResourceUtil.getStringId(task.context, "bbk_waiting_for_download"));
			task.dialog.setCancelable(false);
			
	   		// When UtilTool.checkStringNull(url) is true, only the waiting text appears and
	   		// nothing starts. After UpdateHandler message 4 brings this button back, each click
	   		// starts a fresh thread.
	   		if (!UtilTool.checkStringNull(url)) {	
	       			//将取消按钮显示出来
	   				task.cancelButton.setVisibility(View.VISIBLE);
	   				task.updateDialogArea.setVisibility(View.GONE);
	   				//先显示无进度条状态
	   				
	   				task.progressBar.setVisibility(View.VISIBLE);
	   				task.progressBar.setIndeterminate(true);
	   				
	   				new Thread(new SelfUpdateDownloader(task, size, url, fileName, md5, lowMd5, mode, level)).start();
	   			}
	   		}
}
