/*
 * Sends an app-version query to CHECK_APP_UPDATE_URL from a background thread. getAPPVersionInfo
 * starts one HandlerThread on first use and posts message 0 to an AppVersionHandler on its looper.
 * requestAppVersion, given a manager, builds the query with buildParams (device id and model, SIM
 * names, times, count and states, network type) and connects with an AppVersionCallback.
 * cancelGetAppVersion quits the thread, and the next request starts a new one.
 */
package com.vivo.account.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;
import java.util.Map;

public class GetAppVersionManager{
    public static final int MSG_GET_APP_VERSION_SUCCUSS = 1050;
    public static final int MSG_GET_APP_VERSION_FAIL = 1051;
    Context context = null;
	private HandlerThread backgroundThread = null;
	private AppVersionHandler handler = null;
	/**
	 * Package-visible, like context, so the static helpers and other classes in this package can
	 * reach the caller's handler.
	 */
	Handler callback = null;
    public GetAppVersionManager(Context con,Handler handler) {
		super();
		this.context = con;
		this.callback = handler;
		// The instance is created and then dropped, so only its constructor has any effect.
		new BBKAccountManager(context);
		 
		      try {
		    	  // The result is discarded. If the app's own package is not found, a stack trace
		    	  // is printed and construction goes on.
		    	  context.getPackageManager().getPackageInfo(
							context.getPackageName()
									, PackageManager.GET_ACTIVITIES);
		         } catch (PackageManager.NameNotFoundException e) {           
		        	 
		    	 e.printStackTrace();
		             }
	}

    public void getAPPVersionInfo(){
	// The thread and handler are created on the first call and reused after that, so repeated
	// calls queue on one looper in order.
	if (null == backgroundThread) {
	    backgroundThread = new HandlerThread(
		    "com.evmerel.getAppVersion");
	    backgroundThread.start();
	    handler = new AppVersionHandler(this,
		    backgroundThread.getLooper());
	}

	Message message = handler.obtainMessage();
	message.what = 0;
	handler.sendMessage(message);
	
    }
    public void cancelGetAppVersion() {
		Log.d("GetAppVersionManager", "cancelLogin, mBackgroundThread="
				+ backgroundThread);
		if (backgroundThread != null) {
			// quit discards messages still queued. After this, getAPPVersionInfo builds a fresh
			// thread and handler.
			backgroundThread.quit();
			backgroundThread = null;
		}
		
	}
    
