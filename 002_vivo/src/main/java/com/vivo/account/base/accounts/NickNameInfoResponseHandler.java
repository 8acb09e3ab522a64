/*
 * Closes the nickname-info connection and only logs the status and body; nothing is parsed or
 * passed on.
 */
package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class NickNameInfoResponseHandler implements HttpResponedSDK {
    /**
     * The manager is not stored.
     */
    NickNameInfoResponseHandler(VivoAccountManager manager) {
    }

    NickNameInfoResponseHandler(VivoAccountManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void respond(HttpConnectSDK connect, Object tag, int connStatus, String response) {
        connect.disconnect();
        // The unchecked cast requires appContext to be an Activity; any other context throws
        // ClassCastException here.
        if (((Activity) VivoAccountManager.appContext).isFinishing()) {
            Log.d("VivoAccountManager", "Finishing");
        } else {
            Log.d("VivoAccountManager", "connStatus=" + connStatus + ", GetNickNameInfoRegisteResponed.in=" + response);
        }
    }
}
