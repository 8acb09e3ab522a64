/*
 * Stand-in for the QQ wallet SDK's BaseResponse: the answer IOpenApi.handleIntent hands to an
 * IOpenApiListener; QQ is absent here. retCode 0 means done; a new response starts as cancelled
 * (-1), so only a test that sets 0 sees a payment done.
 */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {

    public String apiName;
    public int retCode = -1;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
