/*
 * Payment type that pays through the Alipay SDK's PayTask. startpayment and startRecharge both
 * store the activity, the result Handler and the order, set paymentType to 1 and call the
 * inherited prepareForPayment. doPayment, given the order data, runs a PayTaskRunnable on a new
 * thread, and that thread posts the parsed result straight to callback. An exception on the
 * calling thread is reported to callback as what 1, with the system-error text followed by
 * "#9999".
 */
package com.evmerel.payment.alipay;

import android.app.Activity;
import android.os.Handler;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentType;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

/**
 * 支付宝支付方式
 *
 */
public class Alipay extends PaymentType {

	/**
	 * Logs each message's obj and passes it on to callback, so callback must be set before a
	 * message arrives here.
	 */
	protected Handler payHandler = new PayResultHandler(this);

	public Alipay(Activity activity) {
		super();
		this.context = activity;
		// AlipayHelper answers the helper's checks with fixed values; it reports the app as
		// installed and gives null names and update URL.
		this.paymentHelper = new AlipayHelper(activity);
	}
    
        /**
	 * 支付宝支付
	 * @param activity
         * @param callback 回调函数 结果界面
         * @param qqOrderInfo 订单信息
	 */
	@Override
	public void startpayment(Activity activity, Handler callback,
			OrderInfo qqOrderInfo) {
            this.context = activity;
            this.callback = callback;
            this.orderInfo = qqOrderInfo;
            try {
                paymentType = 1;
                prepareForPayment();
            } catch (Exception e) {
                e.printStackTrace();
                UtilTool.handlerMessage(callback, 1, activity
                    .getResources()
                    .getString(ResourceUtil.getStringId(activity,
                        "bbk_pay_sys_error"))
                    + "#9999");
            }
	}

	/**
	 * 支付宝支付
	 * @param data 订单信息
	 */
	@Override
	public boolean doPayment(String data) {
		boolean result = true;
		try {
                    Runnable runPay = new PayTaskRunnable(this, data);
                    Thread payThread = new Thread(runPay);
                    payThread.start();
		} catch (Exception e) {
                    // Only a failure to create or start the thread lands here; exceptions inside
                    // PayTaskRunnable happen on that thread and are not caught by this block.
                    result = false;
                    e.printStackTrace();
                    UtilTool.handlerMessage(
                        this.callback,
                        1,
                        this.context
                            .getResources()
                            .getString(
                                ResourceUtil.getStringId(this.context,
                                        "bbk_pay_sys_error"))
                            + "#9999");
		}
		return result;
	}

	@Override
	public void startRecharge(Activity activity, Handler callback,
			OrderInfo qqOrderInfo) {
		this.context = activity;
        this.callback = callback;
        this.orderInfo = qqOrderInfo;
        try {
            // Recharge takes the same steps as startpayment, with the same paymentType 1 and the
            // same error report.
            paymentType = 1;
            prepareForPayment();
        } catch (Exception e) {
            e.printStackTrace();
            UtilTool.handlerMessage(callback, 1, activity
                .getResources()
                .getString(ResourceUtil.getStringId(activity,
                    "bbk_pay_sys_error"))
                + "#9999");
        }
	}
}
