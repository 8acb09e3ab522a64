/*
 * Runs on the manager's Handler thread to tell the account manager that login was cancelled in the
 * plugin.
 */
package com.vivo.account.base.aidl;

class LoginCancelRunnable implements Runnable{final AccountCallBack callBack;
        LoginCancelRunnable(AccountCallBack accountCallBack)
        {
                callBack=accountCallBack;
        }
        @Override
        public void run()
        {
                callBack.manager.mVivoAccountManager.vivoAccountLoginCancled();
        }}
