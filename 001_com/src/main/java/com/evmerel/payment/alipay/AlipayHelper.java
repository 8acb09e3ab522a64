/*
 * PaymentHelper subclass for Alipay that returns fixed answers: null for the app package name, the
 * assets name and the update check result, and true for whether the app is installed on the
 * device.
 */
package com.evmerel.payment.alipay;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

/**
 * 安全支付服务下载
 *
 */
public class AlipayHelper extends PaymentHelper {

	public AlipayHelper(Activity activity){
		super(activity);
	}
	
	@Override
	protected String getAppPackageName() {
		return null;
	}

	@Override
	protected String getAssetsName() {
		return null;
	}

	@Override
	protected boolean isMobileInstallApp(Context mContext) {
		return true;
	}

	@Override
	protected String detectForUpdate(String updateUrl) {
		return null;
	}

}
