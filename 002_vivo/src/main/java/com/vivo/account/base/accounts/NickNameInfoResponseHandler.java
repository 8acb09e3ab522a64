package com.vivo.account.base.accounts;

import android.app.Activity;
import android.util.Log;

import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

final class NickNameInfoResponseHandler implements HttpResponedSDK {
    NickNameInfoResponseHandler(VivoAccountManager paramVivoAccountManager) {
    }

    NickNameInfoResponseHandler(VivoAccountManager paramVivoAccountManager, byte paramByte) {
        this(paramVivoAccountManager);
    }

    @Override
    public final void respond(HttpConnectSDK paramHttpConnect, Object paramObject, int paramInt, String paramString) {
        // The connection is closed first, so it is released even when the activity is finishing.
        paramHttpConnect.disconnect();
        // Casting appContext to Activity assumes it holds an Activity; any other Context throws
        // ClassCastException.
        if (((Activity) VivoAccountManager.appContext).isFinishing()) {
            Log.d("VivoAccountManager", "Finishing");
        } else {
            Log.d("VivoAccountManager", "connStatus=" + paramInt + ", GetNickNameInfoRegisteResponed.in=" + paramString);
        }
    }
}
