/*
 * Groups the file and system work behind self update: the download folder, status-code toasts,
 * notification cancelling, free-space checks, MD5 checks of a downloaded APK, starting the package
 * installer and size formatting. It keeps the context and controller it was given, and a
 * NotificationManager fetched once at construction. checkAppExist serves both the check made
 * before the dialog opens and the check made after a download finishes, and each success leads to
 * installApk.
 */
package com.evmerel.payment.selfupdate;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.PaymentActivityController;
import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.util.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class SelfUpdateHelper {
	
	/**
	 * Codes compared with AppUpdateInfo.getStat(). Only 210 opens the update dialog; the others
	 * are turned into toasts.
	 */
	public static final int MSG_LATEAST_VERSION = 200; //最新版本
	public static final int FORCE_UPDATE = 201;		   //强制升级
	public static final int SUGGEST_UPDATE = 202;	   //建议升级
	
	public static final int SELF_UPDATE = 210;		   //APP有新版本
	
	public static final int PARAM_ERROR = 400;        //请求参数错误
	public static final int INTERNAL_SERVER_ERROR = 500;        //服务器错误
	
	public static final int NET_UNCONNECTED = 1001;   //网络未连接
	
	private NotificationManager notificationManager;
	
	private Context context;
	
	private PaymentActivityController controller;
			
	public SelfUpdateHelper(Context context, PaymentActivityController controller) {
		this.controller = controller;
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 更新文件的下载目录：preDownload检查空间的外部存储下的.BBKPayment
	 */
	static String downloadDir() {
		// A fixed folder on primary external storage that ends in a slash, so callers append a
		// bare file name.
		return Environment.getExternalStorageDirectory().getPath() + "/.BBKPayment/";
	}

	/**
	* 依据id取消通知
	* @param notificationId 通知ID
	*/
	public void cancelNotification(int notificationId) {
		// Cancels by id only; every call shown passes 10000.
		notificationManager.cancel(notificationId);
	}
	
	/**
	 * 根据状态码提示信息
	 * @param values 状态码
	 */
	public void onProgressUpdate(Integer... values) {
		
		Log.i("SelfUpdateHelper", "onProgressUpdate , values = " + values);
		
		// Reads only values[0], so callers must pass at least one value. Nothing is shown for a
		// null array, a null first value or 200. For example, 1001 gives bbk_network_abnormal, 400
		// or 500 give bbk_msg_server_error, and any other code such as 201 falls to the default
		// bbk_msg_latest_version.
		if ((values != null) && (values[0] != null) && (SelfUpdateHelper.MSG_LATEAST_VERSION != values[0])) {
        	String toastString;
       	 		
	   		switch (values[0]) {
	   			case SelfUpdateHelper.NET_UNCONNECTED:
	   				toastString = context.getString(ResourceUtil.getStringId(context, "bbk_network_abnormal"));
	   				break;
	   			case SelfUpdateHelper.PARAM_ERROR:
	   			case SelfUpdateHelper.INTERNAL_SERVER_ERROR:
	   				toastString = context.getString(ResourceUtil.getStringId(context, "bbk_msg_server_error"));
	   				break;
	   			case SelfUpdateHelper.MSG_LATEAST_VERSION:
	   			default:
	   				toastString = context.getString(ResourceUtil.getStringId(context, "bbk_msg_latest_version"));
	   				break;
	   		}
	       	 
	   		final Toast toast = Toast.makeText(context, toastString, Toast.LENGTH_LONG);
	   		toast.show();
        }
	}
	
	/**
	 * 安装最新版
	 * @param filePath
	 */
	public void installApk(String filePath, int level) {
		
		File file = new File(filePath);
		// A missing file returns quietly: no installer starts and the controller is not called.
		if (!file.exists()) {
			return;
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Required because the context need not be an Activity, and starting an activity from any
		// other context needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
		
		controller.failByUPdate();
	}
	
	/**
	 * 检查SDCard大小
	 * @param capacity - 所需空间大小
	 * @return true - 空间充足， false空间不足
	 */
	public boolean preDownload(long capacity) {
		// True only when external storage is mounted and its free bytes are strictly more than
		// capacity.
		boolean ret = false;
		 
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
		{  
		    File sdcardDir = Environment.getExternalStorageDirectory();  
		    
		    try {
				StatFs sf = new StatFs(sdcardDir.getPath());
				long blockSize = sf.getBlockSize();
				long blockCount = sf.getAvailableBlocks();
				// Both factors are longs, so the product cannot overflow int. For example,
				// 4096-byte blocks times 1000 free blocks gives 4,096,000, which passes for
				// capacity 4,000,000 but fails for exactly 4,096,000.
				long availCount = blockSize * blockCount;
				
				if (availCount > capacity) {
					ret = true;
				} else {
					ret = false;
				}
		    } catch (IllegalArgumentException e) {
		    	e.printStackTrace();
		    	ret = false;
		    }
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	
	/**
     * 增加设备信息
     * @param context
     * @param url
     * @return 附加设备信息后的url
     */
	public String appendGreneralInfomation(Context context, String url) {
		// Each added parameter starts with '&', so url must already carry a query string:
		// "...?a=1" becomes "...?a=1&imei=...&model=...&elapsedtime=...".
		url = new String(url);
		
		DeviceInfo deviceInfo = new DeviceInfo(context);
		String imei = deviceInfo.getDeviceId();
		String model = deviceInfo.getDeviceModel();
		long eTime = SystemClock.elapsedRealtime();
		
		try {
			url += "&" + URLEncoder.encode("imei", "UTF-8") + "=" + URLEncoder.encode(imei, "UTF-8");
			url += "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(model, "UTF-8");
			url += "&" + URLEncoder.encode("elapsedtime", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(eTime), "UTF-8");	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		Log.d("SelfUpdateHelper", "after append general information, download url is " + url);
		
		return url;
	}
	
	/**
	* 计算文件的MD5值
	* @param updateFile 文件
	* @return 十六进制MD5值, 失败时返回null
	*/
	private static String computeMd5(final File updateFile) {
	    // A missing path or a directory gives null, which checkAppExist treats as a mismatch.
	    if (!updateFile.isFile()) {
	        return null;
	    }
	    MessageDigest digest;
	    try {
	        digest = MessageDigest.getInstance("MD5");
	    } catch (NoSuchAlgorithmException e) {
	    	Log.e("SelfUpdateHelper", "Exception while getting Digest", e);
	        return null;
	    }
	
	    InputStream is;
	    try {
	        is = new FileInputStream(updateFile);
	    } catch (FileNotFoundException e) {
	    	Log.e("SelfUpdateHelper", "Exception while getting FileInputStream", e);
	        return null;
	    }
	
	    byte[] buffer = new byte[8192];
	    int read;
	    try {
	        while ((read = is.read(buffer)) > 0) {
	            digest.update(buffer, 0, read);
	        }
	        byte[] md5sum = digest.digest();
	
	        // Signum 1 reads the 16 digest bytes as an unsigned value, so the hex form never has a
	        // minus sign.
	        BigInteger bigInt = new BigInteger(1, md5sum);
	
	        String hexStr = bigInt.toString(16);
	        // toString(16) drops leading zeros, so the string is padded to 32 digits. For example,
	        // a digest whose first byte is 0x00 gives 30 digits; format adds two spaces, and
	        // replace turns them into "00".
	        String hexDigest = String.format("%32s", hexStr).replace(' ', '0');
	        return hexDigest;
	    } catch (IOException e) {
	        // Read errors are thrown unchecked rather than returned as null; the finally block
	        // still closes the stream.
	        throw new RuntimeException("Unable to process file for MD5", e);
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	        	Log.e("SelfUpdateHelper", "Exception on closing MD5 input stream", e);
	        }
	    }
	}
	
	/**
	 * 检查更新的文件是否已存在且md5一致
	 * @param filePath 文件路径
	 * @param downloadMd5 文件md5
	 * @return true 文件已存在, false 文件不存在
	 */
	public boolean checkAppExist(String filePath, String downloadMd5, String lowMd5, int mode) {
		File updateFile = new File(filePath);
	    if(!updateFile.exists()) {
	        return false;
	    }else{
        	
        	boolean matched;

        	// A null or empty expected value counts as a mismatch, so a file with no published
        	// checksum is never reused.
        	if ((downloadMd5 == null) || (downloadMd5.equals("")) || (updateFile == null)) {
        		 Log.e("SelfUpdateHelper", "++md5 = " + downloadMd5);
        		 Log.e("SelfUpdateHelper", "md5 String NULL or UpdateFile NULL");
            	
        		 matched = false;
        	} else {
        		 String md5 = computeMd5(updateFile);
        		 if (md5 == null) {
        			 Log.e("SelfUpdateHelper", "md5 calculatedDigest NULL");
        			 matched = false;
        		 } else {
        			 Log.d("SelfUpdateHelper", "md5  Calculated digest: " + md5);
        			 Log.d("SelfUpdateHelper", "md5  Provided digest: " + downloadMd5);
        			 
        			 // Ignoring case lets an uppercase expected value match the lowercase output
        			 // of computeMd5.
        			 matched = md5.equalsIgnoreCase(downloadMd5);
        		 }
        	}
        		
                int result = matched ? 0 : -1;
	        	
	        	if(result == -1){
                    return false;
                }
                else{
                    return true;
                }
	        }
	}
	
	/**
	 * 计算文件大小,并转换成对应的单位
	 * @param contentLength 文件大小
	 * @return 最终文件大小
	 */
	public String detectFileLength(int contentLength){
    	
    	// Uses 1024-based units with at most two decimals. For example, 1500 gives 1.46484375,
    	// shown as "1.46 KB". 3,000,000 gives 2929.69 KB, which is above 1024, so it becomes "2.86
    	// MB". Exactly 1024 stays "1024 B" because the tests are strict.
    	double size = 0;
    	String fileLength = "";
    	
    	try{
    		if(contentLength >1024){
    			double kb = contentLength;
    	    	// DecimalFormat follows the default locale, so the decimal separator may be a
    	    	// comma.
    	    	DecimalFormat df = new DecimalFormat("#.##");
    	    	size = kb/1024.0;
    	    	if(size>1024){//如果文件大小是在MB单位范围内，则将kb转换为MB。
    	    		size = size/1024.0;
    	    		fileLength = String.valueOf(df.format(size));
    	    		fileLength += " MB";
    	    	}
    	    	else{
    	    		fileLength = String.valueOf(df.format(size));
    	    		fileLength += " KB";
    	    	}
    		}
    		else{
    			fileLength = String.valueOf(contentLength);
    			fileLength += " B";
    		}
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return fileLength;
    }
}
