/*
 * Calls ManageAccountReceiver.uploadEventData on the looper passed in when it receives what 0,
 * printing and swallowing any exception; every other code is ignored.
 */
package com.vivo.account.base.accounts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 数据回传处理类
 */
final class ReceiverHandler extends Handler {

    private ManageAccountReceiver receiver;

    /**
     * 构造
     * @param manageAccountReceiver ManageAccountReceiver
     * @param looper 消息循环
     */
    public ReceiverHandler(ManageAccountReceiver manageAccountReceiver,
            Looper looper) {
        super(looper);
        this.receiver = manageAccountReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // uploadEventData is static and receives the receiver whose event data it
                    // uploads.
                    ManageAccountReceiver.uploadEventData(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
