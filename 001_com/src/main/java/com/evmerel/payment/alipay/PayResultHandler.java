/*
 * Logs each message's obj under the tag AliPay and hands the message to the owning Alipay's
 * callback. A null obj or callback throws inside the try block. The exception is caught and
 * printed, so that message is dropped.
 */
package com.evmerel.payment.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/** 
 * 支付宝结果处理句柄 
 */
final class PayResultHandler extends Handler {
    private Alipay alipay;
    
    PayResultHandler(Alipay alipay) {
        this.alipay = alipay;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            Log.d("AliPay", msg.obj.toString());
            this.alipay.callback.handleMessage(msg);
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
