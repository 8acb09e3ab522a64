/*
 * Keeps one shared account object that passes login, cancel and removal events to registered
 * listeners, and a set of static entry points that a game calls with its Context. Those entry
 * points store the Context and any role or timing data in static fields, then hand a numeric code
 * to postMessage, which queues it on a single background HandlerThread created on first use. The
 * static map builders read the same statics plus the manager's BBKAccountManager ids and device
 * data, send them over HttpConnect or HttpConnectSDK, and pass the reply to a callback object. One
 * of the static entry points must set appContext before the first queued message or service start.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.adapter.FloatViewConfigJsonParser;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.assist.AssistService;
import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.panel.Panel;
import com.vivo.assist.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 变更账号功能相关实现类
 */
public class VivoAccountManager {
    public int status = 0;
    BBKAccountManager accountManager;
    FloatViewConfigJsonParser configParser;
    private static VivoAccountManager instance;
    private ArrayList listeners = new ArrayList();
    AccountReceiver callbackReceiver = new AccountReceiver(this, (byte) 0);
    Context context;
    /**
     * Role and area values are kept statically so that the role report map, built later, reads
     * whatever the last report stored; each starts as an empty string.
     */
    static String roleId = "";
    static String roleLevel = "";
    static String serviceArea = "";
    static String serviceAreaName = "";
    static String roleName = "";
    /**
     * Set to the current time in milliseconds just before a play-time report is queued, and stays
     * 0 until then.
     */
    static long playEndTime = 0;
    /**
     * Shared Context for the static entry points; each of them overwrites it, so the last caller's
     * Context wins.
     */
    static Context appContext;
    static int[] assistFunctions;
    private static Intent assistIntent;
    protected int[] mFunctions;
    /**
     * The handler and its thread are created together on the first postMessage call and are never
     * reset here.
     */
    private static AccountHandler messageHandler = null;
    private static HandlerThread workerThread = null;
    ArrayList unusedList;
    static int[] assistFunctionIds;
    static AssistWindowManager assistWindowManager;

