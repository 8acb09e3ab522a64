/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the login's plug-in check. GetUserInfoManager asks whether this player has already used the
 * plug-in app (activate, which makes the login offer the plug-in again) and whether the plug-in's
 * update is forced; both are this stand-in's state, false until a test's own call sets them. The
 * plug-in's version query (/upapk/apk/query with appName PLUGIN; the payment side's own update check
 * sends the game's package) is handed here by PaymentPaths: no update until a test's own call offers one.
 */
package com.example.server;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class LoginPaths {

    private static final Map<LocalServer, LoginPaths> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** The plug-in app's package, as the login's plug-in checks send it in appName. */
    static final String PLUGIN = "com.vivo.sdkplugin";

    private boolean activated;
    private boolean forceUpdate;
    private int updateLevel;

    /** The login side of a server, for a test's own calls. */
    public static LoginPaths of(LocalServer server) {
        return OF.get(server);
    }

    void addTo(LocalServer server) {
        OF.put(server, this);
        // GET appName, verCode, imei, model, p_n
        server.on("/usrsys/sdk/isactivate", this::isActivate);
    }

    /** The player has used the plug-in app; forced: its update must be installed to log in. */
    public synchronized void setPluginUser(boolean activated, boolean forceUpdate) {
        this.activated = activated;
        this.forceUpdate = forceUpdate;
    }

    /** A newer plug-in offered at this level (1 remind, 3 forced); 0: none. */
    public synchronized void setPluginUpdate(int level) {
        updateLevel = level;
    }

    /** The answer to the plug-in's version query (GET appName, verCode, flag, ...); the login reads the level. */
    synchronized Map<String, Object> pluginUpdate() {
        Map<String, Object> answer = AccountPaths.answer(updateLevel == 0 ? 200 : 210, null);
        if (updateLevel != 0) {
            answer.put("level", updateLevel);
        }
        return answer;
    }

    private synchronized Map<String, Object> isActivate(Request request) {
        if (request.param("appName") == null || request.param("p_n") == null) {
            return AccountPaths.answer(400, "参数错误");
        }
        Map<String, Object> answer = AccountPaths.answer(200, null);
        answer.put("activate", activated);
        answer.put("forceUpdate", forceUpdate);
        return answer;
    }
}
