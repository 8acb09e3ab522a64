/*
 * Stand-in for the WeChat SDK's WXAPIFactory: billing through WeChat, which is absent here. The
 * IWXAPI it makes says WeChat is not installed, registers nothing and sends no request, so no
 * payment is ever made; handleIntent hands the handler the response a test set with
 * setPendingResp (once), and otherwise reports that the intent carried nothing for it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static BaseResp pendingResp;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Ignores context and appId; unlike the WeChat SDK, the API returned never sees WeChat
        // installed.
        return new AbsentWXAPI();
    }

    /** For tests only: the response the next handleIntent hands to its handler. */
    public static synchronized void setPendingResp(BaseResp resp) {
        pendingResp = resp;
    }

    private static synchronized BaseResp takePendingResp() {
        BaseResp resp = pendingResp;
        pendingResp = null;
        return resp;
    }

    /** The API of a phone without WeChat. */
    private static final class AbsentWXAPI implements IWXAPI {
        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // The intent is ignored, unlike the SDK, which reads the response from it.
            BaseResp resp = takePendingResp();
            if (resp == null || handler == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
