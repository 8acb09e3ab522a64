/*
 * Receives the bind outcome for the plugin service and writes it into the shared VivoAIDLManager
 * fields. On connect it stores the proxy, marks the manager bound, registers this game's callbacks
 * and, if show() was requested earlier, starts the floating view. On disconnect it only clears the
 * bound flag.
 */
package com.vivo.account.base.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;

class AidlServiceConnection implements ServiceConnection{
    final VivoAIDLManager manager;

    AidlServiceConnection(VivoAIDLManager manager) {
        this.manager=manager;
    }

    public void onServiceDisconnected(final ComponentName name)
    {
        VivoLog.d("VivoAIDLManager", "---------onServiceDisconnected() enter--------");
        // executeService is left set here, so every manager call also checks hasBind before using
        // the proxy.
        manager.hasBind=false;
    }

    public void onServiceConnected(final ComponentName name, final IBinder service)
    {
        VivoLog.d("VivoAIDLManager", "---------onServiceConnected() enter--------");
        int orientation =  manager.mContext.getResources().getConfiguration().orientation;
        VivoLog.e("VivoAIDLManager", "--和service 连接上了!!!!!---游戏方向是："+orientation);
        VivoLog.e("VivoAIDLManager", "当前游戏包名： "+manager.mContext.getPackageName()+" 游戏方向是："+orientation);
        manager.executeService = ExecuteServiceAIDL.Stub.asInterface(service);
        manager.hasBind = true;
        if (null != manager.executeService)
        {
            try
            {   //注册游戏包名
                // A failed registration is only logged, and the manager stays marked bound.
                manager.executeService.registerCallBack(
                        manager.mContext.getPackageName(), manager.mCallBack, manager.mPayAndRechargeCallBack,orientation);
            }
            catch (final RemoteException e)
            {
                e.printStackTrace();
            }
        }
        VivoLog.d("VivoAIDLManager", "neadShowAssit: "+manager.neadShowAssit+" assitHasShown: "+manager.assitHasShown);
        // show() may run before the bind finishes, so this replays that pending request once the
        // proxy exists.
        if (!manager.assitHasShown && manager.neadShowAssit) {
            // 游戏显示了，也显示了悬浮窗
            manager.showAssitView();
        }

    }
}
