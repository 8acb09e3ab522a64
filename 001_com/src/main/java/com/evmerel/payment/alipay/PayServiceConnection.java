/*
 * Receives the IAlixPay binder for AliSecurityPayer and stores it in payer.service under
 * payer.lock, then notifies so that a SecurityPayRunnable waiting for the binding can go on. On
 * disconnect, service is reset to null, so the next pay call binds again.
 */
package com.evmerel.payment.alipay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/**
 * 支付服务器连接监听器
 *
 */
final class PayServiceConnection implements ServiceConnection {
	private AliSecurityPayer payer;

	PayServiceConnection(AliSecurityPayer payer) {
		this.payer = payer;
	}

	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		synchronized (payer.lock) {
			payer.service = IAlixPay.Stub.asInterface(service);
			payer.lock.notify();
		}
	}

	public final void onServiceDisconnected(ComponentName className) {
		payer.service = null;
	}
}
