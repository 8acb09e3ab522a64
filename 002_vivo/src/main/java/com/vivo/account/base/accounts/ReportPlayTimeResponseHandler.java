package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class ReportPlayTimeResponseHandler implements HttpResponedSDK {
    ReportPlayTimeResponseHandler(VivoAccountManager paramVivoAccountManager) {
    }

    ReportPlayTimeResponseHandler(VivoAccountManager paramVivoAccountManager, byte paramByte) {
        this(paramVivoAccountManager);
    }

    @Override
    public final void respond(HttpConnectSDK paramHttpConnect, Object paramObject, int paramInt, String paramString) {
        // The connection is closed before any other step, so it is released even when the activity
        // is finishing and nothing else is done.
        paramHttpConnect.disconnect();
        // The result is skipped only when appContext is an Activity that is finishing.
        if (VivoAccountManager.appContext instanceof Activity
                && ((Activity) VivoAccountManager.appContext).isFinishing()) {
            Log.d("VivoAccountManager", "Finishing");
        } else {
            Log.d("VivoAccountManager", "connStatus=" + paramInt + ", GetreportPlayTimeResponed.in=" + paramString);
        }
    }
}
