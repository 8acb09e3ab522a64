/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the registration paths. A code "sent" to a phone or e-mail (AccountStore.sendCode) and then
 * committed with a password registers the account; one-key registration reads the SMS that the
 * phone sent to the server's number (smsArrived stands in for the operator delivering it) and
 * registers the number it came from; the registration protocol is an HTML page. Each registered
 * account is kept in the AccountStore, so /v2/login then accepts it. The answers hold the fields
 * that the code's responders read (VerifyCodeResponder, RegisterCommitResponse, RegisterHttpCallback,
 * GetMsgNumResponse, SmsNumberResponder, GetMsgStatResponse, RegisterwayResponseHandler,
 * SetpwdCommitResponse, RegisterResponseListener, VerifyCodeResponseListener, ProtocolLoadResponder).
 */
package com.example.server;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class RegisterPaths {

    /** The number the one-key registration SMS is sent to. */
    public static final String SMS_NUMBER = "1069012345";

    private static final Map<LocalServer, RegisterPaths> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final AccountStore store;
    /** uuid of a registration SMS -> the number it came from, and the password it carried. */
    private final Map<String, String[]> sms = new HashMap<>();
    /** uuid of a registration SMS -> the account registered for it. */
    private final Map<String, AccountStore.Account> oneKey = new HashMap<>();

    RegisterPaths(AccountStore store) {
        this.store = store;
    }

    /** The registration side of a server, for a test's own calls. */
    public static RegisterPaths of(LocalServer server) {
        return OF.get(server);
    }

    void addTo(LocalServer server) {
        OF.put(server, this);
        // GET account (phone or e-mail)
        server.on("/v2/register/getRegCodeForSDK", this::sendCode);
        // GET account, pwd (MD5 when e=1), code, uuid (a visitor to upgrade)
        server.on("/v2/register/subRegForSDK", this::commitCode);
        // POST account (e-mail), pwd, uuid
        server.on("/v2/register/emailReg", this::emailRegister);
        // GET
        server.on("/v2/register/getMsgNumberForOneKeyReg", request -> number());
        // GET uuid (the one in the SMS)
        server.on("/v2/register/getPhoneNumOfOneKey", this::oneKeyNumber);
        // GET account (phone), pwd, uuid
        server.on("/v2/register/finishOneKeyReg", this::finishOneKey);
        // GET account, pwd, code, uuid
        server.on("/v2/register/subAll", this::commitAll);
        // POST account, pwd
        server.on("/v2/register/getValidateCode", this::sendCode);
        // POST account, pwd, code
        server.on("/v2/register/register", this::commitAll);
        // POST
        server.on("/pro/regpro", request -> protocol());
    }

    /** The phone sent the registration SMS (body "uuid,millis" or "uuid,millis,password"). */
    public synchronized void smsArrived(String from, String body) {
        String[] parts = body.split(",");
        sms.put(parts[0], new String[] {from, parts.length > 2 ? parts[2] : null});
    }

    /** A code to a phone or e-mail that has no account yet. */
    private Map<String, Object> sendCode(Request request) {
        String account = request.param("account");
        if (account == null || account.isEmpty()) {
            return AccountPaths.answer(400, "帐号不能为空");
        }
        if (store.find(account) != null) {
            return AccountPaths.answer(400, "该帐号已注册");
        }
        store.sendCode(account);
        return AccountPaths.answer(200, "验证码已发送");
    }

    /** Registers the phone or e-mail whose code is right; a visitor named by uuid is upgraded. */
    private Map<String, Object> commitCode(Request request) {
        String account = request.param("account");
        Map<String, Object> refused = checkCode(account, request.param("code"));
        if (refused != null) {
            return refused;
        }
        AccountStore.Account visitor = store.byUuid(request.param("uuid"));
        AccountStore.Account registered;
        synchronized (store) {
            if (visitor != null && visitor.visitor) {
                registered = visitor;
                registered.name = "";
                registered.visitor = false;
            } else {
                registered = store.add("", null, null, null);
            }
            if (account.contains("@")) {
                registered.email = account;
            } else {
                registered.phone = account;
            }
            setPassword(registered, request.param("pwd"), request.param("e"));
        }
        return AccountPaths.loggedIn(store, registered, "注册成功");
    }

    /** Registers an e-mail address with the password typed. */
    private Map<String, Object> emailRegister(Request request) {
        String email = request.param("account");
        if (email == null || !email.contains("@")) {
            return AccountPaths.answer(400, "邮箱格式错误");
        }
        if (store.find(email) != null) {
            return AccountPaths.answer(400, "该邮箱已注册");
        }
        AccountStore.Account account = store.add("", request.param("pwd"), null, email);
        return AccountPaths.loggedIn(store, account, "注册成功");
    }

    private Map<String, Object> number() {
        Map<String, Object> answer = AccountPaths.answer(200, null);
        answer.put("number", SMS_NUMBER);
        return answer;
    }

    /**
     * 404 while the SMS has not arrived; 512 when its number has an account already; else the
     * number is registered (once per SMS) and logged in.
     */
    private synchronized Map<String, Object> oneKeyNumber(Request request) {
        String uuid = request.param("uuid");
        String[] from = uuid == null ? null : sms.get(uuid);
        if (from == null) {
            return AccountPaths.answer(404, "短信尚未到达");
        }
        AccountStore.Account account = oneKey.get(uuid);
        if (account == null) {
            if (store.find(from[0]) != null) {
                return AccountPaths.answer(512, "该手机号已注册");
            }
            account = store.add("", from[1], from[0], null);
            oneKey.put(uuid, account);
        }
        return AccountPaths.loggedIn(store, account, "注册成功");
    }

    /** Sets the password of a number registered by SMS without one. */
    private Map<String, Object> finishOneKey(Request request) {
        AccountStore.Account account = store.find(request.param("account"));
        synchronized (store) {
            if (account == null || account.password != null || account.passwordMd5 != null) {
                return AccountPaths.answer(400, "帐号不存在或已设置密码");
            }
            setPassword(account, request.param("pwd"), request.param("e"));
        }
        return AccountPaths.loggedIn(store, account, "密码设置成功");
    }

    /** Registers the phone whose code is right, with the password typed. */
    private Map<String, Object> commitAll(Request request) {
        String account = request.param("account");
        Map<String, Object> refused = checkCode(account, request.param("code"));
        if (refused != null) {
            return refused;
        }
        AccountStore.Account registered;
        synchronized (store) {
            registered = store.add("", null, account, null);
            setPassword(registered, request.param("pwd"), request.param("e"));
        }
        return AccountPaths.loggedIn(store, registered, "注册成功");
    }

    /** The protocol page; HttpConnect takes it only when it holds the page's closing signature. */
    private Map<String, Object> protocol() {
        Map<String, Object> answer = new HashMap<>();
        answer.put(LocalServer.RAW, ("<html><body><h3>用户协议</h3><p>注册即表示同意本协议。</p>\n<p>vivo@步步高</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return answer;
    }

    /** null when the code is the last one sent to the account and the account is still free. */
    private Map<String, Object> checkCode(String account, String code) {
        if (account == null || account.isEmpty()) {
            return AccountPaths.answer(400, "帐号不能为空");
        }
        if (store.find(account) != null) {
            return AccountPaths.answer(400, "该帐号已注册");
        }
        String sent = store.codeSentTo(account);
        if (sent == null || !sent.equals(code)) {
            return AccountPaths.answer(400, "验证码错误");
        }
        return null;
    }

    private static void setPassword(AccountStore.Account account, String pwd, String e) {
        if ("1".equals(e)) {
            account.password = null;
            account.passwordMd5 = pwd;
        } else {
            account.password = pwd;
            account.passwordMd5 = null;
        }
    }
}
