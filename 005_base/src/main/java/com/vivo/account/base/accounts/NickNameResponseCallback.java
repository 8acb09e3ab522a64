/*
 * HTTP callback for the role report posted by VivoAccountManager.getreportRoleInfo. It closes the
 * connection, returns early when the shared appContext activity is finishing, and otherwise only
 * logs the status and body.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class NickNameResponseCallback implements HttpResponedSDK {

    NickNameResponseCallback(VivoAccountManager mGetSdkInfoManager) {
    }

    @Override
    public final void respond(HttpConnectSDK httpSDK, Object recallHandler,
            int connStatus, String in) {
        // Disconnecting first releases the connection on both paths, including the early return.
        httpSDK.disconnect();

        if (((Activity) VivoAccountManager.appContext).isFinishing()) {

            Log.d("VivoAccountManager", "Finishing");
            return;
        }

        Log.d("VivoAccountManager", "connStatus=" + connStatus
                + ", GetNickNameInfoRegisteResponed.in=" + in);
    }
}
