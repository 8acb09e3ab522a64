/*
 * Checks for a newer app build off the UI thread and then drives the dialog that follows.
 * onPreExecute shows a progress dialog. doInBackground gets update info from the controller,
 * records where the APK would sit and whether a matching copy is already there, and runs the
 * minimum pay amount check. onPostExecute either shows the update dialog or reports the status
 * code. The dialog, its views, helper, controller, apkPath and progress are package fields shared
 * with the click listeners and UpdateHandler, which use them on the UI thread.
 */
package com.evmerel.payment.selfupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.payment.PaymentActivityController;
import com.evmerel.payment.model.AppUpdateInfo;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.io.File;

public class CheckForUpdateTask extends AsyncTask<String, Integer, Object> { 
	private static final String TAG = "CheckForUpdateTask";
	Context context = null;
	
	private ProgressDialog progressDialog = null;
	/**
	 * One instance per task, reached by every listener and by UpdateHandler through this field.
	 */
	SelfUpdateHelper helper;
	
	PaymentActivityController controller;

    /**
     * Download percentage that UpdateHandler reads on message 1 and passes to setProgress; it
     * stays -1 until assigned.
     */
    int progress = -1;
    
    /**
     * Build this on the UI thread, because the handler field below uses the no-argument Handler
     * constructor, which binds to the constructing thread's Looper.
     */
    public CheckForUpdateTask(Context context, PaymentActivityController controller) {
    	this.controller = controller;
    	this.context = context;
    	helper = new SelfUpdateHelper(context, controller);
    }
    
    @Override
    protected void onPreExecute() {
    	String message = context.getString(ResourceUtil.getStringId(context, "bbk_detect_update_msg"));
    	progressDialog = UtilTool.showProgress(context, null, message, false, false);
    }
    
    /**
     * Assigned in doInBackground only when update info arrives, and null otherwise;
     * InstallClickListener checks it before installing.
     */
    String apkPath;
    /**
     * True only when the file at apkPath exists and its MD5 matches; it chooses between the
     * install and update layouts.
     */
    private boolean appExists = false;

