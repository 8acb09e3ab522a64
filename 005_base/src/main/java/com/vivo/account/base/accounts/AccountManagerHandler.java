/*
 * Runs report work on the looper it is given. Message code 1 calls VivoAccountManager.dispatch(1)
 * and code 2 calls dispatch(2); other codes are ignored. Any exception is printed and swallowed,
 * so handleMessage returns normally and the looper keeps processing later messages.
 */
package com.vivo.account.base.accounts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AccountManagerHandler extends Handler {

    private VivoAccountManager manager;

    /**
     * The looper chooses the thread that runs handleMessage; VivoAccountManager.sendReportMessage
     * passes the looper of its report HandlerThread.
     */
    public AccountManagerHandler(VivoAccountManager mGetSdkInfoManager, Looper looper){
        super(looper);
        manager = mGetSdkInfoManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try{
                VivoAccountManager.dispatch(1);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                VivoAccountManager.dispatch(2);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
