/*
 * Carries one login result from the Binder thread to the manager's Handler thread. loginResult
 * captures name, openId and token in final fields when it posts this object, and run passes them
 * unchanged to the account manager's vivoAccountLogin.
 */
package com.vivo.account.base.aidl;

import com.vivo.account.base.Utils.VivoLog;

class LoginResultRunnable implements Runnable{
        final AccountCallBack callBack;
        private final String name;
        private final String openId;
        private final String token;

        LoginResultRunnable(final AccountCallBack accountCallBack, final String name, final String openId, final String token) {
                callBack=accountCallBack;
                this.name=name;
                this.openId=openId;
                this.token=token;
        }

        @Override
        public void run()
        {
                callBack.manager.mVivoAccountManager.vivoAccountLogin(name,openId, token);
                VivoLog.e("VivoAIDLManager", "name: "+name+" openId: "+openId);
        }
}
