/*
 * Receives Tenpay results as message 3 whose obj is a JSON string, and turns them into the
 * callback protocol used by TencentPay. ResultChecker.checkTenPayResult decides success. On
 * success the same Message is relayed with what set to 0. Otherwise code 1 is sent with the cancel
 * text followed by "#" and the statusCode. Exceptions such as bad JSON are printed and nothing is
 * sent.
 */
package com.evmerel.payment.tenpay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evmerel.payment.alipay.ResultChecker;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import org.json.JSONObject;

final class PayResultHandler extends Handler {
	

	private TencentPay payment;
	
    PayResultHandler(TencentPay payment) {
		this.payment = payment;
	}

    public final void handleMessage(Message msg) {
        String obj = "";
        try{
        	switch (msg.what) {
            case 3:
                obj = (String) msg.obj;
                Log.d("TencentPay", "tenpay result=" + obj);
                JSONObject json = new JSONObject(obj);
                // getString throws when statusCode is absent, so such a result reaches the catch
                // and the callback hears nothing.
                String status = json.getString("statusCode");
                ResultChecker resultChecker = new ResultChecker(null);
                boolean isSuccess = resultChecker.checkTenPayResult(obj);
                if (isSuccess) {
                    // The Message is reused, so obj still holds the raw JSON string when the
                    // callback receives it.
                    msg.what = 0;
                    TencentPay.mTencentPayCallBack.handleMessage(msg);
                } else {
                    UtilTool.handlerMessage(TencentPay.mTencentPayCallBack, 1, payment.context.getResources()
                            .getString(
                                    ResourceUtil.getStringId(payment.context, "bbk_pay_cancel"))
                            + "#" + status);
                }
                break;
            default:
                break;
        	}
            super.handleMessage(msg);
        }catch(Exception e){
        	e.printStackTrace();
        }
    };
}
