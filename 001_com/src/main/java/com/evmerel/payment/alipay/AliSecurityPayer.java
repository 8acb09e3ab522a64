package com.evmerel.payment.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/**
 * 安全支付服务
 *
 */
public class AliSecurityPayer {
	static String TAG = "AliSecurityPayer";

	Integer lock = 0;
	IAlixPay service = null;
	ServiceConnection serviceConnection;
	IRemoteServiceCallback remoteCallback;
	boolean payInProgress = false;
	Activity activity = null;

	public AliSecurityPayer() {
		serviceConnection = new PayServiceConnection(this);
		remoteCallback = new PayRemoteCallback(this);
	}

	/**
	 * 执行支付方法
	 * 
	 * @param payString
	 *            订单字符串
	 * @param callback
	 *            结果回调地址
	 * @param myWhat
	 * @param activity
	 *            需要支付的activity
	 * @return true，可以进行支付 false，已经在支付中
	 */
	public boolean pay(final String payString, final Handler callback,final int myWhat, Activity activity) {
		if (payInProgress) {
			return false;
		}
		payInProgress = true;
		this.activity = activity;
            
		if (service == null) {
			this.activity.bindService(
					new Intent(IAlixPay.class.getName()),
					serviceConnection,
					Context.BIND_AUTO_CREATE);
		}

		System.out.println("pay thread starting ..............");
		new Thread(new SecurityPayRunnable(this,payString,callback)).start();
		System.out.println("pay thread end ..............");
		return true;
	}

}
