/*
 * Handler bound to the Looper of the thread that created it; only what 2 is acted on, with msg.obj
 * read as the cached plug-in path and the dialog shown in the helper's context.
 */
package com.evmerel.payment.payment;

import android.os.Handler;
import android.os.Message;

import com.evmerel.payment.util.InstallHelper;

/**
 * PaymentHelper的消息处理：消息2表示静默安装支付插件失败，提示用户安装缓存中的插件文件
 */
final class PaymentHandler extends Handler {

	private PaymentHelper helper;

	PaymentHandler(PaymentHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			InstallHelper.showInstallAppDialog(helper.context, (String) msg.obj);
		}
	}
}
