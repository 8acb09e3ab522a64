/*
 * Runs a payment on an AsyncTask and reports the outcome to the caller's Handler through
 * UtilTool.handlerMessage. startpayment stores the activity, handler and order, checks the
 * network, and starts VcoinPayTask. The task calls VcoinPayHelper.doVcoinPay off the UI thread. On
 * a "200" response it copies the amounts into the same OrderInfo before reporting code 0 with
 * "#9000"; failures carry "#9999".
 */
package com.evmerel.payment.vcoinpay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentType;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.net.URL;

import org.json.JSONObject;

public class VcoinPay extends PaymentType {

	public VcoinPay(Activity context) {
		this.context = context;
		paymentHelper = new VcoinPayHelper(context);
	}

	@Override
	public void startpayment(Activity context, Handler callback, OrderInfo orderInfo) {
		this.context = context;
		this.callback = callback;
		this.orderInfo = orderInfo;
		try {
			this.paymentType = 6;
			boolean hasNetwork = UtilTool.isNetworkAvailable(this.context);
			if (hasNetwork) {
				VcoinPayTask task = new VcoinPayTask(this);
				// The single null URL is never read; doInBackground takes everything from the
				// fields stored above, so those fields must be set before execute.
				task.execute(new URL[] { null });
			} else {
				// With no network no task runs and the Handler gets no message; only a long toast
				// is shown.
				closeDialog();
				Toast.makeText(
						context,
						ResourceUtil.getStringId(context.getApplication(), "bbk_invalid_net_work"),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure to start reports code 2, startRecharge uses 1, and the task uses 3.
			UtilTool.handlerMessage(callback, 2, context.getResources().getString(
					ResourceUtil.getStringId(context.getApplication(), "bbk_pay_sys_error"))
					+ "#9999");
		}
	}

	@Override
	public boolean doPayment(String payResult) {
		// Returns false for every input; outcomes reach the caller only through Handler messages.
		return false;
	}

	@Override
	public void startRecharge(Activity context, Handler callback, OrderInfo orderInfo) {
		this.context = context;
		this.callback = callback;
		this.orderInfo = orderInfo;
		try {
			this.paymentType = 6;
			// No network check is made and no task is started here.
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 1, context.getResources().getString(
					ResourceUtil.getStringId(context, "bbk_pay_sys_error"))
					+ "#9999");
		}
	}

	public static class VcoinPayTask extends AsyncTask<URL, Integer, JSONObject> {

		private VcoinPay payment;

		protected VcoinPayTask(VcoinPay vcoinPay) {
			payment = vcoinPay;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread; an existing dialog is reused rather than stacked.
			if (payment.rogressDialog == null)
				payment.rogressDialog = UtilTool.showProgress(payment.context, null, payment.context.getString(ResourceUtil
						.getStringId(this.payment.context.getApplication(), "bbk_initail_paying")), false, false);
		}

		@Override
		protected JSONObject doInBackground(URL... params) {
			if (OrderInfo.logOnOff)
				Log.d("VcoinPay", "InitialAlipayTask orderInfo=" + payment.orderInfo + ",paymentType=" + payment.paymentType);
			JSONObject result = null;
			try {
				// Any exception is swallowed into a null result, which onPostExecute reports with
				// code 3 and the bbk_pay_inipay_fail text.
				result = payment.paymentHelper.doVcoinPay(payment.orderInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				this.payment.closeDialog();
				if (result != null) {
					String respCode = result.getString("respCode");
					Log.d("VcoinPay", "onPostExecute result=" + result);
					if ("200".equals(respCode)) {
						String deductAmount = result.getString("deductAmount");
						long realTotalAmount = 0L;
						String tatalAmount = result.getString("ticketAmount");
						// The amounts arrive as decimal strings parsed to long; "150" stores 150.
						// A missing key throws JSONException and a non-numeric value throws
						// NumberFormatException; both reach the catch and report code 3.
						this.payment.orderInfo.setDeductAmount(Long.valueOf(deductAmount));
						if (tatalAmount != null) {
							realTotalAmount = Long.valueOf(tatalAmount).longValue();
						}
						this.payment.orderInfo.setTicketAmount(realTotalAmount);
						this.payment.orderInfo.setBlance(Long.valueOf(result.getString("blance")));
						UtilTool.handlerMessage(this.payment.callback, 0,
								this.payment.context.getResources().getString(
										ResourceUtil.getStringId(this.payment.context.getApplication(), "bbk_pay_succ"))
										+ "#9000");
					} else {
						Log.d("VcoinPay", "onPostExecute else==============");
						// The server's respMsg goes after ",原因=" and before "#9999".
						UtilTool.handlerMessage(this.payment.callback, 3,
								this.payment.context.getResources().getString(
										ResourceUtil.getStringId(this.payment.context.getApplication(),
												"bbk_pay_inipay_fail"))
										+ ",原因=" + result.getString("respMsg") + "#9999");
					}
				} else {
					UtilTool.handlerMessage(
							this.payment.callback,
							3,
							this.payment.context.getResources().getString(
									ResourceUtil.getStringId(this.payment.context.getApplication(), "bbk_pay_inipay_fail"))
									+ "#9999");
				}
			} catch (Exception e) {
				e.printStackTrace();
				UtilTool.handlerMessage(this.payment.callback, 3,
						this.payment.context.getResources().getString(
								ResourceUtil.getStringId(this.payment.context.getApplication(), "bbk_pay_sys_error"))
								+ "#9999");
			}
		}
	}
}
