/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the usrsys report paths. Each report is kept by LocalServer (received(path)) and answered with
 * the stat that its responder reads; a role report also sets the sub-account's role and level.
 */
package com.example.server;

import java.util.Map;

final class ReportPaths {

    private final AccountStore store;

    ReportPaths(AccountStore store) {
        this.store = store;
    }

    void addTo(LocalServer server) {
        // GET model, imei, e_t, p_n, verCode (first login adds openid, subopenid)
        server.on("/usrsys/reportActivate", this::report);
        server.on("/usrsys/reportFirstLogin", this::report);
        // POST openid, subopenid, model, imei, time, p_n, verCode, s_t, e_t
        server.on("/usrsys/reportPlayTime", this::report);
        // POST openid, subopenid, roleid, level, roleName, serviceArea, serviceAreaName, ...
        server.on("/usrsys/reportRole", this::role);
        // POST a gzip-compressed JSON array of the stored SDK events (Request.text())
        server.on("/usrsys/reportUsrsys", this::events);
    }

    private Map<String, Object> report(Request request) {
        return AccountPaths.answer(200, null);
    }

    private Map<String, Object> role(Request request) {
        store.setRole(request.param("subopenid"), request.param("roleName"), request.param("level"));
        return AccountPaths.answer(200, null);
    }

    private Map<String, Object> events(Request request) {
        String events = request.text().trim();
        if (!events.startsWith("[") || !events.endsWith("]")) {
            return AccountPaths.answer(400, "数据格式错误");
        }
        return AccountPaths.answer(200, null);
    }
}
