/*
 * Gives the game one entry point for login, the floating assist view, payment and role reporting.
 * Each call checks whether the plugin package is installed and routes either to the plugin,
 * through VivoAIDLManager or VivoPluginManager.startPluginApk, or to the built-in
 * VivoAccountManager and VivoPaymentManager. The choice made at login is saved with
 * BBKAccountManager.setApkPluginStarted and read back by the assist-view methods and by the static
 * role report. An instance must be constructed before the static report can reach the plugin.
 */
package com.vivo.account.base.aidl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.evmerel.payment.payment.OnVivoPayResultListener;
import com.evmerel.payment.payment.VivoPaymentManager;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

/**
 * @brief 暴露给游戏方的接口管理类
 */
public class VivoUnionManager {

    private static final String TAG = "VivoUnionManager";

    private BBKAccountManager bbkAccountManager;

    private VivoAccountManager mVivoAccountManager;

    private VivoPaymentManager mVivoPaymentManager;

    private VivoAIDLManager mVivoAIDLManager;

    /**
     * Holds the AIDL manager of the most recently constructed instance, so the static role report
     * can use it; it is null until the first construction, and each new instance replaces it.
     */
    private static VivoAIDLManager sVivoAIDLManager;

    private VivoPluginManager mVivoPluginManager;

    private Context mContext;

    public VivoUnionManager(Context context) {
        mContext = context;
        bbkAccountManager = new BBKAccountManager(mContext);
        mVivoAIDLManager = new VivoAIDLManager(mContext);
        sVivoAIDLManager = mVivoAIDLManager;
        mVivoPluginManager = new VivoPluginManager(mContext);
        mVivoAccountManager = VivoAccountManager.getInstance(mContext);
        mVivoPaymentManager = VivoPaymentManager.getInstance(mContext);
    }

    /**
     * @param appId
     *            : 游戏开发者的appId
     * @brief 上报角色信息，联运插件已启动时交给插件处理
     */
    public static void vivoAccountreportRoleInfo(String appId, String userID, String roleName,
            String serverName, Context context, String sign) {

        BBKAccountManager manager = new BBKAccountManager(context);
        boolean apkStarted = manager.getApkPluginStarted();

        VivoLog.e(TAG, "------vivoAccountreportRoleInfo() enter--------apkStarted: " + apkStarted);

        VivoAIDLManager aidlManager = sVivoAIDLManager;
        // The plugin route needs both the saved flag and a constructed manager; if either is
        // missing, reporting falls back to the built-in path even when the plugin was started.
        if (apkStarted && aidlManager != null) {
            aidlManager.vivoAccountreportRoleInfo(appId, userID, roleName, serverName, sign);
        } else {
            VivoAccountManager.vivoAccountreportRoleInfo(appId, userID, roleName, serverName, context, sign);
        }
    }

    public void registVivoPayResultListener(OnVivoPayResultListener onVivoPayResultListener) {
        mVivoPaymentManager.registeListener(onVivoPayResultListener);
    }

    public void unRegistVivoPayResultListener(OnVivoPayResultListener onVivoPayResultListener) {
        mVivoPaymentManager.unRegistListener(onVivoPayResultListener);
    }

    public void registVivoAccountChangeListener(
            OnVivoAccountChangedListener onVivoAccountChangedListener) {
        mVivoAccountManager.registeListener(onVivoAccountChangedListener);
    }

    public void unRegistVivoAccountChangeListener(
            OnVivoAccountChangedListener onVivoAccountChangedListener) {
        mVivoAccountManager.unRegistListener(onVivoAccountChangedListener);
    }

    /**
     * @brief 系统判断显示哪个登陆界面的悬浮窗
     * @return void
     */
    public void showVivoAssitView(Context context) {
        // Clears the destroyed flag that hideVivoAssitView set.
        bbkAccountManager.setGameMainDestroy(false);
        boolean isAPKExits = VivoPluginManager.checkIfAPKExits(mContext);
        VivoLog.e(TAG, "-----isAPKExits: " + isAPKExits);
        // If the plugin has been uninstalled since login, the saved flag is cleared so the
        // built-in view is used.
        if (!isAPKExits) {
            bbkAccountManager.setApkPluginStarted(false);
        }
        boolean apkStarted = bbkAccountManager.getApkPluginStarted();
        boolean loginSuccess = bbkAccountManager.getLoginSuccess();
        VivoLog.e(TAG, "----ShowVivoAssitView() enter------apkStarted: " + apkStarted
                + " gameLoginSuccess:" + loginSuccess + (getVersion() < 5));
        // Nothing is shown until a successful login is recorded; hideVivoAssitView clears that
        // record.
        if (!loginSuccess) {
            VivoLog.e(TAG, "-----游戏还未登陆成功，不能显示悬浮窗--------");
            return;
        }
        // On the plugin path the built-in view is always stopped. For example, plugin version 4 is
        // also told to show its own view, while version 5 or later is not.
        if (apkStarted) {
            // 版本低于5的联运插件需要主动通知显示悬浮窗
            if (getVersion() < 5) {
                showAssit();
            }
            vivoAccountStopAssistView(context);

        } else {
            // On the built-in path the SDK starts its own view and asks the plugin service to hide
            // its view.
            vivoAccountStartAssistView(context);
            hideAssit();
            VivoLog.e(TAG, "-----启动sdk的悬浮窗，关闭apk的悬浮窗---------");
        }
    }

