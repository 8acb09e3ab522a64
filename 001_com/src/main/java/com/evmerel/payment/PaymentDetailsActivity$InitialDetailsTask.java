package com.evmerel.payment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.evmerel.payment.network.NetworkRequestAgent;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PaymentDetailsActivity$InitialDetailsTask extends
		AsyncTask<NameValuePair, Void, String> {

	protected PaymentDetailsActivity$InitialDetailsTask(
			PaymentDetailsActivity paymentDetailsActivity) {
		super();
		activity = paymentDetailsActivity;
	}

	protected void onPreExecute() {
	}

	protected String doInBackground(NameValuePair errortype[]) {
		String result = null;
		NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(
				activity);
		String pay_details_url = "https://pay.example/vcoin/queryActivityDetail";
		try {
			result = networkRequestAgent.sendRequest(pay_details_url,
					errortype);
			Log.e("PaymentDetailsActivity", "----------1-----doInBackground=="
					+ result);
		} catch (Exception e) {
			Log.e("PaymentDetailsActivity", "----------2-----doInBackground=="
					+ result);
			e.printStackTrace();
		}
		return result;
	}

	protected void onPostExecute(String results) {
		try {
			if (results == null) {
				activity.progressView.setVisibility(View.GONE);
				return;
			}
			JSONObject orderJson = new JSONObject(results);
			String resp_code = orderJson.getString("respCode");
			Log.d("PaymentDetailsActivity", (new StringBuilder("onPostExecute result="))
					.append(results).toString());
			if ("200".equals(resp_code)) {
				String isUrl = orderJson.getString("isUrl");// 1 is url;0
				// is content
				String detail = orderJson.getString("detail");
				if (isUrl.equals("0")) {
					activity.contentView.getSettings().setDefaultTextEncodingName(
							"utf-8");
					activity.contentView.loadDataWithBaseURL(null,
							detail, "text/html", "UTF-8", null);
				} else if (isUrl.equals("1")) {
					WebSettings webSettings = activity.contentView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					activity.contentView.loadUrl(detail);
				}
				Log.d("PaymentDetailsActivity",
						"mProtocalContentView.loadDataWithBaseURL");
			} else {
				activity.progressView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private PaymentDetailsActivity activity;

}
