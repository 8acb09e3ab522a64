/*
 * Asks the server for current promotional activities and, on a success code, opens
 * PaymentActionActivity with the raw reply. Either constructor stores the context, app id and user
 * id and at once calls actionDetailsPairs, which builds the form parameters and starts
 * InitialActionDetailsTask. The task posts them in the background and, back on the main thread,
 * copies payment settings from the reply into static OrderInfo fields before launching the
 * activity. Failures are logged and swallowed, so a failed request or unparsable reply simply
 * shows nothing.
 */
package com.evmerel.payment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.payment.VivoPaymentManager;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentActionDetailsInit {

	static final String PAYTAGSDK = "PaymentActionDetailsInitSDK";
	private static final String VERSION = "1.2.0";
	static final String RESPSUCCEE = "200";
	/**
	 * A second success code; the activity is launched for it too, but PaymentActionActivity reads
	 * items only for 200, so with 201 it finishes without showing a dialog.
	 */
	static final String RESPDUCCEE = "201";
	static final String URL_QUERYACTIVITY = "https://pay.payment-host.example/vcoin/queryActivity";
	
	Context context;
	private String userUid;
	String uid;
	String appId;
	
	/**
	 * This constructor sets userUid, which is sent to the server, and uid, which the launched
	 * activity gets as the "uid" extra.
	 */
	public PaymentActionDetailsInit(Context context, String appId, String userUid) {
		this.context = context;
		this.appId = appId;
		this.userUid = userUid;
		this.uid = userUid;
		// Exceptions from building or starting the request are caught here, so they do not escape
		// the constructor.
		try {
			actionDetailsPairs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * This constructor sets uid for the intent and userUid for the request's "uid" parameter;
	 * the boolean is not read.
	 */
	public PaymentActionDetailsInit(Context context, String appId, String uid,boolean Style) {
		this.context = context;
		this.appId = appId;
		this.uid = uid;
		this.userUid = uid;
		try {
			actionDetailsPairs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void actionDetailsPairs() {//活动初始化
		DeviceInfo deviceInfo = new DeviceInfo(context);
		List<NameValuePair> nameValuePairs = null;
		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("version", VERSION));
			nameValuePairs.add(new BasicNameValuePair("appId", appId));
			nameValuePairs.add(new BasicNameValuePair("model", deviceInfo.getDeviceModel()));
			nameValuePairs.add(new BasicNameValuePair("imei", deviceInfo.getDeviceId()));
			nameValuePairs.add(new BasicNameValuePair("packageName", context.getPackageName()));
			BBKAccountManager pakManager = new BBKAccountManager(context);
			boolean PkgSwitch = pakManager.getApkPluginStarted();
			
			// origin is 1 only when the plugin APK is present and its plugin flag is on; the same
			// test in onPostExecute chooses which activity to launch.
			if(VivoPaymentManager.checkIfAPKExits(context) && PkgSwitch){ //原始包
				Log.d(PAYTAGSDK, "origin apk");
				nameValuePairs.add(new BasicNameValuePair("origin", 1+""));
			} else {
				nameValuePairs.add(new BasicNameValuePair("origin", 0+""));
			}
			nameValuePairs.add(new BasicNameValuePair("uid", userUid));

			NameValuePair[] NameValuePair = nameValuePairs.toArray(new NameValuePair[nameValuePairs.size()]);
			// The parameters, device id included, are written to the log only when
			// OrderInfo.logOnOff is set.
			if(OrderInfo.logOnOff) {
				for(int i=0;i<NameValuePair.length;i++){
						Log.e(PAYTAGSDK, "---------------nameValuePairs"+i+"="+NameValuePair[i]);
				}
			}
			
			InitialActionDetailsTask mInitActionDetailsTask = new InitialActionDetailsTask(PaymentActionDetailsInit.this);
			mInitActionDetailsTask.execute(NameValuePair);
		} catch (Exception e) {
			Log.e(PAYTAGSDK, "send initial payment failed,error="+e.getMessage());
			e.printStackTrace();
			// Rethrown after logging; both constructors catch it.
			throw e;
		}
	}

	public static class InitialActionDetailsTask extends AsyncTask<NameValuePair, Void, String> {
		
		private PaymentActionDetailsInit actionDetailsInit;

		protected InitialActionDetailsTask(PaymentActionDetailsInit actionDetailsInit) {
			this.actionDetailsInit = actionDetailsInit;
		}

		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(NameValuePair... nameValuePairs) {
			String result = null;
			long startRequestTime;
			long finishRequestTime;
			NetworkRequestAgent agent = new NetworkRequestAgent(actionDetailsInit.context);
			String requestUrl = URL_QUERYACTIVITY;//活动分段地址
			try {
				startRequestTime = System.currentTimeMillis();
				// Runs off the main thread; any exception leaves result null, which onPostExecute
				// treats as no reply.
				result = agent.sendRequest(requestUrl, nameValuePairs);
				finishRequestTime = System.currentTimeMillis();
				Log.d(PAYTAGSDK,"time="+(finishRequestTime-startRequestTime));
				Log.e(PAYTAGSDK, "---------------doInBackground11=="+result);
			} catch (Exception ee) {
				Log.e(PAYTAGSDK, "-------doInBackground=="+result);
				ee.printStackTrace();
			} 
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// onPostExecute runs on the main thread, so the startActivity below is issued from
				// there.
				if(result == null) return;
				JSONObject mJsonObject = new JSONObject(result);
				String respCode = mJsonObject.getString("respCode");
				
				// A separate try so a reply missing these keys still reaches the launch step; keys
				// read before the missing one keep their new values.
				try {//V币送于普通用户，支付通道控制，自定义服务电话
					OrderInfo.vcoineventpoint = mJsonObject.getBoolean("vcoineventpoint");
					OrderInfo.payChannel = mJsonObject.getString("payChannels");
					OrderInfo.custService = mJsonObject.getString("custService");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if(RESPSUCCEE.equals(respCode) || RESPDUCCEE.equals(respCode)) {
					Intent intent = null;
					BBKAccountManager pakManager = new BBKAccountManager(actionDetailsInit.context);
					boolean PkgSwitch = pakManager.getApkPluginStarted();
					// In the origin case the activity is named by an explicit component in the
					// plugin package; otherwise the class bundled with this app is used.
					if(VivoPaymentManager.checkIfAPKExits(actionDetailsInit.context) && PkgSwitch){ //原始包
						intent = new Intent();
						intent.setComponent(new ComponentName("com.vivo.sdkplugin", "com.evmerel.payment.PaymentActionActivity"));
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context
						// is not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						intent = new Intent(actionDetailsInit.context, PaymentActionActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// The whole reply is passed on; the activity parses it again to pick an item
					// and to set OrderInfo once more.
					intent.putExtra("actionRecord", result);
					intent.putExtra("appId", actionDetailsInit.appId);
					intent.putExtra("uid", actionDetailsInit.uid);
					actionDetailsInit.context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
