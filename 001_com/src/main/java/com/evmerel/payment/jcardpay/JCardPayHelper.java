/*
 * Supplies PaymentHelper's hooks for JCardPay with constants: null for the assets name, the update
 * check and the package name, and true for the install check.
 */
package com.evmerel.payment.jcardpay;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

public class JCardPayHelper extends PaymentHelper {

	public JCardPayHelper(Activity activity) {
		super(activity);
	} //JCardPayHelper
    
	/**
	 * 获取assets中JAR名称。
	 */
	@Override
	protected String getAssetsName() {
		return null;
	} //getAssetsName
	
	@Override
	protected String detectForUpdate(String packageName) {
		return null;
	} // detectForUpdate

	@Override
	protected boolean isMobileInstallApp(Context context) {
		return true;
	} //isMobileInstallApp

	@Override
	protected String getAppPackageName() {
		return null;
	}

} //JCardPayHelper