    public int getVersion() {
        try {
            PackageManager pm = mContext.getPackageManager();
            // Any exception, including a package that is not installed, gives 1, which counts as
            // below 5 in showVivoAssitView.
            PackageInfo info = pm.getPackageInfo("com.vivo.sdkplugin", 0);
            int version = info.versionCode;
            Log.i(TAG, "version" + version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * @brief 游戏主界面销毁时关闭悬浮窗
     * @return void
     */
    public void hideVivoAssitView(Context context) {

        // The destroyed flag is set before the account manager's destroy call. The built-in view
        // is stopped only on the non-plugin path, and the login record is cleared so
        // showVivoAssitView refuses until the next login.
        bbkAccountManager.setGameMainDestroy(true);
        boolean apkStarted = bbkAccountManager.getApkPluginStarted();
        VivoAccountManager.vivoAccountonDestroy(context);
        if (!apkStarted) {
            vivoAccountStopAssistView(context);
        }
        bbkAccountManager.setLoginSuccess(false);
    }

    private void vivoAccountStartAssistView(Context context) {
        VivoAccountManager.vivoAccountStartAssistView(context);
    }

    private void vivoAccountStopAssistView(Context context) {
        VivoAccountManager.vivoAccountStopAssistView(context);
    }

    /**
     * @brief 显示悬浮窗
     * @return void
     */
    private void showAssit() {
       mVivoAIDLManager.show();
    }

    /**
     * @brief 隐藏悬浮窗
     * @return void
     */
    private void hideAssit() {
          mVivoAIDLManager.hide();
    }

    /**
     * Uses VivoPluginManager's flow with its network check, version query and update dialog,
     * unlike startLogin, which launches a login screen directly.
     */
    private void login() {
        mVivoPluginManager.login();
    }

    /**
     * @brief 初始化支付：存在联运插件时绑定其服务，并注册支付结果回调
     */
    public void initVivoPaymentAndRecharge(Context context,
            OnVivoPayResultListener onVivoPayResultListener) {
        // The service is bound only when the plugin is installed, but the listener is registered
        // either way.
        bindUnionService();
        registVivoPayResultListener(onVivoPayResultListener);
    }

    /**
     * @brief release
     * @return void
     */
    public void cancelVivoPaymentAndRecharge(OnVivoPayResultListener onVivoPayResultListener) {
        // Unbinds whether or not bindUnionService actually bound anything.
        unBindUnionServie();
        unRegistVivoPayResultListener(onVivoPayResultListener);
    }

    public void paymentInitial(Context context, String appPosition, String appId) {
        VivoPaymentManager.paymentInitial(context, appPosition, appId);
    }

    public void paymentInitial(Context context, String appPosition, String appId, boolean isSandBox) {
        VivoPaymentManager.paymentInitial(context, appPosition, appId, isSandBox);

    }

    public void recharge(Context context) {
        VivoPaymentManager.recharge(context);
    }

    public void payment(Context context, final Bundle mBundle) {
        VivoPaymentManager.payment(context, mBundle);
    }

    /**
     * @brief 开始登录：存在联运插件时启动插件的登陆页面，否则启动sdk的登陆页面
     * @return void
     */
    public void startLogin(String appId) {
        // Unlike VivoPluginManager.login, this path checks neither the network nor the plugin
        // version.
        VivoLog.e(TAG, "-----startLogin()----------appId=" + appId);
        boolean isAPKExits = VivoPluginManager.checkIfAPKExits(mContext);
        VivoLog.e(TAG, "-----isAPKExits: " + isAPKExits);
        // The appId is saved before either screen is launched; only the plugin path also receives
        // it as an intent extra.
        bbkAccountManager.setAppId(appId);
        if (isAPKExits) {// 启动联运登陆界面
            VivoLog.e(TAG, "------启动联运apk登陆页面--------");
            VivoPluginManager.startPluginApk(mContext, appId);
            bbkAccountManager.setApkPluginStarted(true);
        } else { // 启动sdk的登录界面
            VivoLog.e(TAG, "-----启动sdk登陆页面--------");
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            // Records the built-in path so the assist view and role reports go to the built-in
            // managers.
            bbkAccountManager.setApkPluginStarted(false);
        }
    }

    /**
     * @brief 判断是否需要绑定联运插件的服务
     * 
     * @return void
     */
    public void bindUnionService() {
        boolean isAPKExits = VivoPluginManager.checkIfAPKExits(mContext);
        VivoLog.e(TAG, "------bindUnionService() enter------isAPKExits: " + isAPKExits);
        if (isAPKExits) {
             mVivoAIDLManager.bindAidlService();
        }
    }

    /**
     * @brief 解绑服务
     * 
     * @return void
     */
    public void unBindUnionServie() {
        VivoLog.e(TAG, "------unBindUnionServie() enter--------");

        mVivoAIDLManager.unBindServie();
    }

}
