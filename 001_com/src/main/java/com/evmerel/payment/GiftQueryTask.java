/*
 * Posts the given name-value pairs to the gift query endpoint in the background. Back on the UI
 * thread, it shows the reply's message as a long toast.
 */
package com.evmerel.payment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evmerel.payment.network.NetworkRequestAgent;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

final class GiftQueryTask extends AsyncTask
{
	private DetectPayResultActivity activity;

	private GiftQueryTask(DetectPayResultActivity activity)
	{
		this.activity = activity;
	}

	GiftQueryTask(DetectPayResultActivity activity, byte unused)
	{
		this(activity);
	}

	protected void onPreExecute()
	{
	}

	protected Object doInBackground(Object[] params)
	{
		// The array handed to execute must itself be a NameValuePair[]. An Object[] holding pairs
		// fails this cast.
		return queryGift((NameValuePair[]) params);
	}

	protected void onPostExecute(Object result)
	{
		String str = (String) result;
		// A null result means sendRequest threw or returned null, and nothing is shown.
		if (str != null)
		{
			String respCode = null;
			try
			{
				JSONObject json = new JSONObject(str);
				respCode = json.getString("respCode");

				// Only code 200 with a non-empty respMsg produces a toast. Other codes and
				// malformed JSON show nothing.
				if ("200".equals(respCode))
				{
					String respMsg = json.getString("respMsg");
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
