/*
 * Stand-in for the QQ wallet SDK's PayResponse: the answer to a payment request, with the order's
 * serial number; QQ is absent here, so only a test builds one (and hands it in with
 * OpenApiFactory.setPendingResponse). It starts as cancelled, like every BaseResponse.
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {

    public String serialNumber;
}
