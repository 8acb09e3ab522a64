/*
 * Posts the given name-value pairs to the gift query endpoint off the UI thread. Once back on the
 * UI thread, it logs the response code and, when the code is 200, shows respMsg as a long toast.
 */
package com.evmerel.payment;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.network.NetworkRequestAgent;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

final class PaySuccGiftTask extends AsyncTask
{

	private PaySuccActivity activity;

	private PaySuccGiftTask(PaySuccActivity activity)
	{
		this.activity = activity;
	}

	PaySuccGiftTask(PaySuccActivity activity, byte unused)
	{
		this(activity);
	}

	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// execute must receive a NameValuePair[] array itself, because an Object[] cannot be cast
		// to it.
		return queryGift((NameValuePair[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		final String str = (String) result;
		// Null means sendRequest threw or returned null, so no toast appears.
		if (str != null)
		{
			String respCode = null;
			try
			{
				JSONObject json = new JSONObject(str);
				respCode = json.getString("respCode");

				Log.d("PaymentActivity", "PaySuccActivity DetectGiftResultTask respCode=" + respCode);
				if ("200".equals(respCode))
				{
					String respMsg = json.getString("respMsg");
					// An empty message is skipped. A reply lacking respMsg throws, and the
					// exception is only printed.
					if (respMsg != null && !respMsg.equals(""))
					{
						Toast.makeText(activity, respMsg, Toast.LENGTH_LONG).show();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private String queryGift(NameValuePair... params)
	{
		NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(activity);
		String url = "https://pay.payment-service.example/vcoin/queryActivityGift";
		String result = null;
		try
		{
			result = networkRequestAgent.sendRequest(url, params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

}
