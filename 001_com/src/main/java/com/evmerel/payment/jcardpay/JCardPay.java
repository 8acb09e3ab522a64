/*
 * Runs the second card-type payment the same way as CardPay, but with paymentType 5. startpayment
 * or startRecharge stores the activity, handler and order, then calls prepareForPayment, and
 * doPayment turns the returned code into a handler message or a Toast. Here string resources are
 * looked up with the activity itself rather than its application, and the debug log reuses the
 * "CardPay" tag.
 */
package com.evmerel.payment.jcardpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentType;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

/**
 * 卡类支付。
 */
public class JCardPay extends PaymentType {

	public JCardPay(Activity activity) {
		context = activity;
		paymentHelper = new JCardPayHelper(activity);
	} // JCardPay
	
	/**
	 * 开始付款。
	 * @param activity
	 * @param handler
	 * @param orderInfo
	 */
	@Override
	public void startpayment(Activity activity, Handler handler, OrderInfo orderInfo) {
		// These assignments come before the try so that the inherited prepareForPayment and
		// doPayment use this call's handler and order.
		this.context = activity;
		this.callback = handler;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = 5;		
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(handler, 2, activity.getResources().getString(ResourceUtil.getStringId(activity, "bbk_pay_sys_error")) + "#9999");
		}
	} //startpayment

	/**
	 * "0" posts what=0 to callback, "1" and "2" toast fixed resources, and any other value,
	 * including null, is toasted as given. The return is false on every path.
	 */
	@Override
	public boolean doPayment(String xmlStr) {
		try {
			if(OrderInfo.logOnOff)
				Log.d("CardPay", "initial jcard pay result=" + xmlStr);
			if("0".equals(xmlStr)){
				Message msg = new Message();
				msg.what = 0;
				callback.sendMessage(msg);
			}else if("1".equals(xmlStr)){
				Toast.makeText(context, ResourceUtil.getStringId(context, "bbk_card_service_refuse"), Toast.LENGTH_LONG).show();
			}else if("2".equals(xmlStr)){
				Toast.makeText(context, ResourceUtil.getStringId(context, "bbk_balance_invalid"), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context, xmlStr, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 2, context.getResources().getString(ResourceUtil.getStringId(context, "bbk_pay_sys_error")) + "#9999");
		}
		return false;
	}

	/**
	 * Identical to startpayment apart from reporting a failure with code 1 instead of 2.
	 */
	@Override
	public void startRecharge(Activity activity, Handler handler, OrderInfo orderInfo) {
		this.context = activity;
		this.callback = handler;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = 5;		
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(handler, 1, activity.getResources().getString(ResourceUtil.getStringId(activity, "bbk_pay_sys_error")) + "#9999");
		}
	} //startRecharge

}
