/*
 * Runs a card payment on top of PaymentType. startpayment or startRecharge stores the activity,
 * handler and order in the inherited fields, sets paymentType to 4 and calls prepareForPayment.
 * doPayment then takes a result string and reports it either to the stored handler as message 0 or
 * to the user as a Toast. An exception in any of these steps becomes a handler message carrying
 * the system-error string plus "#9999".
 */
package com.evmerel.payment.cardpay;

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
 * 充值卡支付。
 */
public class CardPay extends PaymentType {

	/**
	 * Creates the CardPayHelper once per instance; later start calls replace context but keep this
	 * helper.
	 */
	public CardPay(Activity activity) {
		context = activity;
		paymentHelper = new CardPayHelper(activity);
	} // CardPay
	
	/**
	 * 开始付款。
	 * @param activity
	 * @param handler
	 * @param orderInfo
	 */
	@Override
	public void startpayment(Activity activity, Handler handler, OrderInfo orderInfo) {
		// The fields are stored before the try so that prepareForPayment and a later doPayment see
		// this call's handler and order.
		this.context = activity;
		this.callback = handler;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = 4;		
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(handler, 2, activity.getResources().getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
	} //startpayment

	/**
	 * Maps the result string: "0" sends what=0 to callback, "1" and "2" show fixed string
	 * resources, and anything else, null included, is shown as raw text. Every path returns false.
	 */
	@Override
	public boolean doPayment(String xmlStr) {
		try {
			if(OrderInfo.logOnOff)
				Log.d("CardPay", "initial card pay result=" + xmlStr);
			if("0".equals(xmlStr)){
				Message msg = new Message();
				msg.what = 0;
				callback.sendMessage(msg);
			}else if("1".equals(xmlStr)){
				Toast.makeText(context, ResourceUtil.getStringId(context.getApplication(), "bbk_card_service_refuse"), Toast.LENGTH_LONG).show();
			}else if("2".equals(xmlStr)){
				Toast.makeText(context, ResourceUtil.getStringId(context.getApplication(), "bbk_balance_invalid"), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(context, xmlStr, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 2, context.getResources().getString(ResourceUtil.getStringId(context.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
		return false;
	}

	/**
	 * Same steps as startpayment, except that a failure is reported with code 1 instead of 2 and
	 * the resource is looked up with the activity rather than its application.
	 */
	@Override
	public void startRecharge(Activity activity, Handler handler, OrderInfo orderInfo) {
		this.context = activity;
		this.callback = handler;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = 4;		
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(handler, 1, activity.getResources().getString(ResourceUtil.getStringId(activity, "bbk_pay_sys_error")) + "#9999");
		}
	} //startRecharge

}
