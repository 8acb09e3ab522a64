/*
 * Runs the channel-parameter request for a PaymentType and routes the reply on the main thread,
 * reading and writing that PaymentType's fields directly. It opens a wait dialog only when none is
 * open, always closes it before looking at the reply, and ends either in doPayment or in a what-2
 * message whose text has the form "message#code".
 */
package com.evmerel.payment.payment;

import android.os.AsyncTask;
import android.util.Log;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.json.JSONObject;

/**
 * 后台请求渠道参数：支付订单走initialPay，充值走initialRecharge。
 * 应答respCode为200时记下充值订单号和金额，充值卡把payResult、其他渠道把adtInitParam交给doPayment；
 * 否则以消息2（“提示#返回码”）通知回调。
 */
final class PrepareForPaymentTask extends AsyncTask<Void, Void, JSONObject> {

	private PaymentType payment;

	PrepareForPaymentTask(PaymentType payment) {
		this.payment = payment;
	}

	@Override
	protected void onPreExecute() {
		// An already open dialog is reused; the new one cannot be cancelled by the user.
		if (payment.rogressDialog == null) {
			payment.rogressDialog = UtilTool.showProgress(payment.context, null, payment.context.getString(
					ResourceUtil.getStringId(payment.context, "bbk_initail_paying")), false, false);
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject result = null;
		try {
			// The static recharge flag picks the request.
			if (OrderInfo.mIsRecharge) {
				result = payment.paymentHelper.initialRecharge(payment.orderInfo, payment.paymentType);
			} else {
				result = payment.paymentHelper.initialPay(payment.orderInfo, payment.paymentType);
			}
		} catch (Exception e) {
			Log.e("PaymentType", "get channel params failed,error=" + e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		payment.closeDialog();
		// Fallback text, used when the server gives no respMsg and when handling throws.
		String sysError = payment.context.getString(ResourceUtil.getStringId(payment.context, "bbk_pay_sys_error"));
		try {
			if (result == null) {
				UtilTool.handlerMessage(payment.callback, 2, Constants.getErrorMsg(Constants.RESULT_CODE_INVALID_NETWORK)
						+ "#" + Constants.RESULT_CODE_INVALID_NETWORK);
				return;
			}
			// getString throws when respCode is missing, which lands in the catch with code 9999.
			String respCode = result.getString(Constants.RESP_PARAM_RESPCODE);
			if (!"200".equals(respCode)) {
				// The server's own code is passed on as given, e.g. respCode "500" gives
				// "text#500".
				UtilTool.handlerMessage(payment.callback, 2, result.optString(Constants.RESP_PARAM_RESPMSG, sysError)
						+ "#" + respCode);
				return;
			}
			// Both fields are optional; absent keys leave the order's values as they were.
			if (result.has(Constants.PAY_PARAM_RECHARGENUMBER)) {
				payment.orderInfo.setRechargeOrderNumber(result.getString(Constants.PAY_PARAM_RECHARGENUMBER));
			}
			if (result.has(Constants.PAY_PARAM_RECHARGEORDERAMOUNT)) {
				payment.orderInfo.setRechargeOrderAmount(result.getString(Constants.PAY_PARAM_RECHARGEORDERAMOUNT));
			}
			// Card channels submit card details, so their reply carries payResult; others carry
			// adtInitParam. A missing key throws into the catch.
			if (payment.paymentType == Constants.PAY_TYPE_CARD || payment.paymentType == Constants.PAY_TYPE_JCARD) {
				payment.doPayment(result.getString(Constants.RESP_PARAM_PAYRESULT));
			} else {
				payment.doPayment(result.getString(Constants.RESP_PARAM_ADTINITPARAM));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Also catches exceptions thrown inside doPayment.
			UtilTool.handlerMessage(payment.callback, 2, sysError + "#9999");
		}
	}
}
