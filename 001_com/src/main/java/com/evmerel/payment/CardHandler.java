/*
 * Handles card-payment messages for the card screen, and every message first records its what code
 * as usage data. What 0 opens the result-detection screen with the order and finishes. What 1
 * returns RESULT_OK marked "fail", and what 2 shows a toast. Other codes only record usage, and
 * any exception is printed and swallowed.
 */
package com.evmerel.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evmerel.payment.provider.PaymentUsageUtils;

final class CardHandler extends Handler {
    private CardActivity activity;

    CardHandler(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.d("cardPay", "msg=" + msg.obj);
        try{
            PaymentUsageUtils.saveUsageData(activity, "cardpay_result", msg.what + "");
            Intent intent = null;
            switch (msg.what) {
                case 0:
                    intent = new Intent(activity, DetectPayResultActivity.class);
                    intent.putExtra("orderInfo", activity.orderInfo);
                    activity.startActivity(intent);
                    activity.finish();
                break;
                case 1:
                    intent = new Intent();

                    Bundle bundle = new Bundle();
                    bundle.putString("pay_result", "fail");
                    bundle.putParcelable("orderInfo", activity.orderInfo);

                    // The result nests a Bundle under "pay_result" that holds both "pay_result"
                    // and "orderInfo", so the caller must read that bundle first.
                    intent.putExtra("pay_result",bundle);
                    activity.setResult(activity.RESULT_OK,intent);
                    activity.finish();
                break;
                case 2:
                    String error = (String)msg.obj;
                    // Only the text before the first "#" is shown: "abc#12" shows "abc", and text
                    // without "#" shows whole.
                    String[] arr = error.split("#");
                    Toast.makeText(activity, arr[0], Toast.LENGTH_LONG).show();
                break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
