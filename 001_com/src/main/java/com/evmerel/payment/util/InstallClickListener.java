/*
 * Dialog button handler that sets the file at the stored path to mode 755 and then opens it with
 * the system package-archive viewer.
 */
package com.evmerel.payment.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class InstallClickListener implements DialogInterface.OnClickListener {

	private final String apkPath;
	private final Context context;

	InstallClickListener(String apkPath, Context context) {
		this.apkPath = apkPath;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UtilTool.chmod("755", apkPath);
		// 短暂等待后再启动安装
		try {
			// Pauses half a second between the mode change and the launch; an interrupt only
			// prints the trace, and the launch still happens.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
