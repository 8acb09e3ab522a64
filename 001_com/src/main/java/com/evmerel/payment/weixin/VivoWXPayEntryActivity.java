/*
 * Receives WeChat SDK callback intents after a payment. The activity shows a popup layout, builds
 * an IWXAPI with the app id that WinxinPay keeps in its static mCpAppid, and passes each incoming
 * intent to the SDK, which then calls onReq or onResp. For a pay response it turns the SDK error
 * code into a Message, sends it once through the static WinxinPay.mWeiXingCallBack handler, clears
 * that handler and finishes.
 */
package com.evmerel.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evmerel.payment.util.ResourceUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class VivoWXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI wxApi;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(ResourceUtil.getLayoutId(this.getApplication(), "bbk_popwin"));
		Log.d("VivoWXPayEntryActivity", "=======onCreate ================= "+WinxinPay.mCpAppid);
		// WinxinPay.doPayment sets mCpAppid before it sends the pay request, so the id used here
		// matches the request.
		wxApi = WXAPIFactory.createWXAPI(this, WinxinPay.mCpAppid);
		wxApi.handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the latest SDK intent when the running activity
		// is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("VivoWXPayEntryActivity", "onReq, errCode = " + req);
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("VivoWXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode+",resp.getType() = "+resp.getType());
			// 5: response type of a WeChat payment
			if(resp.getType() == 5){
				
				Message msg = new Message();
				// Each SDK result code maps to a what value: 0 gives 0, -1 gives 1 with a failure
				// text from resources, and -2 gives 2. Any other code also gives 2 but sets no
				// obj.
				switch (resp.errCode) {
				case 0:
					msg.what = 0;
					msg.obj="支付成功#9000";
					break;
				case -1:
					msg.what = 1;
					msg.obj = this.getString(ResourceUtil.getStringId(VivoWXPayEntryActivity.this.getApplication(), "bbk_wx_failed"))+"#6000";
					break;
				case -2:
					msg.what = 2;
					msg.obj="#6001";
					break;
				default:
					msg.what = 2;
					break;
				}
				if(WinxinPay.mWeiXingCallBack != null){
					WinxinPay.mWeiXingCallBack.sendMessage(msg);
					// Clearing the handler means each payment reports at most once. A second pay
					// response only logs the error below.
					WinxinPay.mWeiXingCallBack = null;
				}else{
					Log.e("VivoWXPayEntryActivity", "error, WinxinPay.mWeiXingCallBack is null");
				}
				this.finish();
			}
	}
}
