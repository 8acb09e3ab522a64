/*
 * Starts a QQ wallet payment from a signed JSON payload and hands the result to a static Handler.
 * startpayment and startRecharge both store the activity, order and callback, then run the
 * inherited prepareForPayment flow with paymentType 8. That flow calls doPayment with the
 * signature contents, which builds a PayApi and launches it through IOpenApi. The outcome arrives
 * later in VivoQQPayResultActivity, which reads the static appId and mTencentPayCallBack set here.
 * Failures before launch are sent to the callback as code 1 with the system error text and
 * "#9999".
 */
package com.evmerel.payment.tenpay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.payment.PaymentType;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONObject;

public class TencentPay extends PaymentType {

    private IOpenApi openApi;
    
    private String callbackScheme="";

    public TencentPay(Activity context) {
        this.context = context;
        // The helper is created with the activity given here; later start calls replace context
        // but keep this helper.
        paymentHelper = new TencentPayHelper(context);
    }

	@Override
	public void startpayment(Activity act, Handler callBack, OrderInfo orderInfo) {
        this.context=act;
        this.orderInfo=orderInfo;
        this.callback=callBack;
        // The callback is also kept in a static field so the result activity, which has no
        // reference to this instance, can reach it.
        mTencentPayCallBack=callBack;
        try {
            paymentType = 8;
            prepareForPayment();
        } catch (Exception e) {
            e.printStackTrace();
            UtilTool.handlerMessage(mTencentPayCallBack, 1, act.getResources().getString(
                    ResourceUtil.getStringId(act, "bbk_pay_sys_error"))
                    + "#9999");
        }
	}
	
	@Override
	public void startRecharge(Activity act, Handler callBack, OrderInfo orderInfo) {
		this.context=act;
		this.callback=callBack;
		mTencentPayCallBack=callBack;
	    this.orderInfo=orderInfo;
	    
		try {
		    paymentType = 8;
            prepareForPayment();
        } catch (Exception e) {
        	e.printStackTrace();
            UtilTool.handlerMessage(mTencentPayCallBack, 1, act.getResources().getString(
                    ResourceUtil.getStringId(act, "bbk_pay_sys_error"))
                    + "#9999");
        }
	}

    protected Handler payHandler = new PayResultHandler(this);

    /**
     * Shared across instances; VivoQQPayResultActivity sets it to null after it handles a
     * response.
     */
    public static Handler mTencentPayCallBack = null;

    /**
     * Stored statically so the result activity can create its IOpenApi with the same app id.
     */
    public static String appId = null;

    @Override
    public boolean doPayment(String signCts) {

        try {
        	// Built from the host package name, e.g. package com.example.game gives
        	// "qwalletcom.example.game".
        	callbackScheme="qwallet"+context.getPackageName();
            Log.d("TencentPay", "call out tenpay activity result sign received");
            // signCts must be JSON with appId, tokenId, pubAcc, pubAccHint, nonce, a long
            // timeStamp, bargainorId, sigType and sig; a missing key throws and ends in the
            // "#9999" error.
            JSONObject json = new JSONObject(signCts);

            PayApi api = new PayApi();
            api.appId = json
                    .getString("appId");
            appId = api.appId;
            // openApi has to exist before the two checks below, since both call methods on it.
            this.openApi = OpenApiFactory.getInstance(context, appId);
            if (!IsMqqInstalled()) {
                Toast.makeText(
                        context,
                        ResourceUtil.getStringId(context.getApplication(), "bbk_no_installed_qq"),
                        Toast.LENGTH_LONG).show();
                return false;
            }
            if (!IsMqqSupportPay()) {
                Toast.makeText(
                        context,
                        ResourceUtil.getStringId(context.getApplication(), "bbk_no_supportpay_qq"),
                        Toast.LENGTH_LONG).show();
                return false;
            }
            api.serialNumber = this.orderInfo.getRechargeOrderNumber();
            
            Log.d("TencentPay", "call out tenpay activity result callbackScheme=" + this.callbackScheme);
            api.callbackScheme = this.callbackScheme;
            api.tokenId = json.getString("tokenId");
            // An empty tokenId only shows a toast; the request is still filled in and checked.
            if (TextUtils.isEmpty(api.tokenId)) {
                Toast.makeText(context,
                        "tokenId is null.", Toast.LENGTH_LONG)
                        .show();
            }
            api.pubAcc = json.getString("pubAcc");
            api.pubAccHint = json.getString("pubAccHint");
            api.nonce = json.getString("nonce");
            api.timeStamp = json
                    .getLong("timeStamp");
            api.bargainorId = json.getString("bargainorId");
            api.sigType = json.getString("sigType");
            api.sig = json
                    .getString("sig");
            Log.d("TencentPay", "call out tenpay  api.checkParams()=" + api.checkParams());
            // When checkParams fails, nothing is launched and no message goes to the callback.
            if (api.checkParams()) {
                // 调起支付
                openApi.execApi(api);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilTool.handlerMessage(mTencentPayCallBack, 1, context.getResources()
                            .getString(
                                    ResourceUtil.getStringId(context, "bbk_pay_sys_error"))
                            + "#9999");
            return false;
        }
        // Every path returns false; a result comes only asynchronously through the result
        // activity.
        return false;

    }

    /**
     * Valid only after doPayment has assigned openApi.
     */
    public boolean IsMqqInstalled() {
        return this.openApi.isMobileQQInstalled();
    }

    public boolean IsMqqSupportPay() {
        return this.openApi.isMobileQQSupportApi("pay");
    }
}
