/*
 * Decides how a game logs in. When the plugin package is installed, its login activity is launched
 * directly; otherwise the built-in LoginActivity is used, after a version check and a user-info
 * check that may offer to install a plugin APK bundled in assets. login() starts the flow. Without
 * a plugin, getAppVersion() fires an asynchronous request whose reply reaches mUIHandler as 1050
 * or 1051. That leads to getIsOldUser(), whose reply arrives as 1040 or 1041, and every branch
 * ends in showUpdateDialog or startSDK. cancelLoad, appInfo and both dialog fields are shared
 * across these callbacks.
 */
package com.vivo.account.base.aidl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.vivo.account.base.GetAppVersionManager;
import com.vivo.account.base.GetUserInfoManager;
import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.SelfUpdateDialog.NegativeOnClickListener;
import com.vivo.account.base.SelfUpdateDialog.PositiveOnClickListener;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;
import com.vivo.account.base.model.MAppUpdateInfo;
import com.vivo.account.base.net.NetworkUtilities;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * @brief 通过判断是否有联运插件，处理游戏的不同登陆方式
 */
public class VivoPluginManager {

    private static final String TAG = "VivoPluginManager";

    /**
     * Cast to Activity in showUpdateDialog and showLoadingDialog, so the instance must be built
     * with an Activity.
     */
    Context mContext;

    BBKAccountManager bbkAccountManager;

    /**
     * Kept so that a second showUpdateDialog call returns early while one is visible, and so
     * onDestroy can dismiss it.
     */
    SelfUpdateDialog mUpdateDialog = null;

    VivoProgressDialog mLoadingDialog;

    /**
     * Set when the user backs out of the loading dialog, so a late version reply does not start
     * the user-info request; getAppVersion resets it for each new attempt.
     */
    boolean cancelLoad = false;

    /**
     * Last result of message 1050, reused by 1040 and 1041 to build the dialog; stays null when
     * the version request failed (1051), and showUpdateDialog then treats the level as 1.
     */
    MAppUpdateInfo appInfo;

    public VivoPluginManager(Context context) {
        mContext = context;
        bbkAccountManager = new BBKAccountManager(mContext);
    }

    /**
     * Built with the no-argument Handler constructor, so messages from GetAppVersionManager and
     * GetUserInfoManager run on the looper of the thread that created this object.
     */
    Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1050:
                    // 获取插件版本信息成功
                    appInfo = (MAppUpdateInfo) msg.obj;
                    // Level "3" goes straight to the forced dialog; any other level defers the
                    // decision to the user-info reply.
                    if (appInfo.level.equals("3")) {
                        showUpdateDialog(appInfo);
                    } else {
                        getIsOldUser();
                    }

