/*
 * Extends PaymentHelper, whose request logic it inherits. Its overrides return null for the update
 * check, the package name and the asset name, and always report the app as installed.
 */
package com.evmerel.payment.vcoinpay;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

public class VcoinPayHelper extends PaymentHelper {

	public VcoinPayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String detectForUpdate(String info) {
		return null;
	}

	@Override
	protected String getAppPackageName() {
		return null;
	}

	@Override
	protected boolean isMobileInstallApp(Context context) {
		return true;
	}

	@Override
	protected String getAssetsName() {
		return null;
	}
}
