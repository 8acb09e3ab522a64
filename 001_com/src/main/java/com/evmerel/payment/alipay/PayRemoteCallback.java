/*
 * Binder stub passed to the remote pay service; it keeps the AliSecurityPayer it was constructed
 * with.
 */
package com.evmerel.payment.alipay;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * 安全支付服务的回调，支付期间注册给支付宝服务
 */
final class PayRemoteCallback extends IRemoteServiceCallback.Stub {

	private AliSecurityPayer payer;

	PayRemoteCallback(AliSecurityPayer payer) {
		this.payer = payer;
	}
}
