/*
 * On message code 0, calls ManageAccountReceiver.uploadEventData with the receiver given at
 * construction, on the thread of the supplied looper. Exceptions are printed and swallowed so the
 * looper keeps running, and every other code is ignored.
 */
package com.vivo.account.base.accounts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AccountReceiverHandler extends Handler {
    private ManageAccountReceiver receiver;

    public AccountReceiverHandler(ManageAccountReceiver mReceiver, Looper looper){
        super(looper);
        this.receiver=mReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try{
                    ManageAccountReceiver.uploadEventData(receiver);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
