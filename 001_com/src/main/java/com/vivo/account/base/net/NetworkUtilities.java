/*
 * Reduces the active network to one of three int codes. Callers compare the result with
 * CONNECTION_TYPE_NULL (0) to refuse network work while offline.
 */
package com.vivo.account.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells which kind of network the device is connected to.
 */
public class NetworkUtilities {

    public static final int CONNECTION_TYPE_NULL = 0;
    public static final int CONNECTION_TYPE_MOBILE = 1;
    public static final int CONNECTION_TYPE_WIFI = 2;

    /**
     * @return CONNECTION_TYPE_NULL with no connected network, CONNECTION_TYPE_WIFI on wifi,
     *         CONNECTION_TYPE_MOBILE on any other connected network
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system returns no ConnectivityManager, the result is "no network" rather than an
        // exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting, or has dropped, also reports
        // CONNECTION_TYPE_NULL.
        if (info == null || !info.isConnected()) {
            return CONNECTION_TYPE_NULL;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? CONNECTION_TYPE_WIFI
                : CONNECTION_TYPE_MOBILE;
    }
}
