/*
 * HTTP callback for the play-time report posted by VivoAccountManager.getreportPlayTimeInfo. It
 * releases the connection, then logs the status and body unless appContext is a finishing
 * Activity. The reply is never parsed, so nothing else depends on its content.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class PlayTimeResponseCallback implements HttpResponedSDK {

    PlayTimeResponseCallback(VivoAccountManager mGetSdkInfoManager) {
    }

    @Override
    public final void respond(HttpConnectSDK httpSDK, Object recallHandler,
            int connStatus, String in) {
        httpSDK.disconnect();

        // When appContext is an Activity, the result
        // is skipped once that activity is finishing.
        if (VivoAccountManager.appContext instanceof Activity
                && ((Activity) VivoAccountManager.appContext).isFinishing()) {

            Log.d("VivoAccountManager", "Finishing");
            return;
        }

        Log.d("VivoAccountManager", "connStatus=" + connStatus
                + ", GetreportPlayTimeResponed.in=" + in);
    }
}
