/*
 * Runs the order's opening request off the main thread and applies the reply on the main thread to
 * the PaymentActivity it was given, reading and writing that activity's fields directly. The
 * activity's views must already be set up before onPostExecute runs.
 */
package com.evmerel.payment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.Constants;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Registers the order with the pay server in the background. On respCode "200" the screen shows the
 * user's V-coin balance ("blance") and the ticket the server chose ("ticketCode", "ticketAmount"),
 * offers the submit button when balance and ticket cover the price and the channel grid
 * ("payChannels", else the channels of the activity query) otherwise. Any other answer fails the
 * payment with 4001.
 */
final class InitialPayTask extends AsyncTask<NameValuePair, Void, String> {

	private PaymentActivity activity;

	InitialPayTask(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The loading box is shown only if the layout has already created it.
		if (activity.loadingBox != null) {
			activity.loadingBox.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String doInBackground(NameValuePair... params) {
		// Any connection, timeout or read exception is logged and leaves result null, which
		// onPostExecute turns into the failure path.
		String result = null;
		try {
			result = new NetworkRequestAgent(activity).sendRequest("https://pay.example/vcoin/initPay", params);
		} catch (Exception e) {
			Log.e("PaymentActivity", "initial payment failed,error=" + e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// When the screen is already closing, the reply is dropped: nothing is updated and no
		// failure is reported.
		if (activity.isFinishing()) {
			return;
		}
		activity.loadingBox.setVisibility(View.GONE);
		// Default text, used when the reply is missing, unparseable or carries no respMsg.
		String respMsg = Constants.getErrorMsg(Constants.RESULT_CODE_INVALID_NETWORK);
		try {
			if (result != null) {
				JSONObject json = new JSONObject(result);
				if ("200".equals(json.getString(Constants.RESP_PARAM_RESPCODE))) {
					OrderInfo orderInfo = activity.orderInfo;
					// blance arrives as a string and is parsed; a missing key or non-number throws
					// into the catch below and fails the payment.
					activity.balance = json.getString(Constants.PAY_PARAM_BLANCE);
					orderInfo.setBlance(Long.valueOf(activity.balance));
					activity.balanceNameView.setText(UtilTool.isRightMoveTwoBit(orderInfo.getBlance()));
					orderInfo.setTicketCode(json.optString(Constants.PAY_PARAM_TICKETCODE, ""));
					orderInfo.setTicketAmount(json.optLong(Constants.PAY_PARAM_TICKETAMOUNT, 0L));
					UtilTool.setShprefsTicketCode(activity, orderInfo.getTicketCode());
					activity.ticketAmount = orderInfo.getTicketAmount() + "";
					if (orderInfo.getTicketCode().equals("")) {
						activity.giftStateView.setText(ResourceUtil.getStringId(activity.getApplication(), "bbk_ticket_no_choice"));
					} else {
						activity.giftStateView.setText(UtilTool.isRightMoveTwoBit(orderInfo.getTicketAmount())
								+ activity.getString(ResourceUtil.getStringId(activity.getApplication(), "bbk_vcoin_title")));
					}
					// All in fen: balance 800 plus ticket 200 against price 1000 gives the submit
					// button, while price 1001 gives the channel choice.
					if ((orderInfo.getBlance() + orderInfo.getTicketAmount()) >= orderInfo.getPrice()) {
						activity.vcoinChoseLayout.setVisibility(View.GONE);
						activity.paySubmitButton.setVisibility(View.VISIBLE);
					} else {
						activity.vcoinChoseLayout.setVisibility(View.VISIBLE);
						activity.paySubmitButton.setVisibility(View.GONE);
					}
					// paymentTypes must be set before initPaymentGrid, which builds the grid from
					// it; the list is comma-separated.
					activity.paymentTypes = json.optString(Constants.RESP_PARAM_PAYCHANNELS, OrderInfo.payChannel).split(",");
					activity.initPaymentGrid();
					activity.mainLayout.setVisibility(View.VISIBLE);
					PaymentUsageUtils.saveUsageData(activity, Constants.EVENT_PAY_SHOW, "1");
					// Returning here skips the failure call at the end.
					return;
				}
				// A non-200 reply shows the server's respMsg when it has one.
				respMsg = json.optString(Constants.RESP_PARAM_RESPMSG, respMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a null reply, a non-200 code or any exception while reading the JSON.
		activity.failForPay(Constants.RESULT_CODE_INVALID_NETWORK, respMsg);
	}
}
