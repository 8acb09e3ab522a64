/*
 * Holds the state a channel subclass fills in before calling prepareForPayment, which stamps the
 * channel number on the order and hands the whole object to a background task. That task reads
 * context, orderInfo, callback, paymentHelper and paymentType and shares rogressDialog with
 * closeDialog.
 */
package com.evmerel.payment.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.evmerel.payment.model.OrderInfo;

/**
 * 支付方式的基类：各支付渠道（支付宝、微信、财付通、充值卡、游戏卡、V币）继承此类。
 * 渠道在startpayment/startRecharge中设置上下文、回调和订单后调用prepareForPayment，
 * 从服务器取得渠道参数再交给doPayment调起渠道支付；结果以“提示#返回码”发给callback。
 */
public abstract class PaymentType {

	/** 发起支付的页面 */
	public Activity context;
	/** 订单信息 */
	public OrderInfo orderInfo;
	/** 结果回调 */
	public Handler callback;
	/** 渠道的请求帮助类 */
	public PaymentHelper paymentHelper;
	/** 渠道编号，见Constants.PAY_TYPE_* */
	public int paymentType;
	/** 请求渠道参数时的等待框 */
	public ProgressDialog rogressDialog;

	/**
	 * 支付订单
	 */
	public abstract void startpayment(Activity context, Handler callback, OrderInfo orderInfo);

	/**
	 * 用服务器返回的渠道参数调起渠道支付
	 * @param payParams 渠道参数
	 */
	public abstract boolean doPayment(String payParams);

	/**
	 * V币充值
	 */
	public abstract void startRecharge(Activity context, Handler callback, OrderInfo orderInfo);

	/**
	 * 向服务器请求本渠道的支付参数（充值卡为提交卡信息），返回后交给doPayment
	 */
	protected void prepareForPayment() throws Exception {
		// Set before the task starts so the request carries this channel.
		orderInfo.setPaymentType(paymentType);
		// Returns right away; the reply arrives later as a doPayment call or a message to
		// callback.
		new PrepareForPaymentTask(this).execute();
	}

	/**
	 * 关闭等待框
	 */
	public void closeDialog() {
		if (rogressDialog != null) {
			if (rogressDialog.isShowing()) {
				rogressDialog.dismiss();
			}
			// Cleared so the next request opens a fresh dialog; calling again with no dialog does
			// nothing.
			rogressDialog = null;
		}
	}
}
