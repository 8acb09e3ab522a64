/*
 * Downloads one file on whatever thread runs it, and reports progress and outcome to the
 * CheckForUpdateTask it was given. The task's helper is asked through preDownload before
 * connecting and again before every read, so the helper can cancel the download midway. The
 * download folder is wiped and recreated, the target name is confined to that folder, and bytes
 * are copied in 1024-byte chunks while task.progress is updated. On a normal end of stream,
 * message 2 carries the file name, both MD5 values and mode in a Bundle, with resultArg in arg1.
 * If task.skipUpdate becomes true, the loop stops after the current chunk and sends no finish
 * message.
 */
package com.evmerel.payment.selfupdate;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.evmerel.payment.util.UtilTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable that downloads one file into the .BBKPayment folder of external storage and reports
 * through task.handler: 1 progress, 2 finished, 3 stopped by preDownload, 4 any exception.
 */
final class SelfUpdateDownloader implements Runnable {
    private CheckForUpdateTask task;
    private final String fileName;
    private final int downloadType;
    private final String url;
    private final String downloadMd5;
    private final String lowMd5;
    private final int mode;
    private final int resultArg;

    SelfUpdateDownloader(CheckForUpdateTask task, int downloadType, String url,
                                String fileName, String downloadMd5, String lowMd5, int mode,
                                int resultArg) {
	this.task = task;
        this.downloadType = downloadType;
        this.url = url;
        this.fileName = fileName;
        this.downloadMd5 = downloadMd5;
        this.lowMd5 = lowMd5;
        this.mode = mode;
        this.resultArg = resultArg;
    }

    public final void run() {
	// When preDownload refuses, message 3 is sent before any connection or file is opened.
	if(!task.helper.preDownload(downloadType)){
		task.handler.sendEmptyMessage(3);
		return;
	}
        try {
        	// The request URL is the given url with the helper's general information appended,
        	// built using task.context.
        	String url2 = task.helper.appendGreneralInfomation(task.context, url);
            URL url = new URL(url2);
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	        conn.connect();
	        int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			
	        File fdirectory = new File(SelfUpdateHelper.downloadDir());
	        // An existing folder is deleted with its contents and then recreated, so files from
	        // any earlier download are removed first.
	        if (!fdirectory.exists()) {
	            fdirectory.mkdir();
	        } else {
	            UtilTool.delete(fdirectory);
	            fdirectory.mkdir();
	        }
			String name = SelfUpdateHelper.downloadDir() + fileName;
			File newFile= new File(name);
			// The trailing separator matters: a name such as "../x" resolves outside the folder,
			// and a sibling folder whose name merely starts with the same text also fails the
			// prefix check; both throw IOException and so end as message 4.
			String basePath = fdirectory.getCanonicalPath() + File.separator;
			if (!newFile.getCanonicalPath().startsWith(basePath)) {
				is.close();
				throw new IOException("Invalid file name: " + fileName);
			}
			FileOutputStream fos= new FileOutputStream(newFile);
			byte[] temp = new byte[1024];
			int i =0;
			int count = 0 ;
			do {
				// Checking again before each chunk is what lets the helper stop a download already
				// in progress.
				if(!task.helper.preDownload(downloadType)){
					task.handler.sendEmptyMessage(3);
					return;
				}
				i= is.read(temp);
				count += i;
				// Percentage of the content length, e.g. length 2048 and count 1024 after the
				// first full chunk gives (1024/2048)*100 = 50.
				task.progress = (int) (((float) count / length) * 100);
				task.progressArea.setVisibility(View.VISIBLE);
				task.handler.sendEmptyMessage(1);
				// read returns -1 at end of stream, which is the only path that sends the finish
				// message 2.
				if (i <= 0){
					fos.close();
					is.close();
					Message msg = task.handler.obtainMessage();
					msg.what = 2;
					Bundle mBundle = new Bundle();
					mBundle.putString("name", fileName);
					mBundle.putString("downloadMd5", downloadMd5);
					mBundle.putString("lowMd5", lowMd5);
					mBundle.putInt("mode", mode);
					msg.obj = mBundle;
					msg.arg1 = resultArg;
					task.handler.sendMessage(msg);
					break;
				}
                fos.write(temp, 0, i);
            } while(!task.skipUpdate);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.i("CheckForUpdateTask", "IOException");
			task.handler.sendEmptyMessage(4);
		}
    }
}
