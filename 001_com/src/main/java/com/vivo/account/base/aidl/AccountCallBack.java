/*
 * Receives account events from the plugin service over Binder and hands each one to the manager's
 * mHandler as a small Runnable. The account manager is therefore called on the Handler's thread,
 * not on the Binder thread. Every Runnable reaches the managers through this callback's manager
 * reference.
 */
package com.vivo.account.base.aidl;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.plugin.aidl.IAccountCallBack;

class AccountCallBack extends IAccountCallBack.Stub{
        final VivoAIDLManager manager;

        AccountCallBack(VivoAIDLManager manager) {
                super();
                this.manager=manager;
        }

        /**
         * 登录结果回调，转到主线程交给账号管理处理。
         */
        public void loginResult(String name, String openId, String token){
                VivoLog.e("VivoAIDLManager", "---------客户端        接收到信息啦--------");
                manager.mHandler.post(new LoginResultRunnable(this, name, openId, token));
        }

        @Override
        public void updateCancel() {
                VivoLog.e("VivoAIDLManager", "---------客户端     接收到信息啦,apk取消强制升级--------");
                manager.mHandler.post(new UpdateCancelRunnable(this));
        }
        @Override
        public void loginCancel()
        {
                VivoLog.e("VivoAIDLManager", "---------客户端     接收到信息啦,apk取消登陆了--------");
                manager.mHandler.post(new LoginCancelRunnable(this));
        }
}
