/*
 * Configures PaymentHelper for Tenpay: the asset TenpayService.apk and package
 * com.tenpay.android.service, no update from any response (null), and the app always treated as
 * installed.
 */
package com.evmerel.payment.tenpay;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

public class TencentPayHelper extends PaymentHelper{
	
	public TencentPayHelper(Activity activity){
		super(activity);
	}

	@Override
	protected String getAssetsName() {
		return "TenpayService.apk";
	}

	@Override
	protected String getAppPackageName() {
		return "com.tenpay.android.service";
	}

	@Override
	protected String detectForUpdate(String responseBody) {
		return null;
	}

	@Override
	protected boolean isMobileInstallApp(Context context) {
		return true;
	}
}
