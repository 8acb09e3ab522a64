/*
 * Lazily created singleton that keeps the game's result listeners and fans each pay or recharge
 * result out to them, plus static entry points that start the activity query, the pay screen and
 * the recharge screen. Screens open from the installed plug-in package under the same class name
 * when it is installed and started, else from this app; from an Activity they start for a result
 * with REQUEST_CODE_INIT, otherwise in a new task. Listeners are held strongly until unregistered.
 */
package com.evmerel.payment.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evmerel.payment.PaymentActionDetailsInit;
import com.evmerel.payment.PaymentActivity;
import com.evmerel.payment.PaymentRechargeActivity;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.UtilTool;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.aidl.VivoPluginManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 支付管理类：初始化支付（活动查询）、发起支付和充值，并把结果分发给游戏注册的监听
 */
public class VivoPaymentManager {

	private static final String TAG = "VivoPaymentManager";

	/**
	 * Null until the first getInstance call.
	 */
	private static VivoPaymentManager instance = null;

	/**
	 * Raw list in registration order, without duplicates.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Synchronized so concurrent first calls get the same instance.
	 */
	public static synchronized VivoPaymentManager getInstance(Context context) {
		if (instance == null) {
			instance = new VivoPaymentManager(context);
		}
		return instance;
	}

	private VivoPaymentManager(Context context) {
	}

	public void registeListener(OnVivoPayResultListener listener) {
		// Duplicates are found by equals; null is ignored.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegistListener(OnVivoPayResultListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * 支付结果通知所有监听
	 */
	public void payResult(String transNo, boolean pay_result, String result_code, String pay_msg) {
		Log.d(TAG, "payResult transNo=" + transNo + ",pay_result=" + pay_result + ",result_code=" + result_code);
		// Iterates over a copy, so a listener may unregister during its callback without
		// ConcurrentModificationException.
		Iterator iterator = new ArrayList(listeners).iterator();
		while (iterator.hasNext()) {
			((OnVivoPayResultListener) iterator.next()).payResult(transNo, pay_result, result_code, pay_msg);
		}
	}

	/**
	 * 充值结果通知所有监听
	 */
	public void rechargeResult(String uid, boolean pay_result, String result_code, String pay_msg) {
		Log.d(TAG, "rechargeResult pay_result=" + pay_result + ",result_code=" + result_code);
		Iterator iterator = new ArrayList(listeners).iterator();
		while (iterator.hasNext()) {
			((OnVivoPayResultListener) iterator.next()).rechargeResult(uid, pay_result, result_code, pay_msg);
		}
	}

	/**
	 * Same as the full form with isSandBox false.
	 */
	public static void paymentInitial(Context context, String appPosition, String appId) {
		paymentInitial(context, appPosition, appId, false);
	}

	/**
	 * 初始化支付：查询游戏的活动（支付通道、客服电话、计费点开关），有活动时弹出活动提示
	 */
	public static void paymentInitial(Context context, String appPosition, String appId, boolean isSandBox) {
		Log.d(TAG, "paymentInitial appPosition=" + appPosition + ",appId=" + appId + ",isSandBox=" + isSandBox);
		// The constructor does the work; the object is not kept. The user id is the saved one or
		// the account's open id.
		new PaymentActionDetailsInit(context, appId, UtilTool.getShprefsUserId(context));
	}

	/**
	 * 发起支付，订单参数放在payment_params中交给支付页面检查
	 */
	public static void payment(Context context, Bundle bundle) {
		Intent intent = createIntent(context, PaymentActivity.class);
		// The order bundle goes under PAYMENT_EXTRA_NAME for PaymentActivity to read.
		intent.putExtra(Constants.PAYMENT_EXTRA_NAME, bundle);
		start(context, intent);
	}

	/**
	 * 打开V币充值页面
	 */
	public static void recharge(Context context) {
		start(context, createIntent(context, PaymentRechargeActivity.class));
	}

	/**
	 * 联运插件已安装并已启动时，打开插件中的同名页面，否则打开本地页面
	 */
	private static Intent createIntent(Context context, Class activityClass) {
		Intent intent = new Intent();
		// Both checks must pass; the component names the plug-in package with this class's name,
		// so the plug-in must hold a class with the same name.
		if (checkIfAPKExits(context) && new BBKAccountManager(context).getApkPluginStarted()) {
			intent.setComponent(new ComponentName(Constants.PLUGIN_APK_PACKAGE_NAME, activityClass.getName()));
		} else {
			intent.setClass(context, activityClass);
		}
		return intent;
	}

	private static void start(Context context, Intent intent) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_INIT);
		} else {
			// A non-Activity context needs NEW_TASK, or startActivity throws
			// AndroidRuntimeException.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 联运插件是否已安装
	 */
	public static boolean checkIfAPKExits(Context context) {
		return VivoPluginManager.checkIfAPKExits(context);
	}
}