	@Override
    protected Object doInBackground(String... args) {
		AppUpdateInfo appUpdateInfo = null;
		try {
			// If this call throws, null is returned. An exception thrown later still returns the
			// info already fetched.
			appUpdateInfo = controller.detectForUpdate();
			
			if (null != appUpdateInfo) {
				
				Log.d(TAG, "downapk: showUpdateDialogExtands" +
						" md5=" + appUpdateInfo.getMd5()
						+ ", url=" + appUpdateInfo.getDurl()
						+ ",mode = " + appUpdateInfo.getMode());
				
				//1. 判断是否本地已存在更新文件，如果存在，进行安装提示
				apkPath = SelfUpdateHelper.downloadDir() + appUpdateInfo.getFileName();
				// The file is hashed here on the worker thread, so the UI thread never reads a
				// large APK.
				appExists = helper.checkAppExist(apkPath, appUpdateInfo.getMd5(), appUpdateInfo.getLowMd5(), appUpdateInfo.getMode());
			}
			
			//检测最小充值金额
			controller.detectForMinPayAmount();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return appUpdateInfo;
    }

	@Override
	protected void onPostExecute(Object result) {
		
		// Closed first in every branch, so it never stays over the toast or the next dialog.
		if (progressDialog != null) {
        	progressDialog.dismiss();
        	progressDialog = null;
        }
		
		// Null means detectForUpdate returned nothing or threw, and both cases are reported as a
		// network problem.
		if (null == result) {
			Log.d(TAG, "downapk: processAppUpdate return 3" +" result=" + result);
			Toast.makeText(context, context.getString(ResourceUtil.getStringId(context, "bbk_network_abnormal")), Toast.LENGTH_LONG).show();
           	
           	return;
		}
		AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
		int stat = appUpdateInfo.getStat();
		Log.i(TAG,"stat = " + stat);
           			
		// Only stat 210 opens a dialog. Any other code, e.g. 202, deletes leftover downloads and
		// lets helper.onProgressUpdate pick a toast; it shows none for 200.
		if (SelfUpdateHelper.SELF_UPDATE == stat) {
			showAppUpdateDialog((AppUpdateInfo)result);
		} else {
			try {
				//清除下载目录
				File dir = new File(SelfUpdateHelper.downloadDir());
				UtilTool.delete(dir);
			} catch (Exception e) {
				e.printStackTrace();
			}
           		
			helper.onProgressUpdate(stat);
		}
	}
	
	/**
	 * Builds one of two non-cancelable dialogs. If a verified APK is already on disk, the install
	 * layout offers install or later. Otherwise the update layout offers download, later or
	 * cancel, and its views are kept in fields so StartDownloadClickListener and UpdateHandler can
	 * switch it to progress, error or retry states. Those fields are assigned only in this second
	 * branch.
	 */
	public void showAppUpdateDialog(AppUpdateInfo appUpdateInfo) {
		String durl = appUpdateInfo.getDurl();
        String md5 = appUpdateInfo.getMd5();
        String fileName = appUpdateInfo.getFileName();
        int size = appUpdateInfo.getSize();
        int mode = appUpdateInfo.getMode();
        String lowMd5 = appUpdateInfo.getLowMd5();
        int level = appUpdateInfo.getLevel();
        String message = appUpdateInfo.getDescription();
        
        AlertDialog.Builder builder = null;
        TextView file_length = null;
        TextView messageView = null;
        String leftButton = null;
        View dialogView = null;
        
        Log.i(TAG,"checkAppExist = " + appExists);
        
        // Levels other than 1 and 3 leave leftButton null, so the left button gets null text and
        // its listener does nothing.
        if (appExists) {
        	if (level == 1) {
        		leftButton = context.getResources().getString(ResourceUtil.getStringId(context, "bbk_cancel"));
        	} else if (level == 3) {
        		leftButton = context.getResources().getString(ResourceUtil.getStringId(context, "bbk_exit_app"));
        	}
        	dialogView = ViewGroup.inflate(context, ResourceUtil.getLayoutId(context, "bbk_alert_dialog_install"), null);
        	Button left = (Button) dialogView.findViewById(ResourceUtil.getId(context, "install_later"));
        	Button right = (Button) dialogView.findViewById(ResourceUtil.getId(context, "install_now"));
        	left.setText(leftButton);
        	right.setOnClickListener(new InstallClickListener(this, level));       	
        	left.setOnClickListener(new LaterClickListener(this, level));
        	
        	builder = new AlertDialog.Builder(context);
        	builder.setView(dialogView);
        	dialog = builder.create();
        	// Not cancelable, so only the buttons or UpdateHandler message 5 close it.
        	dialog.setCancelable(false);
        	dialog.setOnDismissListener(new NoOpDismissListener(this));
        	dialog.show();
        } else {
        	String title = context.getString(ResourceUtil.getStringId(context, "bbk_app_new_version"));
        	dialogView = ViewGroup.inflate(context, ResourceUtil.getLayoutId(context, "bbk_alert_dialog_update"), null);
        	
        	messageView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "message"));
        	file_length = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "file_length"));
        	progressArea = (View) dialogView.findViewById(ResourceUtil.getId(context, "progress_area"));
        	progressTextView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "progress"));
        	progressAmountView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "progress_amount"));
        	
        	updateTipView = (TextView) dialogView.findViewById(ResourceUtil.getId(context, "update_tip"));
        	updateNowButton = (Button) dialogView.findViewById(ResourceUtil.getId(context, "update_now"));
        	updateLaterButton = (Button) dialogView.findViewById(ResourceUtil.getId(context, "update_later"));
        	
        	updateDialogArea = (View) dialogView.findViewById(ResourceUtil.getId(context, "update_dialog_area"));
        	cancelButton = (Button) dialogView.findViewById(ResourceUtil.getId(context, "cancel"));
	    	progressBar = (ProgressBar)dialogView.findViewById(ResourceUtil.getId(context, "progress_bar"));
	    	
	        // For other levels the buttons keep the text from the layout.
	        if (level == 1) {
	        	updateNowButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_update_now")));
	        	updateLaterButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_update_later")));
	        } else if (level == 3) {
	        	updateNowButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_self_update_submit")));
	        	updateLaterButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_exit_app")));
	        }

	        
	        messageView.setText(message);
	        file_length.setText(helper.detectFileLength(size));
	        
	    	builder = new AlertDialog.Builder(context);
	    	builder.setView(dialogView);
	    	dialog = builder.create();
	    	updateNowButton.setOnClickListener(new StartDownloadClickListener(this, durl, size, fileName, level, md5, lowMd5, mode));
	    	updateLaterButton.setOnClickListener(new CancelNotificationClickListener(this, level));
	    	cancelButton.setOnClickListener(new SkipUpdateClickListener(this, level));
	    	// Every dismissal of the update dialog, by any button or handler message, sets
	    	// skipUpdate.
	    	dialog.setOnDismissListener(new SkipUpdateDismissListener(this));
	    	dialog.setCancelable(false);
	    	dialog.show();
		}
	}
    
	//关闭升级dialog标志
    boolean skipUpdate;
	Dialog dialog;
	View progressArea;
	TextView progressTextView;
	TextView progressAmountView;
	TextView updateTipView;
	Button updateNowButton;
	Button updateLaterButton; 
	View updateDialogArea;
	Button cancelButton;
	ProgressBar progressBar;
	/**
	 * Target of messages 1 to 5 sent by the download and install paths.
	 */
	Handler handler = new UpdateHandler(this);

}
