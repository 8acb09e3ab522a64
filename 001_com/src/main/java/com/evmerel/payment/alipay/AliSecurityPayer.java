/*
 * Starts a payment through a bound IAlixPay service. pay binds the service when no binder is held
 * yet, then hands the order string to a SecurityPayRunnable on a new thread. That runnable waits
 * on lock until PayServiceConnection stores the binder and notifies, then calls the service,
 * clears payInProgress, unbinds and posts the result to the caller's Handler. payInProgress makes
 * a second pay call fail while a payment is still running.
 */
package com.evmerel.payment.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

import java.util.List;

/**
 * 安全支付服务
 *
 */
public class AliSecurityPayer {
	static String TAG = "AliSecurityPayer";

	/**
	 * Monitor shared with PayServiceConnection and SecurityPayRunnable, guarding the handoff of
	 * service between the binder thread and the payment thread.
	 */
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
		// A call made while a payment is running returns false and starts no thread; myWhat is not
		// read.
		if (payInProgress) {
			return false;
		}
		payInProgress = true;
		this.activity = activity;
            
		if (service == null) {
			// The service is found by the IAlixPay interface name and the first match is bound
			// explicitly by package and class; when nothing matches, nothing is bound.
			Intent intent = new Intent(IAlixPay.class.getName());
			List<ResolveInfo> infos = this.activity.getPackageManager()
					.queryIntentServices(intent, 0);
			if (infos != null && !infos.isEmpty()) {
				ServiceInfo si = infos.get(0).serviceInfo;
				intent.setClassName(si.packageName, si.name);
				this.activity.bindService(
						intent,
						serviceConnection,
						Context.BIND_AUTO_CREATE);
			}
		}

		System.out.println("pay thread starting ..............");
		new Thread(new SecurityPayRunnable(this,payString,callback)).start();
		System.out.println("pay thread end ..............");
		return true;
	}

}