    /**
     * Every value is a String or null so the map can go out as request fields. A failure reading
     * any system setting keeps that field's default instead of stopping the build.
     */
    final HashMap buildParams() {
	String pkname = "com.vivo.sdkplugin";
	String pkVersion = "1";
	String flag =  String
			.valueOf(currentAPI());
	String pver =   String
			.valueOf("1");
	TelephonyManager imeimanager =
		       (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	// getDeviceId needs phone-state permission, and nothing here catches a SecurityException.
	String imei = imeimanager.getDeviceId();
	String model = Build.MODEL;
	HashMap map = new HashMap();
	map.put("appName", pkname);
	map.put("verCode", pkVersion);
	map.put("flag", flag);
	map.put("pver", pver);
	map.put("imei", imei);
	map.put("model", model);
	
	
	// A nonzero setting is treated as an elapsedRealtime stamp and turned into the time since
	// then. For example, a stamp of 10000 with now at 70000 gives 60000 ms. A missing setting
	// throws, and the value stays 0.
	long intime = 0;
	try {
		intime = Settings.System.getLong(context.getContentResolver(),
				PARAM_SIM_TIME1);
		
		if(intime != 0) {
			intime = SystemClock.elapsedRealtime() - intime;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
			
	String simname1 = null;
	try {
		simname1 = Settings.System.getString(context.getContentResolver(),
				PARAM_SIM_NAME1);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	long intime2 = 0;
	try {
		intime2 = Settings.System.getLong(context.getContentResolver(),
				PARAM_SIM_TIME2);
		
		if(intime2 != 0) {
			intime2 = SystemClock.elapsedRealtime() - intime2;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
			
	String simname2 = null;
	try {
		simname2 = Settings.System.getString(context.getContentResolver(),
				PARAM_SIM_NAME2);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	int simCount = 0;
	try {
		simCount = Settings.System.getInt(context.getContentResolver(),
				PARAM_SIM_COUNT);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	int simState1 = 0;
	try {
		simState1 = Settings.System.getInt(context.getContentResolver(),
				PARAM_NET_STATE_CLASS_1);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	int simState2 = 0;
	try {
		simState2 = Settings.System.getInt(context.getContentResolver(),
				PARAM_NET_STATE_CLASS_2);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	// "UNKNOWN" is kept only if getString throws. A missing key returns null, which String.valueOf
	// below turns into "null".
	String sozeId1 = "UNKNOWN";
	try {
		sozeId1 = Settings.System.getString(context.getContentResolver(),
				PARAM_SIM_TYPE_1);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	String sozeId2 = "UNKNOWN";
	try {
		sozeId2 = Settings.System.getString(context.getContentResolver(),
				PARAM_SIM_TYPE_2);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	// The keys are the PARAM constants' values, so these go out as st1, sn1, st2, sn2 and sf. The
	// SIM names may be null.
	map.put(PARAM_SIM_TIME1, String.valueOf(intime));
	map.put(PARAM_SIM_NAME1, simname1);
	map.put(PARAM_SIM_TIME2, String.valueOf(intime2));
	map.put(PARAM_SIM_NAME2, simname2);
	map.put(PARAM_SIM_COUNT, String.valueOf(simCount));
	// These literal keys have the same values as PARAM_NETWORK_TYPE, PARAM_SIM_MODE1/2 and
	// PARAM_SIM_NETCLASS_1/2.
	map.put("nt", getConnectionTypeName());
	map.put("sm1", String.valueOf(sozeId1));
	map.put("sm2", String.valueOf(sozeId2));
	map.put("srm1", String.valueOf(simState1));
	map.put("srm2", String.valueOf(simState2));
	return map;

    }
    
    public static final String PARAM_SIM_TIME1 = "st1";
    public static final String PARAM_SIM_TIME2 = "st2";
    public static final String PARAM_SIM_NAME1 = "sn1";
    public static final String PARAM_SIM_NAME2 = "sn2";
    public static final String PARAM_SIM_COUNT = "sf";
    /**
     * Settings keys read in buildParams. Their values are sent under the shorter keys srm1/srm2
     * and sm1/sm2.
     */
    public static final String PARAM_NET_STATE_CLASS_1 = "net_state_class_1";
    public static final String PARAM_NET_STATE_CLASS_2 = "net_state_class_2";
    
    public static final String PARAM_SIM_TYPE_1 = "sim_type_1";
    public static final String PARAM_SIM_TYPE_2 = "sim_type_2";
    
    public static final String PARAM_SIM_MODE1 = "sm1";
    public static final String PARAM_SIM_MODE2 = "sm2";
    
    public static final String PARAM_SIM_NETCLASS_1 = "srm1";
    public static final String PARAM_SIM_NETCLASS_2 = "srm2";

    public static final String PARAM_NETWORK_TYPE = "nt";
    
  


    /**
     * Returns null when there is no active network, when it is not connected, or when it is
     * neither mobile nor Wi-Fi. A mobile link gives extra info and subtype name joined by an
     * underscore, such as name_LTE, or null_LTE when extra info is null. Wi-Fi gives the type
     * name.
     */
    public String getConnectionTypeName() {

		 ConnectivityManager conn =
	     (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo info = conn.getActiveNetworkInfo();
	    if(info==null) {
	        return null;
	    }
	    if(info.getState() !=NetworkInfo.State.CONNECTED){
	        return null;
	    }
	    int nType = info.getType();

	    if(nType == ConnectivityManager.TYPE_MOBILE) {
	    	String  extraInfo =  info.getExtraInfo();
	    	return (extraInfo+"_"+info.getSubtypeName());
	    } else if(nType == ConnectivityManager.TYPE_WIFI) {
	    	return info.getTypeName();
	    }
	    return null;

    }


    public int  currentAPI() {
	int api = 0;
	int ver = android.os.Build.VERSION.SDK_INT;
	 
	if(ver==15){
	    api = 4;
	}
	return api;
    }

    /**
     * Builds the parameters on the calling thread and sends them without general info appended.
     * The returned map is the same one passed to connect.
     */
    static Map requestAppVersion(GetAppVersionManager manager) {
	VivoLog.d("GetAppVersionManager", "-------getAppVersionInfo() enter---------");
	HashMap map = manager.buildParams();
	HttpConnect connect = new HttpConnect(manager.context, null, null);
	connect.setappendGreneralInfomation(false);
	connect.connect(Contants.CHECK_APP_UPDATE_URL, null, map, 0, 0, null, new AppVersionCallback(manager, (byte) 0));
	return map;
    }

    /**
     * Only logs; the manager argument is not used.
     */
    static void logStatus(GetAppVersionManager manager, int status, String msg) {
	VivoLog.d("GetAppVersionManager", "status: " + status + ", msg: " + msg);
    }
   
}
