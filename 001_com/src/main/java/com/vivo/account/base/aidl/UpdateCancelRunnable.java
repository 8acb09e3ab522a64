/*
 * Handles a cancelled forced update from the plugin, on the Handler thread, by calling the account
 * manager's login-cancel method.
 */
package com.vivo.account.base.aidl;

class UpdateCancelRunnable implements Runnable{final AccountCallBack callBack;
        UpdateCancelRunnable(AccountCallBack accountCallBack)
        {
                callBack=accountCallBack;
        }
        @Override
        public void run()
        {
                callBack.manager.mVivoAccountManager.vivoAccountLoginCancled();
        }}
