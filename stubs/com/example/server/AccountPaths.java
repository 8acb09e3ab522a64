/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the account paths. Password login, visitor login, the token check and the sub-account list,
 * each answering the fields that the code's responders read (VivoLoginResponder,
 * TempLoginResponder, LoginResultHandler, LoginTokenResponse, LoginTokenInfoResponder,
 * SubAccountResponder, SubAccountListResponder, SubAccountJsonPaser).
 */
package com.example.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountPaths {

    private final AccountStore store;

    AccountPaths(AccountStore store) {
        this.store = store;
    }

    void addTo(LocalServer server) {
        server.on("/v2/login", this::login);
        server.on("/v2/register/temReg", this::visitorLogin);
        server.on("/auth/user/validateToken", this::checkToken);
        server.on("/v2/main/sub/get", this::subAccounts);
    }

    /** POST account (name, phone or email), pwd (MD5 when e=1). */
    private Map<String, Object> login(Request request) {
        AccountStore.Account account = store.find(request.param("account"));
        if (account == null || !store.passwordMatches(account, request.param("pwd"), request.param("e"))) {
            return answer(400, "帐号或密码错误");
        }
        Map<String, Object> answer = loggedIn(store, account, null);
        answer.put("visitor", account.visitor ? 1 : 0);
        answer.put("isRemindUpgrade", "0");
        answer.put("isForceUpgrade", "0");
        return answer;
    }

    /**
     * POST with the device's ec and imei only. One visitor account per device: the first call
     * makes it, later calls log it in again; once it has become a full account the name is
     * answered with stat 400. A returning visitor is reminded to upgrade to a full account.
     */
    private Map<String, Object> visitorLogin(Request request) {
        String device = request.param("ec");
        if (device == null || device.isEmpty()) {
            device = request.param("imei");
        }
        AccountStore.Account account = store.visitorOf(device);
        if (account != null && !account.visitor) {
            Map<String, Object> answer = answer(400, "该游客帐号已升级，请用帐号登录");
            answer.put("name", account.name);
            return answer;
        }
        boolean returning = account != null;
        if (account == null) {
            account = store.addVisitor(device);
        }
        Map<String, Object> answer = loggedIn(store, account, null);
        answer.put("pwd", account.password);
        answer.put("isRemindUpgrade", returning ? "1" : "0");
        answer.put("isForceUpgrade", "0");
        return answer;
    }

    /** GET access_token: a token from a login or a sub-account. */
    private Map<String, Object> checkToken(Request request) {
        AccountStore.Account account = store.byToken(request.param("access_token"));
        if (account == null) {
            Map<String, Object> answer = answer(400, "登录已失效，请重新登录");
            answer.put("isOverDue", "1");
            return answer;
        }
        Map<String, Object> answer = answer(200, null);
        answer.put("isOverDue", "0");
        answer.put("sk", account.sk);
        answer.put("uid", account.openid);
        return answer;
    }

    /** GET userid with the account's token (tk) or password (pwd, MD5 when e=1). */
    private Map<String, Object> subAccounts(Request request) {
        AccountStore.Account account = store.allowed(request);
        if (account == null) {
            return answer(400, "帐号验证失败");
        }
        List<Object> subinfo = new ArrayList<>();
        for (AccountStore.Sub sub : store.subs(account)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("subid", sub.subid);
            item.put("openid", sub.openid);
            item.put("nickname", sub.nickname);
            item.put("authtoken", sub.authtoken);
            // SubUserAdapter (the sub-account list) reads it as the login time in milliseconds
            item.put("logintimedesc", String.valueOf(sub.loginTime));
            item.put("subrole", sub.role);
            item.put("sublevel", sub.level);
            subinfo.add(item);
        }
        Map<String, Object> answer = answer(200, "成功");
        answer.put("submax", AccountStore.SUB_MAX);
        answer.put("subcount", subinfo.size());
        answer.put("subinfo", subinfo);
        return answer;
    }

    /** Logs the account in (a new token) and answers stat 200 with the account as the login responders read it. */
    static Map<String, Object> loggedIn(AccountStore store, AccountStore.Account account, String msg) {
        store.login(account);
        Map<String, Object> answer = answer(200, msg);
        synchronized (store) {
            answer.put("id", account.id);
            answer.put("uuid", account.uuid);
            answer.put("openid", account.openid);
            answer.put("authtoken", account.authtoken);
            answer.put("sk", account.sk);
            answer.put("name", account.name);
            answer.put("email", account.email);
            answer.put("phonenum", account.phone);
            answer.put("hasPwdPro", account.questions.isEmpty() ? 0 : 1);
        }
        return answer;
    }

    /** stat, and msg when there is one. */
    static Map<String, Object> answer(int stat, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stat", stat);
        if (msg != null) {
            answer.put("msg", msg);
        }
        return answer;
    }
}
