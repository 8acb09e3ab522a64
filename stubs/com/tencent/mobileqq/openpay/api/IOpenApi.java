/*
 * Stand-in for the QQ wallet SDK's IOpenApi: the calls TencentPay and VivoQQPayResultActivity make
 * on it. QQ is absent here; see OpenApiFactory for what the stand-in answers.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {

    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String apiName);

    boolean execApi(PayApi api);

    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
