/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the password paths. The recovery of a forgotten password (account lookup, by email, by the
 * security questions, by a code sent to the bound phone, the identity appeal), its reset, and the
 * change of a known password, working on the accounts the server holds, so that a reset or changed
 * password is the one /v2/login then accepts. Each answers the fields that the code's responders
 * read (CommitAccountNumResponder, FindPasswordByEmailResponder, FindPasswordByQuestionResponder,
 * SetPassWordHttpResponder, SendVerifyCodeResponder, CommitVerifyCodeResponder,
 * CommitUserContactResponseHandler, ChangePwdResponse).
 */
package com.example.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PasswordPaths {

    private final AccountStore store;

    PasswordPaths(AccountStore store) {
        this.store = store;
    }

    void addTo(LocalServer server) {
        // POST account (name, phone or email)
        server.on("/v2/main/isExistUserV25", this::lookup);
        // POST uuid
        server.on("/v2/main/findPwdByEmail", this::byEmail);
        // POST uuid
        server.on("/v2/main/findPwdByQue", this::questions);
        // POST uuid, newPwd (as typed)
        server.on("/v2/main/resetPwd", this::reset);
        // GET account (the bound phone), uuid
        server.on("/v2/main/findPwdByPhoneNum", this::sendCode);
        // GET account, uuid, code
        server.on("/v2/main/findPwdForValidateCode", this::checkCode);
        // GET uuid, account, gamename, imei, gamearea, rolename, rolelevel, roleprofession,
        // payrecord, email, phonenum
        server.on("/v2/main/findPwdSubGameInfo", this::appeal);
        // POST uuid, oldPwd, newPwd (32-digit MD5), e
        server.on("/v2/main/updatePwd", this::change);
    }

    /** Whether the account exists and which ways of recovery it has. */
    private Map<String, Object> lookup(Request request) {
        AccountStore.Account account = store.find(request.param("account"));
        if (account == null) {
            return AccountPaths.answer(400, "帐号不存在");
        }
        Map<String, Object> answer = AccountPaths.answer(200, "成功");
        synchronized (store) {
            answer.put("uuid", account.uuid);
            answer.put("hasEmail", account.email.isEmpty() ? 0 : 1);
            answer.put("hasPwdPro", account.questions.isEmpty() ? 0 : 1);
            answer.put("hasPhoneNum", account.phone.isEmpty() ? 0 : 1);
            answer.put("email", account.email);
            answer.put("phonenum", account.phone);
        }
        return answer;
    }

    /** "Sends" the reset mail to the bound address. */
    private Map<String, Object> byEmail(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null || account.email.isEmpty()) {
            return AccountPaths.answer(400, "该帐号未绑定邮箱");
        }
        return AccountPaths.answer(200, "重置密码邮件已发送");
    }

    /** The account's questions with their answers (the device checks the answer typed). */
    private Map<String, Object> questions(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        List<Object> list = new ArrayList<>();
        if (account != null) {
            synchronized (store) {
                list.addAll(account.questions);
            }
        }
        if (list.isEmpty()) {
            Map<String, Object> answer = AccountPaths.answer(400, "该帐号未设置密保问题");
            answer.put("question", "");
            return answer;
        }
        Map<String, Object> answer = AccountPaths.answer(200, "成功");
        answer.put("question", list);
        return answer;
    }

    /** Sets the new password (6 to 16 characters) of the account found before. */
    private Map<String, Object> reset(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        String password = request.param("newPwd");
        if (account == null) {
            return AccountPaths.answer(400, "帐号不存在");
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            return AccountPaths.answer(400, "密码格式错误");
        }
        synchronized (store) {
            account.password = password;
            account.passwordMd5 = null;
        }
        return AccountPaths.answer(200, "密码重置成功");
    }

    /** Sends a new code to the phone bound to the account. */
    private Map<String, Object> sendCode(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null || account.phone.isEmpty() || !account.phone.equals(request.param("account"))) {
            return AccountPaths.answer(400, "该帐号未绑定此手机");
        }
        store.sendCode(account.phone);
        return AccountPaths.answer(200, "验证码已发送");
    }

    /** Checks the code against the last one sent to the account's phone. */
    private Map<String, Object> checkCode(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        String sent = account == null ? null : store.codeSentTo(account.phone);
        if (sent == null || !sent.equals(request.param("code"))) {
            return AccountPaths.answer(400, "验证码错误");
        }
        return AccountPaths.answer(200, "验证成功");
    }

    /** Takes the appeal of an account that has no way of recovery, when its fields are filled. */
    private Map<String, Object> appeal(Request request) {
        if (store.byUuid(request.param("uuid")) == null) {
            return AccountPaths.answer(400, "帐号不存在");
        }
        for (String name : new String[] {"gamename", "imei", "rolename", "phonenum", "email"}) {
            String value = request.param(name);
            if (value == null || value.trim().isEmpty()) {
                return AccountPaths.answer(400, "资料不完整");
            }
        }
        return AccountPaths.answer(200, "提交成功");
    }

    /** Changes the password when the old one (MD5 with e=1) is right: 522 marks it wrong. */
    private Map<String, Object> change(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null) {
            return AccountPaths.answer(400, "帐号不存在");
        }
        if (!store.passwordMatches(account, request.param("oldPwd"), request.param("e"))) {
            return AccountPaths.answer(522, "原密码错误");
        }
        String password = request.param("newPwd");
        if (password == null || password.isEmpty()) {
            return AccountPaths.answer(400, "密码格式错误");
        }
        synchronized (store) {
            if ("1".equals(request.param("e"))) {
                account.password = null;
                account.passwordMd5 = password.toLowerCase();
            } else {
                account.password = password;
                account.passwordMd5 = null;
            }
        }
        return AccountPaths.answer(200, "密码修改成功");
    }
}
