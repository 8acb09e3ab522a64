/*
 * Closes the play-time report connection and logs the status and body, with nothing parsed or sent
 * on; a short note replaces that log while the app's activity is finishing.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class ReportPlayTimeResponseHandler implements HttpResponedSDK {
    /**
     * No reference to the manager is kept; the handler needs only the static appContext.
     */
    ReportPlayTimeResponseHandler(VivoAccountManager manager) {
    }

    ReportPlayTimeResponseHandler(VivoAccountManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void respond(HttpConnectSDK connect, Object tag, int connStatus, String response) {
        connect.disconnect();
        // The result is skipped only when appContext is an Activity that is finishing.
        if (VivoAccountManager.appContext instanceof Activity
                && ((Activity) VivoAccountManager.appContext).isFinishing()) {
            Log.d("VivoAccountManager", "Finishing");
        } else {
            Log.d("VivoAccountManager", "connStatus=" + connStatus + ", GetreportPlayTimeResponed.in=" + response);
        }
    }
}
