/*
 * Fills PaymentHelper's hooks for card payment with fixed answers: no assets JAR name, no update
 * result and no app package name. The app is always reported as installed.
 */
package com.evmerel.payment.cardpay;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

public class CardPayHelper extends PaymentHelper {

	public CardPayHelper(Activity activity) {
		super(activity);
	} //CardPayHelper
    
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
	} //detectForUpdate
	
	@Override
	protected boolean isMobileInstallApp(Context context) {
		return true;
	} //isMobileInstallApp

	@Override
	protected String getAppPackageName() {
		return null;
	}

} //CardPayHelper
