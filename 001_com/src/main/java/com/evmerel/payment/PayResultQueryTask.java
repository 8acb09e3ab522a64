/*
 * Queries the server once for the outcome of the order held by DetectPayResultActivity and turns
 * the reply into a handler code. The background step asks the payment helper for a purchase or a
 * recharge result, chosen by the static OrderInfo.mIsRecharge. The UI step counts the attempt,
 * copies amounts from the JSON into the order and calls sendToHander. Codes 1 and 3 also call
 * sendStore, and missing or pending replies are left to DetectPayPollTask to retry.
 */
package com.evmerel.payment;

import android.os.AsyncTask;
import android.util.Log;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.util.UtilTool;

import org.json.JSONObject;

final class PayResultQueryTask extends AsyncTask
{
	private DetectPayResultActivity activity;

	private PayResultQueryTask(DetectPayResultActivity activity)
	{
		this.activity = activity;
	}

	PayResultQueryTask(DetectPayResultActivity activity, byte unused)
	{
		this(activity);
	}

	protected void onPreExecute()
	{
	}

	protected Object doInBackground(Object[] params)
	{
		return queryPayResult();
	}

	protected void onPostExecute(Object result)
	{
		String str = (String) result;

		// The attempt is counted before any check. The fifth reply, with retryCount at 5, is
		// therefore the one that reports code 4 for a missing or pending result, and
		// DetectPayPollTask stops retrying at the same count.
		activity.retryCount++;

		try
		{
			String respCode = null;
			if (UtilTool.checkStringNull(str))
			{
				if (activity.retryCount > 4)
				{
					activity.sendToHander(4, null);
				}
				return;
			}

			JSONObject json = new JSONObject(str);
			respCode = json.getString("respCode");
			if ("200".equals(respCode))
			{

				String iap = null;
				String platform = null;
				String recharge = null;
				if (!OrderInfo.mIsRecharge)
				{
					iap = json.getString("deductAmount");
					platform = json.getString("ticketAmount");

					// The order fields are set before sendToHander. A missing key or an unparsable
					// number jumps to the catch, and then no code is sent.
					activity.orderInfo.setDeductAmount(Long.valueOf(iap));
					activity.orderInfo.setTicketAmount(platform != null ? Long.valueOf(platform).longValue() : 0L);

					recharge = json.getString("rechargeOrderAmount");
					activity.orderInfo.setRechargeOrderAmount(recharge);
					activity.orderInfo.setBlance(Long.valueOf(json.getString("blance")));
				}
				else
				{
					recharge = json.getString("rechargeOrderAmount");
					activity.orderInfo.setRechargeOrderAmount(recharge);
					activity.orderInfo.setBlance(Long.valueOf(json.getString("blance")));
				}
				activity.sendToHander(1, null);
				activity.sendStore();
			}
			else if ("201".equals(respCode))
			{
				if (activity.retryCount > 4)
				{
					activity.sendToHander(4, null);
				}
				return;
			}
			else if ("202".equals(respCode))
			{
				String respMsg = json.getString("respMsg");
				activity.sendToHander(2, respMsg);
				return;
			}
			else if ("203".equals(respCode))
			{
				Log.d("PayContinueActivity", "blance=" + json.getString("blance"));
				String recharge = json.getString("rechargeOrderAmount");
				String need = json.getString("needAmount");
				activity.orderInfo.setNeedAmount(Long.valueOf(need));
				activity.orderInfo.setRechargeOrderAmount(recharge);
				activity.orderInfo.setBlance(Long.valueOf(json.getString("blance")));
				// The remaining amount is price minus balance, so a price of 1000 and a blance of
				// 600 give 400.
				activity.orderInfo.setRemainderBlance(activity.orderInfo.getPrice() - Long.valueOf(activity.orderInfo.getBlance()));
				activity.orderInfo.setRemainderBlanceY(activity.orderInfo.getPrice() - Long.valueOf(activity.orderInfo.getBlance()));

				activity.sendToHander(3, null);
				activity.sendStore();
			}
			else
			{
				// Any other response code reports failure with no message.
				activity.sendToHander(2, null);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private String queryPayResult()
	{
		String result = null;
		try
		{
			if (!OrderInfo.mIsRecharge)
			{
				result = activity.paymentHelper.detectPayResult(activity.orderInfo, activity.orderInfo.getPaymentType());
			}
			else
			{
				result = activity.paymentHelper.detectRechargeResult(activity.orderInfo, activity.orderInfo.getPaymentType());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Log.d("PaymentActivity", "card payment result=" + result);
		return result;
	}
}
