/*
 * Stand-in for the QQ wallet SDK's OpenApiFactory: billing through QQ, which is absent here. The
 * IOpenApi it makes says QQ is not installed and supports no API, and executes no request, so no
 * payment is ever made; handleIntent hands the listener the response a test set with
 * setPendingResponse (once), and otherwise reports that the intent carried nothing for it.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {

    private static BaseResponse pendingResponse;

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        // Ignores context and appId; unlike the QQ wallet SDK, the API returned never sees QQ
        // installed.
        return new AbsentOpenApi();
    }

    /** For tests only: the response the next handleIntent hands to its listener. */
    public static synchronized void setPendingResponse(BaseResponse response) {
        pendingResponse = response;
    }

    private static synchronized BaseResponse takePendingResponse() {
        BaseResponse response = pendingResponse;
        pendingResponse = null;
        return response;
    }

    /** The API of a phone without QQ. */
    private static final class AbsentOpenApi implements IOpenApi {
        @Override
        public boolean isMobileQQInstalled() {
            return false;
        }

        @Override
        public boolean isMobileQQSupportApi(String apiName) {
            return false;
        }

        @Override
        public boolean execApi(PayApi api) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IOpenApiListener listener) {
            // The intent is ignored, unlike the SDK, which reads the response from it.
            BaseResponse response = takePendingResponse();
            if (response == null || listener == null) {
                return false;
            }
            listener.onOpenResponse(response);
            return true;
        }
    }
}
