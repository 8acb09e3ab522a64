/*
 * Runs on the worker thread started by Alipay.doPayment. It calls PayTask.pay with the order
 * string, which blocks this thread until the SDK returns. It then parses the returned text with
 * ResultChecker and sends the outcome to the Alipay's callback.
 */
package com.evmerel.payment.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.evmerel.payment.model.ResultInfo;

/** 支付任务 */
final class PayTaskRunnable implements Runnable {

    private Alipay payment;
    private final String orderString;

    PayTaskRunnable(Alipay payment, String orderString) {
        this.payment = payment;
        this.orderString = orderString;
    }

    @Override
    public final void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(this.payment.context);
        // 调用支付接口，获取支付结果
        String resultStr = payTask.pay(this.orderString);
        // 分析支付宝返回的信息
        ResultChecker rc = new ResultChecker(resultStr);
        ResultInfo resultInfo = rc.alipayResponse(resultStr);

        // 构造返回参数
        Message pmsg = new Message();
        // what is 0 only when the result's success field parsed as true; otherwise it is 1.
        pmsg.what = resultInfo.getResult_what();
        // obj has the form message#status, for example "X#Y" for message X and status Y; a null
        // message becomes the text null through String.valueOf.
        pmsg.obj = new StringBuilder(String.valueOf(resultInfo.getPay_msg()))
            .append("#")
            .append(resultInfo.getRes_code()).toString();

        this.payment.callback.sendMessage(pmsg);
    }

}
