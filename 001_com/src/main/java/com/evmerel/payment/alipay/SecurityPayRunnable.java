/*
 * Worker started by AliSecurityPayer.pay that waits for the IAlixPay binder, makes the payment and
 * reports it. Under payer.lock it waits until PayServiceConnection has stored service and
 * notified. It then registers the remote callback, calls Pay with the order string (which blocks),
 * clears payInProgress, unregisters the callback and unbinds. The result is parsed by
 * ResultChecker and sent to the caller's Handler as what 0 or 1, with obj in the form
 * message#status.
 */
package com.evmerel.payment.alipay;

import android.os.Handler;
import android.os.Message;

import com.evmerel.payment.model.ResultInfo;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

/** 安全支付 */
final class SecurityPayRunnable implements Runnable {

    /** 支付状态表示 */
    private AliSecurityPayer payer;
    /** 订单串 */
    private final String payString;
    /** 回调handler */
    private final Handler callback;

    SecurityPayRunnable(AliSecurityPayer payer, String payString, Handler callback) {
        this.payer = payer;
        this.payString = payString;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.payer.lock) {
                // Checking for null under the same lock as onServiceConnected means a binder that
                // arrived before this thread ran is used at once, instead of waiting for a notify
                // that has already happened.
                if (this.payer.service == null) {
                    // wait bindService
                    this.payer.lock.wait();
                }
            }

            // 注册回调
            this.payer.service.registerCallback(this.payer.remoteCallback);

            // 调用支付接口
            String result = this.payer.service.Pay(this.payString);

            UtilTool.log(
                AliSecurityPayer.TAG,
                new StringBuilder("pay result information: ")
                    .append(result).toString());
            // Cleared only after Pay returns, so pay refuses new calls for the whole remote call.
            this.payer.payInProgress = false;
            // 注销回调
            this.payer.service.unregisterCallback(this.payer.remoteCallback);
            
            // 需要解除绑定
            this.payer.activity.unbindService(this.payer.serviceConnection);
            // 分析支付宝返回的信息
            System.out.println(new StringBuilder("***************** security pay result=").append(result).toString());
            ResultChecker rc = new ResultChecker(result);
            ResultInfo resultInfo = rc.alipayResponse(result);
            // 构造返回参数

            Message pmsg = new Message();
            // what comes from alipayResponse and is 0 only when success was true.
            pmsg.what = resultInfo.getResult_what();
            pmsg.obj = new StringBuilder(String.valueOf(resultInfo.getPay_msg()))
                .append("#")
                .append(resultInfo.getRes_code()).toString();
            UtilTool.log(
                AliSecurityPayer.TAG,
                new StringBuilder("pay result =: ").append(resultInfo.getPay_msg())
                    .append("#")
                    .append(resultInfo.getRes_code()).toString());
            // 返回处理结果给调用方
            this.callback.sendMessage(pmsg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from the remote calls, is reported as what 1 with the
            // system-error text and code 9999, the same form the Alipay class uses.
            Message pmsg = new Message();
            pmsg.what = 1;
            pmsg.obj = new StringBuilder(
                this.payer.activity
                    .getResources()
                    .getString(
                        ResourceUtil.getStringId(this.payer.activity
                            .getApplication(), "bbk_pay_sys_error")))
                .append("#9999").toString();
            this.callback.sendMessage(pmsg);
        }
    }
}
