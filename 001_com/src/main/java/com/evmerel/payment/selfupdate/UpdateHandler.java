/*
 * Applies download and install events to the update dialog on the thread that created the task.
 * Message 1 shows the percentage in task.progress, 2 checks and installs the finished file, 3
 * reports a download error, 4 switches to a retry state and 5 closes the dialog; other values are
 * ignored. Messages 1 to 4 use views that only the update layout stores, so they apply only after
 * that dialog was built.
 */
package com.evmerel.payment.selfupdate;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evmerel.payment.util.ResourceUtil;

final class  UpdateHandler extends Handler {
	
	private CheckForUpdateTask task;
	
	UpdateHandler(CheckForUpdateTask task) {
		this.task = task;
	}
    @Override
    public final void handleMessage(Message msg) {
    	
        switch(msg.what){
            // The percentage is taken from the shared field at handling time, not from the
            // message, and the bar leaves indeterminate mode here.
            case 1://更新下载进度
            	task.progressTextView.setTextColor(Color.BLACK);
            	task.progressBar.setIndeterminate(false);
            	task.progressBar.setProgress(task.progress);
            	task.progressAmountView.setVisibility(View.VISIBLE);
            	task.progressAmountView.setTextColor(Color.BLACK);
            	task.progressAmountView.setText(task.context.getResources().getString(ResourceUtil.getStringId(task.context,
            	        "bbk_download_percent"), task.progress));
            	task.progressArea.setVisibility(View.VISIBLE);
            	task.progressTextView.setText(task.context.getResources().getString(ResourceUtil.getStringId(task.context,
                        "bbk_update_progress")));
            	// Hides the tip that message 4 shows.
            	task.updateTipView.setVisibility(View.GONE);

                break;
            case 2://下载完成，安装此apk
                // The dialog closes before the check, so a failed check leaves only the toast.
                task.dialog.dismiss();
                // obj must be a Bundle with name, mode, downloadMd5 and lowMd5, and arg1 carries
                // the level.
                Bundle bundle = (Bundle) msg.obj;
                String saveName = bundle.getString("name");
                String savePosition = SelfUpdateHelper.downloadDir()+saveName;

                int level = msg.arg1;
                int mode = bundle.getInt("mode");
                String downloadMd5 = bundle.getString("downloadMd5");
                String lowMd5 = bundle.getString("lowMd5");
                // The file is hashed again, so a download whose MD5 does not match is never
                // installed.
                if (task.helper.checkAppExist(savePosition, downloadMd5, lowMd5, mode)) {
                    task.helper.installApk(savePosition, level);
                } else {
                    Toast.makeText(task.context,
                            task.context.getResources().getString(ResourceUtil.getStringId(task.context,
                                    "bbk_download_file_error")),
                            Toast.LENGTH_LONG).show();
                }
                
                break;
            case 3://下载出错
            	// Brings back the update and later buttons, so the user can try again or leave.
            	task.progressBar.setVisibility(View.INVISIBLE);
            	task.cancelButton.setVisibility(View.GONE);
            	task.progressArea.setVisibility(View.INVISIBLE);
            	task.updateDialogArea.setVisibility(View.VISIBLE);
            	
            	Toast toast = Toast.makeText(task.context, 
                		task.context.getResources().getString(ResourceUtil.getStringId(task.context,
                		        "bbk_download_file_error")),
                        Toast.LENGTH_LONG);
                toast.show();
                
                break;
            case 4: //重试状态
            	// Update now is relabelled bbk_retry_down but keeps its
            	// StartDownloadClickListener, so pressing it runs the same download again; the
            	// later button keeps its CancelNotificationClickListener.
            	task.progressArea.setVisibility(View.INVISIBLE);
            	task.progressBar.setVisibility(View.INVISIBLE);
            	task.helper.cancelNotification(10000);
            	task.progressTextView.setText(ResourceUtil.getStringId(task.context, "bbk_retry_download"));
            	task.progressAmountView.setVisibility(View.GONE);
            	task.updateDialogArea.setVisibility(View.VISIBLE);
            	task.updateTipView.setVisibility(View.VISIBLE);
            	task.updateNowButton.setText(ResourceUtil.getStringId(task.context, "bbk_retry_down"));
            	task.updateLaterButton.setText(ResourceUtil.getStringId(task.context, "bbk_cancel"));
            	task.cancelButton.setVisibility(View.GONE);
            	
            	break;
            case 5: //关闭dialog
            	task.dialog.dismiss();
            	
            	break;
            default:
                break;
        }
    }
}
