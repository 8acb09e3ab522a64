/*
 * Stand-in for the QQ wallet SDK's PayApi: the signed payment request TencentPay fills in from the
 * server's answer and hands to IOpenApi.execApi; QQ is absent here. checkParams tells whether
 * every field a payment needs is there.
 */
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

public class PayApi {

    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sigType;
    public String sig;

    /** True when the ids, token, nonce, time and signature are all set; the public account is optional. */
    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(serialNumber)
                && !TextUtils.isEmpty(callbackScheme) && !TextUtils.isEmpty(tokenId)
                && !TextUtils.isEmpty(nonce) && timeStamp > 0
                && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sigType)
                && !TextUtils.isEmpty(sig);
    }
}
