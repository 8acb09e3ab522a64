/*
 * Stand-in for the QQ wallet SDK's IOpenApiListener: what IOpenApi.handleIntent reports to;
 * VivoQQPayResultActivity implements it. QQ is absent here.
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {

    void onOpenResponse(BaseResponse response);
}
