/*
 * Starts a WeChat payment. startpayment and startRecharge store the activity, order and result
 * handler, copy that handler into the static mWeiXingCallBack, set paymentType 7 and call the
 * inherited prepareForPayment. doPayment takes the signed order as a JSON string, builds a PayReq
 * from its fields, stores the app id in mCpAppid and sends the request through IWXAPI.
 * VivoWXPayEntryActivity later reads both statics, so they must be set before WeChat answers.
 */
package com.evmerel.payment.weixin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentType;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WinxinPay extends PaymentType{
    /**
     * Static so the entry activity, which holds no reference to this object, can build its IWXAPI
     * with the same app id.
     */
    public static String mCpAppid;
    private IWXAPI wxApi;
    /**
     * Shared with the entry activity, which sends one result Message to it and then sets it to
     * null.
     */
    public static Handler mWeiXingCallBack ;

    public WinxinPay(Activity context) {
    	this.context = context;
    	paymentHelper = new WeixinPayHelper(context);
    }
    
    
    @Override
	public void startpayment(Activity context,Handler paymentCallback,OrderInfo OrderInfoParams){
		this.context=context;
		this.orderInfo=OrderInfoParams;
		this.callback=paymentCallback;
		// Assigning through this still writes the single static field that the entry activity
		// reads.
		this.mWeiXingCallBack = paymentCallback;
		try{
			paymentType = 7;
			prepareForPayment();
		}catch(Exception e){
			e.printStackTrace();
			// If setup fails before anything is sent, the caller's handler gets what 1 with the
			// system-error text followed by #9999.
			UtilTool.handlerMessage(paymentCallback, 1, context.getResources().getString(ResourceUtil.getStringId(context, "bbk_pay_sys_error"))+"#9999");
		}
	}

	@Override
    public boolean doPayment(String sign){ 
    	Log.d("WinxinPay", "***********onPostExecute result signParams===========" + sign);
		boolean success = false;
		try {
			JSONObject returnjObj = new JSONObject(sign);
			
			// Created with a null app id. The real id is registered below once it has been read
			// from the JSON.
			wxApi = WXAPIFactory.createWXAPI(context, null);
			Log.d("WinxinPay", "***********api.isWXAppInstalled()=" + wxApi.isWXAppInstalled());
			if(!wxApi.isWXAppInstalled()){
				Toast.makeText(context, "请先安装微信功能", Toast.LENGTH_LONG).show();
				// When WeChat is missing, the method returns false and shows only a toast. No
				// message is sent to the callback.
				return false;
			}
			PayReq req = new PayReq();
			req.appId = returnjObj.getString("appid");
			this.mCpAppid = req.appId;
			req.partnerId = returnjObj.getString("partnerid");
			req.prepayId = returnjObj.getString("prepayid");
			req.nonceStr = returnjObj.getString("noncestr");
			req.timeStamp = returnjObj.getString("timestamp");
			req.packageValue = returnjObj.getString("package");
			req.sign = returnjObj.getString("sign");
			// registerApp has to come before sendReq. success ends up holding sendReq's result.
			success = wxApi.registerApp(req.appId);
			success = wxApi.sendReq(req);
			Log.d("WinxinPay", "调起支付的package串：" + success);
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 1, context.getResources().getString(ResourceUtil.getStringId(context, "bbk_pay_sys_error"))+"#9999");
		}
		return success;
    }

    @Override
    public void startRecharge(Activity context,Handler paymentCallback,OrderInfo OrderInfoParams){
    	this.context = context;
    	callback = paymentCallback;
    	mWeiXingCallBack = paymentCallback;
    	orderInfo=OrderInfoParams;
    	try{
			paymentType = 7;
			prepareForPayment();
		}catch(Exception e){
			e.printStackTrace();
			UtilTool.handlerMessage(paymentCallback, 1, context.getResources().getString(ResourceUtil.getStringId(context, "bbk_pay_sys_error"))+"#9999");
		}
    	
    }




	
}
