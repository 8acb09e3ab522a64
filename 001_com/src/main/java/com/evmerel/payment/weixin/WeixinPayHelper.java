/*
 * Supplies the PaymentHelper hooks for WeChat pay: no assets name, no package name and no update
 * check (each returns null). isMobileInstallApp always reports true. WinxinPay.doPayment checks
 * whether WeChat is really installed.
 */
package com.evmerel.payment.weixin;

import android.app.Activity;
import android.content.Context;

import com.evmerel.payment.payment.PaymentHelper;

public class WeixinPayHelper extends PaymentHelper{

    public WeixinPayHelper(Activity context) {
	super(context);
    }

    @Override
    protected String getAssetsName() {
	return null;
    }

    @Override
    protected String getAppPackageName() {
	return null;
    }

    @Override
    protected String detectForUpdate(String newestVersion) {
	return null;
    }

    @Override
    protected boolean isMobileInstallApp(Context con) {
	return true;
    }

}
