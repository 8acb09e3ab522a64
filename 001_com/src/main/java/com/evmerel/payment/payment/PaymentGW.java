/*
 * Maps the channel label the user picked to a PaymentType by comparing it, ignoring case, with
 * each channel's localized string, then starts a payment or a recharge on it, or has the server
 * void the order. The choice is fixed at construction. An unmatched label leaves payment null,
 * which payment() rejects with an exception and failPayment() silently skips.
 */
package com.evmerel.payment.payment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.evmerel.payment.alipay.Alipay;
import com.evmerel.payment.cardpay.CardPay;
import com.evmerel.payment.jcardpay.JCardPay;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.tenpay.TencentPay;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.vcoinpay.VcoinPay;
import com.evmerel.payment.weixin.WinxinPay;

/**
 * 支付网关：按页面上显示的支付方式名称选出支付渠道，支付订单或充值（OrderInfo.mIsRecharge）
 */
public class PaymentGW {

	private static final String TAG = "PaymentGW";

	private PaymentType payment;

	public PaymentGW(Activity activity, String paymentName) {
		// Checked in this order; the first equal string wins.
		if (isName(activity, "bbk_vcoin_title", paymentName)) {
			payment = new VcoinPay(activity);
		} else if (isName(activity, "bbk_alipay", paymentName)) {
			payment = new Alipay(activity);
		} else if (isName(activity, "bbk_tencent", paymentName)) {
			payment = new TencentPay(activity);
		} else if (isName(activity, "bbk_weixin", paymentName)) {
			payment = new WinxinPay(activity);
		} else if (isName(activity, "bbk_card", paymentName)) {
			payment = new CardPay(activity);
		} else if (isName(activity, "bbk_game_card", paymentName)) {
			payment = new JCardPay(activity);
		}
		// Logs null as the payment when no label matched.
		Log.d(TAG, "payment_type=" + paymentName + ",payment=" + payment);
	}

	private static boolean isName(Activity activity, String name, String paymentName) {
		// A missing string resource gives id 0, and getString(0) then throws
		// Resources.NotFoundException.
		return activity.getString(ResourceUtil.getStringId(activity, name)).equalsIgnoreCase(paymentName);
	}

	/**
	 * 发起支付（充值时为充值），结果发给callback
	 */
	public void payment(Activity activity, Handler callback, OrderInfo orderInfo) {
		// Unchecked, so a caller that does not catch it crashes on an unknown channel.
		if (payment == null) {
			throw new IllegalArgumentException("unsupported payment type");
		}
		// The static recharge flag decides, not anything on orderInfo.
		if (OrderInfo.mIsRecharge) {
			payment.startRecharge(activity, callback, orderInfo);
		} else {
			payment.startpayment(activity, callback, orderInfo);
		}
	}

	/**
	 * 支付未完成（如用户取消）时通知服务器作废订单，在后台线程中进行
	 */
	public void failPayment(final OrderInfo orderInfo, String msg) {
		Log.d(TAG, "fail payment,msg=" + msg);
		if (payment == null) {
			return;
		}
		// The server call runs on a new thread so the caller is not blocked; nothing is reported
		// back when it finishes.
		new Thread(new Runnable() {
			public void run() {
				payment.paymentHelper.updatePayForFail(orderInfo, payment.paymentType);
			}
		}).start();
	}
}
