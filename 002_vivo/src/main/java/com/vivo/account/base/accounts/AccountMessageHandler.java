/*
 * Turns the request codes posted by VivoAccountManager.dispatch into HTTP requests, running on the
 * background looper that dispatch creates so the network work stays off the caller's thread. Each
 * case builds a fresh HashMap of form fields from the manager's account ids, the static role and
 * timing fields that VivoAccountManager's static methods set just before dispatching, the device
 * model and the telephony device id. It then hands the map to HttpConnectSDK or HttpConnect
 * together with a responder object that receives the reply, so the handler itself never reads a
 * response. An exception while building or sending a request is printed and that message is
 * dropped.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.telephony.TelephonyManager;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpConnectSDK;

import java.util.HashMap;

/**
 * Runs on the com.evmerel.ACCOUNT_INFO thread. Codes: 1 role report, 2 play time, 15 float-window
 * config, 16 game dynamics; unknown codes are ignored.
 */
final class AccountMessageHandler extends Handler {
    /**
     * Source of the account ids and context read in cases 1 to 16, and passed on to every
     * responder built here so replies reach the same manager.
     */
    private VivoAccountManager manager;

    /**
     *
     * 构造
     * @param accountManager accountManager 小助手管理类
     * @param looper looper 线程通信循环工具 类
     */
    public AccountMessageHandler(VivoAccountManager accountManager, Looper looper) {
        // The looper decides which thread handleMessage runs on; dispatch passes the looper of its
        // own HandlerThread.
        super(looper);
        this.manager = accountManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cases 1 and 2 reach the context through manager.context, while 15 and 16 use the static
        // appContext, so both must be set; the public entry points in VivoAccountManager assign
        // appContext before calling dispatch.
        switch (msg.what) {
            // 上报角色信息
            case 1:
                try {

                    VivoAccountManager mVivoAccountManager = manager;
                    Log.d("VivoAccountManager", "getreportRoleInfo()------");
                    // Raw map whose values are Strings; imei may go in as null when no telephony
                    // service is available.
                    HashMap requetStringText = new HashMap();
                    requetStringText.put("openid",
                            mVivoAccountManager.accountManager.getmainOpenId());
                    requetStringText.put("subopenid",
                            mVivoAccountManager.accountManager.getOpenId());
                    // These static role fields are copied in by vivoAccountreportRoleInfo right
                    // before it dispatches code 1; if another report call overwrites them before
                    // this message is handled, the newer values are the ones sent.
                    requetStringText.put("roleid", VivoAccountManager.roleId);
                    requetStringText.put("level",
                            VivoAccountManager.roleLevel);

                    TelephonyManager tm = (TelephonyManager) mVivoAccountManager.context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = null;

                    // getSystemService can return null on a device without telephony; imei then
                    // stays null and is still put into the map.
                    if (tm != null) {
                        imei = tm.getDeviceId();
                    }

                    requetStringText.put("model", Build.MODEL);
                    requetStringText.put("imei", imei);
                    // Epoch milliseconds at the moment the message is handled, which can be later
                    // than when it was dispatched.
                    requetStringText.put("time", String.valueOf(System
                            .currentTimeMillis()));
                    requetStringText.put("p_n",
                            mVivoAccountManager.context.getPackageName());
                    requetStringText.put("verCode", "4.1.1");
                    requetStringText.put("serviceArea", VivoAccountManager.serviceArea);
                    requetStringText.put("serviceAreaName", VivoAccountManager.serviceAreaName);

                    requetStringText.put("roleName", VivoAccountManager.roleName);

                    // Case 1 and case 2 go through HttpConnectSDK, while cases 15 and 16 use
                    // HttpConnect; the role report reply goes to NickNameInfoResponseHandler.
                    HttpConnectSDK httpConnect = new HttpConnectSDK(VivoAccountManager.appContext, null,null);
                    httpConnect.connect(
                            "https://reports.example/usrsys/reportRole",
                            requetStringText, 1, 0, null,
                            new NickNameInfoResponseHandler(
                                    manager));

                } catch (Exception e) {
                    // Failures are only printed; nothing is reported back to the caller and the
                    // request is not retried.
                    e.printStackTrace();
                }
                break;
            // 上报游戏时长
            case 2:
                try {

                    // Same identity and device fields as case 1, without the role data, plus the
                    // session start and end times.
                    VivoAccountManager mVivoAccountManager = manager;
                    Log.d("VivoAccountManager", "vivoAccountonDestroy()------");
                    HashMap requetStringText = new HashMap();
                    requetStringText.put("openid",
                            mVivoAccountManager.accountManager.getmainOpenId());
                    requetStringText.put("subopenid",
                            mVivoAccountManager.accountManager.getOpenId());


                    TelephonyManager tm = (TelephonyManager) mVivoAccountManager.context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = null;

                    if (tm != null) {
                        imei = tm.getDeviceId();
                    }

                    requetStringText.put("model", Build.MODEL);
                    requetStringText.put("imei", imei);
                    requetStringText.put("time", String.valueOf(System
                            .currentTimeMillis()));
                    requetStringText.put("p_n",
                            mVivoAccountManager.context.getPackageName());
                    requetStringText.put("verCode", "4.1.1");


                    // s_t comes from FunctionUtils.getloginStartTime and e_t from playEndTime,
                    // which vivoAccountonDestroy and reportPlayTimeInfo set just before
                    // dispatching; both of them dispatch only after checking that the start time
                    // is above 0.
                    requetStringText.put("s_t", String.valueOf(FunctionUtils
                            .getloginStartTime(VivoAccountManager.appContext)));
                    requetStringText.put("e_t",
                            String.valueOf(VivoAccountManager.playEndTime));
                    // The play-time reply goes to ReportPlayTimeResponseHandler.
                    HttpConnectSDK httpConnect = new HttpConnectSDK(VivoAccountManager.appContext, null,null);
                    httpConnect.connect(
                            "https://reports.example/usrsys/reportPlayTime",
                            requetStringText, 1, 0, null,
                            new ReportPlayTimeResponseHandler(
                                    manager));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            
            // 请求悬浮窗配置
            case 15:
                try {
                    VivoAccountManager mVivoAccountManager = manager;

                    HttpConnect httpConnect1 = null;

                    HashMap requetStringText1 = new HashMap();
                    requetStringText1.put("version",
                            "1.0.0");
                    requetStringText1.put("sdkVersion",
                            "4.1.1");
                    // The package name gets a "_game" suffix here, whereas case 16 sends the bare
                    // package name as content.
                    requetStringText1.put("packageName",
                            VivoAccountManager.appContext.getPackageName() + "_game");
                    // Uses the static appContext rather than manager.context as cases 1 and 2 do.
                    TelephonyManager tm = (TelephonyManager) VivoAccountManager.appContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = null;

                    if (tm != null) {
                        imei = tm.getDeviceId();
                    }
                    requetStringText1.put("model", Build.MODEL);
                    requetStringText1.put("imei", imei);
                    // uid carries the main open id, the same value sent as openid in cases 1, 2
                    // and 16.
                    requetStringText1.put("uid",
                            mVivoAccountManager.accountManager.getmainOpenId());

                    httpConnect1 = new HttpConnect(VivoAccountManager.appContext, null,
                            null);
                    // The flag is set on the connection before connect is called so it applies to
                    // this request; case 16 sets the same flag and additionally enables the SDK
                    // variant.
                    httpConnect1.setappendGreneralInfomation(false);
                    String httpUrla = "https://payments.example/windows/config";
                    // ConfigResponder parses the reply, fills the float-window config on
                    // VivoAccountManager and posts the outcome to manager.uiHandler.
                    httpConnect1.connect(httpUrla, null,
                            requetStringText1, 1, 0, null,
                            new ConfigResponder(
                                    manager));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 请求游戏动态
            case 16:
                try {
                    VivoAccountManager mVivoAccountManager = manager;

                    HttpConnect httpConnect1 = null;

                    HashMap requetStringText1 = new HashMap();
                    // av is the device API level as a decimal string.
                    requetStringText1.put("av",
                            String.valueOf(android.os.Build.VERSION.SDK_INT));
                    requetStringText1.put("content",
                            VivoAccountManager.appContext.getPackageName());
                    TelephonyManager tm = (TelephonyManager) VivoAccountManager.appContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = null;

                    if (tm != null) {
                        imei = tm.getDeviceId();
                    }
                    requetStringText1.put("model", Build.MODEL);
                    requetStringText1.put("imei", imei);
                    requetStringText1.put("openid",
                            mVivoAccountManager.accountManager.getmainOpenId());

                    // Only this case sends the main token along with the open id.
                    requetStringText1.put("token",
                            mVivoAccountManager.accountManager.getMainToken());
                    requetStringText1.put("type", "g;a");

                    httpConnect1 = new HttpConnect(VivoAccountManager.appContext, null,
                            null);
                    httpConnect1.setappendGreneralInfomation(false);
                    httpConnect1.setappendSDKGreneralInfomation(true);
                    String httpUrl = "https://games.example/clientRequest/gameDynamic";
                    // Passes 0 as the fourth argument where the other three cases pass 1; the
                    // reply goes to GiftInfoResponseHandler.
                    httpConnect1.connect(httpUrl, null,
                            requetStringText1, 0, 0, null,
                            new GiftInfoResponseHandler(
                                    manager));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
