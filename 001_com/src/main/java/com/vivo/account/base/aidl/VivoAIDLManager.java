/*
 * Client side of the connection to the plugin service. It binds the service, keeps the Binder
 * proxy and bound state that AidlServiceConnection fills in, and runs each remote call only while
 * bound. show starts the floating assist view, binding first if needed so the connection can
 * replay the request; hide stops the view and unbinds. Results return through the two callback
 * stubs, which post to mHandler and reach the managers held here.
 */
package com.vivo.account.base.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;

import com.evmerel.payment.payment.VivoPaymentManager;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;

/**
 * 嵌入式aidl 客户端管理类
 *
 *
 */
public class VivoAIDLManager {
    private static final String TAG = "VivoAIDLManager";

    private static final String BIND_ACTION = "com.vivo.plugin.aidl.service";

    ExecuteServiceAIDL executeService;

    Context mContext;

    VivoAccountManager mVivoAccountManager;

    VivoPaymentManager vivoPaymentManager;

    boolean hasBind = false;// 是否成功绑定了服务
    /**
     * assitHasShown records that startAssistService returned normally. neadShowAssit records the
     * caller's latest show or hide, so a connect that completes later knows whether to start the
     * view.
     */
    boolean assitHasShown = false;
    boolean neadShowAssit = false;
    private BBKAccountManager bbkAccountManager;

    public VivoAIDLManager(Context mContext) {
        super();
        this.mContext = mContext;
        mVivoAccountManager = VivoAccountManager.getInstance(mContext);
        vivoPaymentManager = VivoPaymentManager.getInstance(mContext);
        bbkAccountManager = new BBKAccountManager(mContext);
    }

    /**
     * Field initializers run before the constructor body, so these objects only keep a reference
     * to this manager. They read mContext and the managers later, when callbacks arrive.
     */
    ServiceConnection mserviceConnection = new AidlServiceConnection(this);

    /**
     * This Handler is bound to the Looper of the thread that constructs the manager, and the
     * posted result Runnables run there. Constructing the manager on a thread without a Looper
     * throws.
     */
    Handler mHandler = new Handler();

    IAccountCallBack.Stub mCallBack = new AccountCallBack(this);

    IPayAndRechargeCallBack mPayAndRechargeCallBack = new PayAndRechargeCallBack(this);

    private Intent getRemoteIntent() {
        Intent sdkProxyAIDLIntent = new Intent();
        sdkProxyAIDLIntent.setAction(BIND_ACTION);
        sdkProxyAIDLIntent.setComponent(new ComponentName("com.vivo.sdkplugin",
                "com.vivo.plugin.aidl.LoginAccInfoService"));
        return sdkProxyAIDLIntent;
    }

    public void bindAidlService() {
        VivoLog.e("-------bindAidlService() enter--------");
        // Starting the service before binding keeps it running after unBindServie.
        // BIND_AUTO_CREATE creates the service if the start has not already done so.
        mContext.startService(getRemoteIntent());
        mContext.bindService(getRemoteIntent(), mserviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public void show() {
        neadShowAssit = true;
        VivoLog.e(TAG, "----show()-----:");
        VivoLog.e(TAG, "--是否和游戏已经绑定--:" + hasBind);
        // Before the first connect, binding defers the view, and onServiceConnected calls
        // showAssitView once the proxy is set.
        if (hasBind) {
            showAssitView();
        } else {
            bindAidlService();
        }
    }

    public void hide() {
        neadShowAssit = false;
        VivoLog.e(TAG, "----hide()-----");
        unBindServie();
    }

    private void hideAssitView() {
        try {
            VivoLog.e(TAG, "----hideAssitView()---游戏退出或者隐藏，要求隐藏悬浮窗----------");
            if (executeService != null && hasBind) {
                executeService.stopAssistService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    final void showAssitView() {
        VivoLog.e(TAG, "----showAssitView()------executeService:"+executeService+" hasBind: "+hasBind);
        try {
            if (executeService != null && hasBind) {
                VivoLog.e(TAG, "----游戏显示了，要求显示悬浮窗----------");
                executeService.startAssistService(mContext.getPackageName());
                // This flag is set only after the remote call returns without a RemoteException,
                // so unBindServie only asks to stop a view that was actually started.
                assitHasShown = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void paymentActionInit(String payType, String params) {
        try {
            if (executeService != null && hasBind) {
                executeService.paymentActionInit(payType, params);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void paymentActionInitial(String payType) {
        try {
            if (executeService != null && hasBind) {
                executeService.paymentActionInitial(payType);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void vivoAccountreportRoleInfo(String json, String roleName, String roleId,
                                          String partyName, String roleGrade) {
        VivoLog.e(TAG,
                "-------vivoAccountreportRoleInfo() enter---------hasBind: " + hasBind);
        try {
            if (executeService != null && hasBind) {
                executeService.vivoAccountreportRoleInfo(json, roleName, roleId, partyName, roleGrade);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unBindServie() {
        VivoLog.e(TAG,
                "-------unBindServie() enter---------assitHasShown: " + assitHasShown
        );
        // The view must be stopped before unbinding, because hideAssitView needs the proxy and
        // hasBind still true.
        if (assitHasShown) {
            hideAssitView();
            assitHasShown = false;
        }
        if (hasBind) {
            mContext.unbindService(mserviceConnection);
            hasBind = false;
        }

    }

}
