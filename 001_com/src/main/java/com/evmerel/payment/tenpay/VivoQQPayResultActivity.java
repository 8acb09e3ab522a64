/*
 * Receives the result intent from QQ wallet and forwards the payment outcome to
 * TencentPay.mTencentPayCallBack. The IOpenApi is created with the appId stored by
 * TencentPay.doPayment, and handleIntent passes the intent on to onOpenResponse. Success becomes
 * code 0 with text ending "#9000", and failure becomes code 1 with the cancel text and "#6001".
 * After any non-null response the static callback is cleared, so later responses reach nobody. The
 * activity finishes right after handling its first intent.
 */
package com.evmerel.payment.tenpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class VivoQQPayResultActivity extends Activity implements IOpenApiListener {

    private IOpenApi openApi;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_popwin"));
        openApi = OpenApiFactory.getInstance(this,
                TencentPay.appId);
        if (openApi != null) {
            openApi.handleIntent(getIntent(), this);
        }
        // finish is called in onCreate itself, so the activity only handles the intent and does
        // not stay open.
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent returning the newest result.
        setIntent(intent);
        if (openApi != null) {
            openApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        Log.d("VivoQQPayResultActivity", "=======onCreate==call back tenpay response =" + response);
        // A null response returns before the static callback is cleared, so it stays set.
        if (response == null) {
            return;
        }
        String msg = "response is not PayResponse.";
        // Any other response type leaves msg as the default text and sends nothing, but still
        // clears the callback below.
        if (response instanceof PayResponse) {
            PayResponse geResponse = (PayResponse) response;
            msg = " apiName:" + geResponse.apiName + " serialnumber:" + geResponse.serialNumber
                    + " isSucess:" + geResponse.isSuccess() + " retCode:" + geResponse.retCode
                    + " retMsg:" + geResponse.retMsg;
            Log.d("VivoQQPayResultActivity", "=======onOpenResponse==call back tenpay message11 =" + msg + ","
                    + geResponse.isSuccess());
            Message message = new Message();
            if (geResponse.isSuccess()) {
                message.what = 0;
                message.obj = "支付成功#9000";
                // Nothing is sent if the callback was already cleared by an earlier response.
                if (TencentPay.mTencentPayCallBack != null) {
                    TencentPay.mTencentPayCallBack.sendMessage(message);
                }
            } else {
                UtilTool.handlerMessage(TencentPay.mTencentPayCallBack, 1,
                        getResources().getString(
                                ResourceUtil.getStringId(this, "bbk_pay_cancel"))
                                + "#6001");
            }
            Log.d("VivoQQPayResultActivity", "=======onOpenResponse==call back tenpay message22 =" + msg);
        }
        TencentPay.mTencentPayCallBack = null;
        Log.d("VivoQQPayResultActivity", "=======onCreate==call back tenpay message =" + msg);
    }

}
