/*
 * Keeps one shared manager per process, fans account events out to registered listeners, and sends
 * role and play-time reports. The static report methods store their inputs in static fields, then
 * post a code to a lazily started HandlerThread, where AccountManagerHandler passes it to
 * dispatch. getreportRoleInfo and getreportPlayTimeInfo build parameter maps from those fields
 * plus device data and post them over HTTP. Their replies go to NickNameResponseCallback and
 * PlayTimeResponseCallback.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.net.HttpConnectSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps BBKAccountManager and notifies registered listeners of account events.
 */
public class VivoAccountManager {

    /**
     * The first call creates the manager with that caller's context, and later calls return it
     * whatever context they pass. The public constructor still allows separate instances, each
     * with its own listener list.
     */
    public static VivoAccountManager getInstance(Context mContext) {

        if (instance == null) {
            instance = new VivoAccountManager(mContext);
        }
        return instance;
    }

    Context context;
    BBKAccountManager accountManager;
    private static VivoAccountManager instance;
    /**
     * Events reach listeners in registration order, and a listener added twice receives each event
     * twice.
     */
    private ArrayList listeners = new ArrayList();

    public VivoAccountManager(Context context) {
        this.context = context;
        accountManager = new BBKAccountManager(this.context);

    }

 

    /**
     * 
     *  - Call accountManager.removeAccount();
     *   - Callback event notification listener
     */
    public void removeAccount() {
        // Listeners are notified after the removal call returns, always with flag true.
        accountManager.removeAccount();
        vivoAccountRemove(true);
    }

    /**
     * 
     *  Register for listening events
     * 
     * @param vivoAccountChangedListener
     */
    public void registeListener(OnVivoAccountChangedListener vivoAccountChangedListener) {
        if (vivoAccountChangedListener != null) {
            listeners.add(vivoAccountChangedListener);
        }
    }

    /**
     * 
     *  Unregister a listener
     * 
     * @param vivoAccountChangedListener
     */
    public void unRegistListener(OnVivoAccountChangedListener vivoAccountChangedListener) {
        // ArrayList.remove drops only the first equal entry, so a listener registered twice stays
        // registered once.
        if (vivoAccountChangedListener != null) {
            listeners.remove(vivoAccountChangedListener);
        }
    }

    /**
     * 
     *  After login event notification monitoring
     * 
     * @param openid
     * @param subopenid
     * @param authtoken
     */
    public void vivoAccountLogin(String openid, String subopenid, String authtoken) {
        // The loop walks the live list; registering or unregistering from inside a callback makes
        // the iterator throw ConcurrentModificationException.
        for (OnVivoAccountChangedListener vivoAccountChangedListener : (ArrayList<OnVivoAccountChangedListener>) listeners) {
            vivoAccountChangedListener.onAccountLogin(openid, subopenid, authtoken);
        }
    }

    /**
     * Notifies listeners that the login was cancelled.
     */
    public void vivoAccountLoginCancled() {
        for (OnVivoAccountChangedListener vivoAccountChangedListener : (ArrayList<OnVivoAccountChangedListener>) listeners) {
            vivoAccountChangedListener.onAccountLoginCancled();
        }
    }

    /** 
     * After removal of event notification listener
     * 
     * @param flag
     */
    public void vivoAccountRemove(boolean flag) {
        for (OnVivoAccountChangedListener vivoAccountChangedListener : (ArrayList<OnVivoAccountChangedListener>) listeners) {
            vivoAccountChangedListener.onAccountRemove(flag);
        }
    }

    /**
     * Each report call overwrites these statics and the report thread reads them later. A second
     * call made before the first is handled therefore changes what the first one sends.
     */
    static Context appContext;
    static String roleId = "";
    static String roleLevel = "";
    static String serviceArea = "";
    static String roleName = "";
    private static HandlerThread reportThread = null;
    private static AccountManagerHandler reportHandler = null;

    /**
     * Upload role information to the report server. roleId: role ID; roleLevel: character level;
     * serviceArea: server partition; roleName: character name.
     * 
     * @param roleId
     * @param roleLevel
     * @param serviceArea
     * @param roleName
     * @param context
     */
    public static void vivoAccountreportRoleInfo(String roleId, String roleLevel, String serviceArea, String roleName, Context context) {
        appContext = context;
        VivoAccountManager.roleId = roleId;
        VivoAccountManager.roleLevel = roleLevel;
        VivoAccountManager.serviceArea = serviceArea;
        VivoAccountManager.roleName = roleName;

        sendReportMessage(1);
    }

    static long playStartTime = 0;

    public static void vivoAccountreportPlayTimeInfo(Context context) {
        appContext = context;
        playStartTime = System.currentTimeMillis();
        // Play time is posted only when a stored login start time above 0 exists; otherwise only
        // playStartTime is updated.
        if (FunctionUtils.getloginStartTime(appContext) > 0) {
            sendReportMessage(2);
        }
    }
 	 /**
 	  * Performs the same steps as vivoAccountreportPlayTimeInfo.
 	  */
 	 public static void reportPlayTimeInfo(Context context) {
        appContext = context;
        playStartTime = System.currentTimeMillis();
        if (FunctionUtils.getloginStartTime(appContext) > 0) {
            sendReportMessage(2);
        }
    }

    /**
     * The thread and handler are created on first use and reused afterwards; getLooper waits until
     * the thread's looper exists. Calling getInstance(appContext) here can create the singleton
     * with the context from this report call.
     */
    private static void sendReportMessage(int type) {
        if (reportThread == null) {
            reportThread = new HandlerThread("com.vendor.ACCOUNT_INFO");
            reportThread.start();
            reportHandler = new AccountManagerHandler(getInstance(appContext), reportThread.getLooper());
        }
        reportHandler.sendEmptyMessage(type);
    }

    Map getreportRoleInfo() {
        Log.d("VivoAccountManager", "getreportRoleInfo()------");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", accountManager.getmainOpenId());
        params.put("subopenid", accountManager.getOpenId());
        params.put("roleid", roleId);
        params.put("level", roleLevel);
        String imei = null;
        // Without a telephony service imei stays null and is stored in the map as null.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        params.put("model", Build.MODEL);
        params.put("imei", imei);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("p_n", context.getPackageName());
        params.put("verCode", "2.5");
        params.put("serviceArea", serviceArea);
        params.put("roleName", roleName);
        // The connection uses appContext, while the device fields come from the instance context,
        // and the two can differ once the singleton exists.
        HttpConnectSDK httpConnect = new HttpConnectSDK(appContext, null, null);
        httpConnect.connect("https://comm.inner.vendor.example/usrsys/reportRole", params, 1, 0, null,
                new NickNameResponseCallback(this));
        return params;
    }

    Map getreportPlayTimeInfo() {
        Log.d("VivoAccountManager", "getreportPlayTimeInfo()------");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid", accountManager.getmainOpenId());
        params.put("subopenid", accountManager.getOpenId());
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        params.put("model", Build.MODEL);
        params.put("imei", imei);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("p_n", context.getPackageName());
        params.put("verCode", "2.5");
        // s_t carries the stored login start time and e_t the playStartTime from the latest
        // play-time call, so the server receives both ends of the span rather than a duration.
        params.put("s_t", String.valueOf(FunctionUtils.getloginStartTime(appContext)));
        params.put("e_t", String.valueOf(playStartTime));
        HttpConnectSDK httpConnect = new HttpConnectSDK(appContext, null, null);
        httpConnect.connect("https://comm.inner.vendor.example/usrsys/reportPlayTime", params, 1, 0, null,
                new PlayTimeResponseCallback(this));
        return params;
    }

}