    /**
     * Lazily creates the singleton; a Context passed after the first call is ignored, so the
     * instance keeps the first caller's Context.
     */
    public static VivoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new VivoAccountManager(context);
        }

        return instance;
    }

    /**
     * The constructor is public, so separate instances can also be built apart from the singleton.
     * When it is reached through getInstance, the log prints null, because instance is assigned
     * only after the constructor returns.
     */
    public VivoAccountManager(Context context) {
        this.context = context;
        accountManager = new BBKAccountManager(this.context);
        Log.i("VivoAccountManager", "instance" + instance);
    }

    /**
     * 移除缓存帐号，同时通知监听者帐号已移除
     */
    public void removeAccount() {
        // The cache is cleared before the listeners run, so a listener that reads the account
        // already sees it gone; this path always passes true.
        accountManager.removeAccount();
        vivoAccountRemove(true);
    }

    /**
     * 登录和注销监听
     */
    public void registeListener(OnVivoAccountChangedListener listener) {
        // A null listener is ignored. The same listener added twice sits in the list twice and is
        // notified twice, while unRegistListener removes one copy per call.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unRegistListener(OnVivoAccountChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 通知所有监听者帐号已登录
     */
    public void vivoAccountLogin(String userId, String userName,
            String countryCode) {
        // Listeners run in registration order on the caller's thread. A listener that registers or
        // unregisters from inside the callback changes the list under the iterator, which then
        // throws ConcurrentModificationException.
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ((OnVivoAccountChangedListener) iterator.next()).onAccountLogin(
                    userId, userName, countryCode);
        }
    }

    public static void startAssistService() {
        // Uses the static appContext, so one of the static entry points must have set it first;
        // the Intent is kept in assistIntent.
        assistIntent = new Intent(appContext, AssistService.class);
        appContext.startService(assistIntent);
    }

    /**
     * 用于停止助手服务
     */
    public static void stopAssistService() {
        // A new Intent naming the same service component is enough for stopService to match the
        // running service.
        Intent localIntent = new Intent(appContext, AssistService.class);

        appContext.stopService(localIntent);
        Log.i("AssistService", "stopService()");
    }

    /**
     * 通知所有监听者取消了登录
     */
    public void vivoAccountLoginCancled() {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ((OnVivoAccountChangedListener) iterator.next())
                    .onAccountLoginCancled();
        }
    }

    /**
     * 通知所有监听者帐号已移除
     */
    public void vivoAccountRemove(boolean login) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((OnVivoAccountChangedListener) iterator.next())
                    .onAccountRemove(login);
        }
    }

    /**
     * 用于显示助手图标
     */
    public static void vivoAccountStartAssistView(Context context) {
        Log.i("AssistivePoint", "context" + context);
        appContext = context;
        // Ends up queuing message code 15 on the worker thread through onStartApp.
        onStartApp(context.getPackageName(), assistFunctions);
    }

    /**
     * 用于隐藏助手图标
     */
    public static void vivoAccountStopAssistView(Context context) {
        appContext = context;
        Log.i("AssistivePoint", "context" + context + "mRemoteContext"
                + appContext);
        onStopApp(context.getPackageName());
    }

    public static void onStartApp(String packageName, int[] functions) {
        postMessage(15);
    }

    public static void onStopApp(String packageName) {
        LogUtil.mainLogic("AssistService onStopApp called at "
                + System.currentTimeMillis());
        // A null window manager makes this call a no-op.
        if (assistWindowManager == null) {
            return;
        }

        // The panel and the button are hidden before the button is removed. The panel is then
        // emptied and detached from its target package.
        assistWindowManager.hideAssistPanel();
        assistWindowManager.hideAssistButton();
        assistWindowManager.removeAssistButton();
        Panel panel = assistWindowManager.getPanel();
        panel.clearFunctions();
        panel.updateTargetPackageName(null);
    }

    public void registerAssistFunctions(int[] functionIds) {
        mFunctions = functionIds;
    }

    public static void vivoAccountreportRoleInfo(String roleId_,
            String roleLevel_, String serviceAreaID, String roleName_,
            Context context, String serviceAreaName_) {
        // All role fields are written before code 1 is queued, so anything that reads them
        // afterwards sees this call's values. Later calls overwrite them.
        appContext = context;
        roleId = roleId_;
        roleLevel = roleLevel_;
        serviceArea = serviceAreaID;
        roleName = roleName_;
        serviceAreaName = serviceAreaName_;
        postMessage(1);
    }

    public static void vivoAccountonDestroy(Context context) {
        appContext = context;
        // The end time is captured before the assist view is stopped. Code 2 is queued only when
        // the stored login start time is above 0, so a stored 0 sends no play-time message.
        playEndTime = System.currentTimeMillis();
        vivoAccountStopAssistView(context);
        long loginStartTime = FunctionUtils.getloginStartTime(appContext);
        if (loginStartTime > 0) {
            postMessage(2);
        }
    }

    /*
     * 上报玩游戏时长
     */
    public static void reportPlayTimeInfo(Context context) {
        appContext = context;
        // Same timing rule as vivoAccountonDestroy, except that the assist view stays up.
        playEndTime = System.currentTimeMillis();
        long loginStartTime = FunctionUtils.getloginStartTime(appContext);
        if (loginStartTime > 0) {
            postMessage(2);
        }
    }

    // 在后台线程中处理上报等事件，线程在首次调用时创建
    static void postMessage(int message) {
        // The thread and the handler are created only once. The handler wraps
        // getInstance(appContext), so if the singleton does not exist yet, it is built with
        // whatever appContext holds at that moment. Messages are then handled in order on that
        // single thread.
        if (workerThread == null) {
            workerThread = new HandlerThread("com.example.ACCOUNT_INFO");

            workerThread.start();
            messageHandler = new AccountHandler(getInstance(appContext),
                    workerThread.getLooper());
        }
        messageHandler.sendEmptyMessage(message);
    }

    public int getGetDisplayWidth() {

        DisplayMetrics dm = new DisplayMetrics();

        // The metrics come from this instance's Context, so the size is in pixels of that
        // Context's resources.
        dm = context.getResources().getDisplayMetrics();
        int dispayWidth = dm.widthPixels;
        return dispayWidth;

    }

    public int getGetDisplayHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int displayHeight = dm.heightPixels;
        return displayHeight;

    }

    /**
     * 上报游戏角色信息
     */
    static Map getreportRoleInfo(VivoAccountManager manager) {
        Log.d("VivoAccountManager", "getreportRoleInfo()------");
        // Builds the role report from the main and sub open ids, the stored role statics, device
        // data and the package name, then starts the request. The map is returned after connect is
        // called, and the reply goes to RoleInfoReportCallback.
        HashMap map = new HashMap();
        map.put("openid", manager.accountManager.getmainOpenId());
        map.put("subopenid", manager.accountManager.getOpenId());
        map.put("roleid", roleId);
        map.put("level", roleLevel);
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) manager.context
                .getSystemService("phone");
        if (telephonyManager != null) {
            // If the phone service lookup returns null, imei stays null and is put into the map as
            // null.
            imei = telephonyManager.getDeviceId();
        }
        map.put("model", Build.MODEL);
        map.put("imei", imei);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("p_n", manager.context.getPackageName());
        // verCode is a fixed string here and is not read from the package.
        map.put("verCode", "4.1.2");
        map.put("serviceArea", serviceArea);
        map.put("serviceAreaName", serviceAreaName);
        map.put("roleName", roleName);
        // The request uses the static appContext, while the map fields above use manager.context.
        HttpConnectSDK connect = new HttpConnectSDK(appContext, null, null);
        connect.connect("http://account-report.example/usrsys/reportRole",
                map, 1, 0, null, new RoleInfoReportCallback(manager, (byte) 0));
        return map;
    }

    /**
     * 上报游戏时长
     */
    static Map reportPlayTime(VivoAccountManager manager) {
        Log.d("VivoAccountManager", "vivoAccountonDestroy()------");
        HashMap map = new HashMap();
        map.put("openid", manager.accountManager.getmainOpenId());
        map.put("subopenid", manager.accountManager.getOpenId());
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) manager.context
                .getSystemService("phone");
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        map.put("model", Build.MODEL);
        map.put("imei", imei);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("p_n", manager.context.getPackageName());
        map.put("verCode", "4.1.2");
        // s_t and e_t bracket the session: with a stored start of 1000 and a playEndTime of 61000,
        // they carry 1000 and 61000, a span of 60000 ms.
        map.put("s_t", String.valueOf(FunctionUtils.getloginStartTime(appContext)));
        map.put("e_t", String.valueOf(playEndTime));
        HttpConnectSDK connect = new HttpConnectSDK(appContext, null, null);
        connect.connect("http://account-report.example/usrsys/reportPlayTime",
                map, 1, 0, null, new PlayTimeReportCallback(manager, (byte) 0));
        return map;
    }

    /**
     * 请求悬浮窗配置
     */
    static Map requestFloatViewConfig(VivoAccountManager manager) {
        HashMap map = new HashMap();
        map.put("version", "1.0.0");
        map.put("sdkVersion", "4.1.2");
        // The package name gets a suffix, so a.b is sent as a.b_game.
        map.put("packageName", appContext.getPackageName() + "_game");
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService("phone");
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        map.put("model", Build.MODEL);
        map.put("imei", imei);
        map.put("uid", manager.accountManager.getmainOpenId());
        HttpConnect connect = new HttpConnect(appContext, null, null);
        connect.setappendGreneralInfomation(false);
        connect.connect("https://pay-config.example/windows/config", null,
                map, 1, 0, null, new FloatViewConfigCallback(manager, (byte) 0));
        return map;
    }

    /**
     * 请求游戏动态
     */
    static Map requestGameDynamic(VivoAccountManager manager) {
        HashMap map = new HashMap();
        // av is the platform API level as a string, for example "28".
        map.put("av", String.valueOf(Build.VERSION.SDK_INT));
        map.put("content", appContext.getPackageName());
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService("phone");
        if (telephonyManager != null) {
            imei = telephonyManager.getDeviceId();
        }
        map.put("model", Build.MODEL);
        map.put("imei", imei);
        map.put("openid", manager.accountManager.getmainOpenId());
        map.put("token", manager.accountManager.getMainToken());
        map.put("type", "g;a");
        HttpConnect connect = new HttpConnect(appContext, null, null);
        connect.setappendGreneralInfomation(false);
        // Unlike the config request, this one turns SDK general info on while leaving general info
        // off, and it sends the main token along with the open id.
        connect.setappendSDKGreneralInfomation(true);
        connect.connect("https://game-center.example/clientRequest/gameDynamic",
                null, map, 0, 0, null, new GameDynamicCallback(manager, (byte) 0));
        return map;
    }

    static void postRefreshMessage(int requestCode) {
        // Queues code 16 on the same worker thread that handles the reports.
        postMessage(16);
    }
}