                    FunctionUtils.saveEventValues("023", "——",
                            mContext);
                    break;
                case 1051:
                    // 获取失败
                    getIsOldUser();
                    break;
                case 1041:
                    // 获取用户信息出错
                    hideLoadingDialog();
                    showUpdateDialog(appInfo);
                    break;
                case 1040:
                    // 获取用户信息成功
                    hideLoadingDialog();
                    try {
                         // An empty response only hides the loading dialog: no dialog is shown and
                         // no login screen is started.
                         String response = (String) msg.obj;
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject respObj  = new JSONObject(response);
                            boolean force = false;
                            if (respObj.has("forceUpdate")) {
                                force = respObj.getBoolean("forceUpdate");
                            }
                             boolean activate = (boolean)respObj.optBoolean("activate", false);
                              // A server forceUpdate overrides the version level: the level is set
                              // to "3", so the dialog becomes non-cancelable with an exit button.
                              if (force) {
                                  if (appInfo == null) {
                                      appInfo = new MAppUpdateInfo();
                                  }
                                  appInfo.level = "3";
                                  showUpdateDialog(appInfo);
                              } else {
                                  // activate without force shows the dialog at appInfo's own level
                                  // (1 when appInfo is null), so the 72-hour rule in
                                  // isShowUpdateDialog can still suppress it and go to startSDK.
                                  if (activate) {
                                      // 二次升级提示
                                      showUpdateDialog(appInfo);
                                  } else {
                                      startSDK();
                                  }
                              }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @brief 获取是否为老用户
     */
    public void getIsOldUser() {
        VivoLog.e(TAG, "---isOldUser() enter-------cancelLoad: " + cancelLoad);
        // Skipped after a cancel because the back key has already posted 1041, which shows the
        // update prompt.
        if (!cancelLoad) {
            GetUserInfoManager manager = new GetUserInfoManager(mContext, mUIHandler);
            manager.getUserInfo();
        }

    }

    /**
     * @brief 联运插件接口
     */
    public void login() {
        // 0 表示没有网络连接
        if (NetworkUtilities.getConnectionType(mContext) == 0) {
            showNoteworkDialog();
            return;
        }
        // The chosen path is stored through setApkPluginStarted; VivoUnionManager reads it later
        // to route the assist view and role reports.
        boolean isPluginExist = checkIfAPKExits(mContext);
        if (isPluginExist) {

            // 本地启动apk的方式登录
            startPluginApk(mContext, null);
            bbkAccountManager.setApkPluginStarted(true);

        } else {

            // 获取联运插件的最新版本
            getAppVersion();

            // 启动sdk的方式登录
            bbkAccountManager.setApkPluginStarted(false);
        }

    }

    /**
     * @return void;
     * @brief 获取联运插件的最新版本号，并进行相关操作
     */
    public void getAppVersion() {
        // Cleared so a cancel from an earlier attempt does not block this attempt's user-info
        // request.
        cancelLoad = false;
        GetAppVersionManager manager = new GetAppVersionManager(mContext, mUIHandler);
        manager.getAPPVersionInfo();
        // Shown after the request is started; its back key cancels the wait and jumps to the
        // update prompt.
        showLoadingDialog();

    }

    /**
     * @brief 显示更新插件的dialog
     */
    final void showUpdateDialog(MAppUpdateInfo appInfo) {
        hideLoadingDialog();
        if (mUpdateDialog != null && mUpdateDialog.isShowing())
            return;
        // A missing appInfo or an empty level counts as level 1, an optional update.
        final int level = appInfo != null && !TextUtils.isEmpty(appInfo.level)
                ? Integer.parseInt(appInfo.level) : 1;
        String left = "安装", right = "稍后再说";
        int type = 1;
        // Level 3 gives install/exit buttons with dialog type 2; every other level gives
        // install/later with type 1.
        if (level == 3) {
            right = "退出";
            type = 2;
        }
        mUpdateDialog = new SelfUpdateDialog(mContext, left, right, type);
        mUpdateDialog.setPositiveClickListener(new PositiveOnClickListener() {
            @Override
            public void onClick() {
                // Installing resets the notice time to 0, so the optional prompt is not suppressed
                // on a later attempt.
                installPluginApk();
                FunctionUtils.saveEventValues("021",
                        "2", mContext);
                mUpdateDialog.dismiss();
                //升级窗口界面点击确定，直接续接通知时间
                bbkAccountManager.setLastNoticeTime(0);
            }
        });
        // A forced dialog cannot be dismissed with back or an outside touch, so the user must
        // install or exit.
        mUpdateDialog.setCancelable(level != 3);
        mUpdateDialog.setNegativeClickListener(new NegativeOnClickListener() {
            @Override
            public void onClick() {
                // Exit reports a cancelled login through VivoAccountManager and does not open any
                // login screen.
                if (level == 3) {
                    FunctionUtils.saveEventValues("021",
                            "0", mContext);
                    VivoAccountManager.getInstance(mContext).vivoAccountLoginCancled();
                  //升级窗口界面点击退出，直接续接通知时间
                    bbkAccountManager.setLastNoticeTime(0);
                } else {
                    // Later continues to SDK login and stores the click time, which
                    // isShowUpdateDialog uses to hide the optional prompt for 72 hours.
                    startSDK();
                    FunctionUtils.saveEventValues("021",
                            "1", mContext);
                  //升级窗口界面点击稍后再说，记录点击稍后再说的时间
                    bbkAccountManager.setLastNoticeTime(System.currentTimeMillis());
                }
                mUpdateDialog.dismiss();
            }
        });

        // On a finishing activity nothing is shown and login does not continue, even though the
        // listeners are already attached.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        // 强制更新就直接显示
        if (level == 3) {
            VivoLog.e("----强制升级显示--------");
            mUpdateDialog.show();
        } else {
            //不是强制更新的情况下，用户3天内点击过稍后再说，则不再继续弹框
            if (isShowUpdateDialog()) {
                VivoLog.e("----第一次或者过3天后显示-------");
                mUpdateDialog.show();
            } else {
                VivoLog.e("---不显示安装页面-------");
                //不显示安装页面直接拉起sdk
                startSDK();
            }
        }
    }

    // 点击升级按钮窗口，记录的是点击稍后再说的时间
    private boolean isShowUpdateDialog() {
        // Elapsed milliseconds since the last "later" click; it is the full current epoch time
        // once the stored value has been reset to 0.
        long time = System.currentTimeMillis() - bbkAccountManager.getlastNoticeTime();
        VivoLog.e(TAG, "-----time------" + time);
        // The window is 1000*60*60*72 = 259,200,000 ms. For example, a click 24 hours ago gives
        // 86,400,000, which is inside the window, so the method returns false. A zero or negative
        // difference falls through and returns true.
        if (time > 0 && time < (long)1000*60*60 * 72) {
            VivoLog.e( TAG,"------未到3天--------");
            return false;
        }
        // Both remaining branches return true and differ only in their log text.
        if (time == 0) {
            VivoLog.e( TAG,"------第一次进来,时间为0-------");
            return true;
        } else {
            VivoLog.e( TAG,"------3天已过--------");
            return true;
        }
    }

    /**
     * open the sdk login page if the game is on foreground
     */
    final void startSDK() {
        VivoLog.e(TAG, "------startSDK() enter--------");
        boolean isGameOnForeground = isGameOnForeground();
        VivoLog.e(TAG, "---当前游戏是否在前台： " + isGameOnForeground);
        // The login screen opens only while this app's task is on top, so a reply arriving after
        // the user left the game opens nothing.
        if (isGameOnForeground) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * @brief 应用是否在前台
     */
    public boolean isGameOnForeground() {
        ActivityManager mActivityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry of the up to five returned tasks is checked, because the list is
        // ordered most recent first.
        List<RunningTaskInfo> rti = mActivityManager.getRunningTasks(5);
        if (!rti.isEmpty()) {
            ComponentName topActivity = rti.get(0).topActivity;
            String topPackageName = topActivity.getPackageName();
            VivoLog.e(TAG, "---topActivity-------:" + topActivity + " topPackageName:"
                    + topPackageName);
            if (topPackageName.equals(mContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * check if VivoUnionApk exits;
     * 
     * @param context
     */
    public static boolean checkIfAPKExits(Context context) {
        try { // 检查VivoUnionApk是否已安装
            // Installed means only that the package manager knows the package;
            // NameNotFoundException means it is absent.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    "com.vivo.sdkplugin", 0);
            if (info != null) {
                return true;
            }
        } catch (NameNotFoundException nameNotFoundException) {
            return false;
        }
        return false;
    }

    /**
     * start the login page of VivoUnionApk
     * 
     * @param context
     */
    public static void startPluginApk(Context context, String appId) {
        VivoLog.e("------startPluginApk() enter------------");
        FunctionUtils.setloginStartTime(context);
        Intent intent = new Intent();
        // NEW_TASK is needed because this static method may be given a non-Activity context;
        // EXCLUDE_FROM_RECENTS keeps the plugin screen out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setComponent(new ComponentName("com.vivo.sdkplugin",
                "com.vivo.sdkplugin.activity.LoginActivity"));
        intent.setAction(Intent.ACTION_VIEW);
        // The game's Configuration orientation value, the appId (null when called from login())
        // and a fixed sdkVersionCode of 3 are passed as extras.
        int oritation = context.getResources().getConfiguration().orientation;
        intent.putExtra("oritation", oritation);
        intent.putExtra("appId", appId);
        intent.putExtra("sdkVersionCode", 3);
        VivoLog.e("------游戏的方向是---------oritaion： " + oritation);
        context.startActivity(intent);

    }

    /**
     * @brief 安装apk
     * @return void
     */
    public void installPluginApk() {
        // The bundled APK is copied into the app's private files directory, replacing any earlier
        // copy, and then handed to the package installer through a file Uri.
        File apkFile = new File(mContext.getFilesDir(), "VivoUnionApk.apk");
        boolean copyApkFromAssets = copyApkFromAssets(mContext, "VivoUnionApk.apk",
                apkFile.getAbsolutePath());

        // The installer is launched only if the copy finished without an IOException.
        if (copyApkFromAssets) {
            // 安装程序需要能读取该文件，只开放读权限
            apkFile.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /**
     * 从assets目录中复制单个文件到指定路径
     *
     * @param context
     * @param oldPath assets中的文件名
     * @param newPath 复制后的路径
     */
    public boolean copyApkFromAssets(Context context, String oldPath, String newPath) {
        boolean isSuccess = false;
        try {
            // Returns true only if the whole stream was copied; any IOException leaves the result
            // false.
            InputStream is = context.getAssets().open(oldPath);
            File file = new File(newPath);
            // createNewFile does nothing if the file exists; the FileOutputStream then truncates
            // it, so old bytes never remain.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // byteCount bytes actually read into the 1 KB buffer.
            while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
                // buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流

            }
            fos.close();// 关闭输出流
            is.close();// 关闭输入流
            isSuccess = true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public void onDestroy(){
        // Only a visible dialog is dismissed and its reference dropped; a hidden one keeps its
        // reference.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
    }

    /**
     * @brief 显示加载框
     */
    private void showLoadingDialog() {
        // Skipped on a finishing activity, in which case mLoadingDialog keeps whatever value it
        // had before.
        if (!((Activity) mContext).isFinishing()) {
            mLoadingDialog = new VivoProgressDialog(mContext, mContext
                    .getString(MResource.getIdByName(mContext, "string", "vivo_loading_string")));
            mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        VivoLog.d(TAG, "---------onKey,keyCode=" + keyCode
                                + ", cancelLoad=" + cancelLoad);
                        // Setting cancelLoad before posting 1041 stops getIsOldUser from
                        // requesting user info when a late 1050 reply arrives.
                        cancelLoad = true;
                        mLoadingDialog.dismiss();
                        // 取消加载后直接弹出升级提示
                        mUIHandler.sendEmptyMessage(1041);
                        // Returning true consumes the back key, so the dialog's default cancel
                        // handling does not also run.
                        return true;
                    }
                    return false;
                }
            });
            mLoadingDialog.show();
        }
    }

    /**
     * @brief 取消加载框
     */
    final void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * @brief 无网络
     */
    private void showNoteworkDialog() {
        DialogUtil.showNetworkDialog(mContext);
    }

}
