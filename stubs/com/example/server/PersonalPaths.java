/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the personal centre's paths. Password check, phone binding (code sent to the new number, then
 * the binding), the system questions and the account's own security questions, the account info
 * and the V-coin balance the personal centre shows, the sub-accounts (create, switch, rename),
 * the customer service text and the feedback upload. Each answers the fields that the code's
 * responders read (BBKAccountManager.VerifyPasswordCallback, GetVerifyCodeResponder,
 * BindAccountResponder, SysQuestionResponse, CommitAnswerResponse, PersonalCenterResponseListener,
 * PersonalCenterRegisterResponseHandler, AutoLoginResponder, OpenIdResponder,
 * UpdateSubAccountResponder, SubAccountEditResponse, ChatMsgResponseListener, UserFeedBackActivity).
 */
package com.example.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalPaths {

    static final String[] SYSTEM_QUESTIONS = {"您母亲的姓名是？", "您父亲的姓名是？", "您配偶的姓名是？",
            "您的出生地是？", "您小学班主任的名字是？", "您最喜欢的颜色是？"};

    private final AccountStore store;
    private final LocalServer server;

    PersonalPaths(AccountStore store, LocalServer server) {
        this.store = store;
        this.server = server;
    }

    void addTo(LocalServer server) {
        // POST uuid, e, pwd
        server.on("/v2/main/verifyPwd", this::verifyPassword);
        // POST uuid, pwd, e, newAcc
        server.on("/v2/main/phone/code/get", this::phoneCode);
        // POST uuid, newAcc, code
        server.on("/v2/main/bandOrUpdatePhone", this::bindPhone);
        // POST (general information only)
        server.on("/v2/main/getSysQuestion", this::systemQuestions);
        // POST info (JSON: uuid, questions [num, question, answer]), e, pwd
        server.on("/v2/main/pwdque/sub", this::setQuestions);
        // POST uuid, tk
        server.on("/v2/main/user/showSdk", this::accountInfo);
        // POST uid, authtoken
        server.on("/windows/queryuserbalance", this::balance);
        // GET userid, pwd and e or tk
        server.on("/v2/main/sub/create", this::createSub);
        // GET subid, userid, pwd and e or tk
        server.on("/v2/main/sub/change", this::changeSub);
        // GET userid, subid, nickname, pwd and e or tk
        server.on("/v2/main/sub/edit", this::editSub);
        // GET userid, subid, nickname (the sub-account edit screen)
        server.on("/v2/main/editSubAccount", this::editSub);
        // GET (general information only)
        server.on("/v2/main/cinfo/get", this::serviceText);
        // POST multipart: description, origin, telNum, qq, email, imgs, imei, model, ...
        server.on("/userInfoFeedback/upload", this::feedback);
    }

    private Map<String, Object> verifyPassword(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null || !store.passwordMatches(account, request.param("pwd"), request.param("e"))) {
            return AccountPaths.answer(400, "密码错误");
        }
        return AccountPaths.answer(200, "验证成功");
    }

    private Map<String, Object> phoneCode(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null || !store.passwordMatches(account, request.param("pwd"), request.param("e"))) {
            return AccountPaths.answer(400, "密码错误");
        }
        String phone = request.param("newAcc");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return AccountPaths.answer(400, "手机号码格式错误");
        }
        AccountStore.Account other = store.find(phone);
        if (other != null && other != account) {
            return AccountPaths.answer(400, "该手机号已被其他帐号绑定");
        }
        store.sendCode(phone);
        return AccountPaths.answer(200, "验证码已发送，请注意查收");
    }

    private Map<String, Object> bindPhone(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        String phone = request.param("newAcc");
        String code = request.param("code");
        if (account == null || phone == null || code == null || !code.equals(store.codeSentTo(phone))) {
            return AccountPaths.answer(400, "验证码错误");
        }
        synchronized (store) {
            account.phone = phone;
        }
        return AccountPaths.answer(200, "绑定成功");
    }

    private Map<String, Object> systemQuestions(Request request) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SYSTEM_QUESTIONS.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("question", SYSTEM_QUESTIONS[i]);
            list.add(item);
        }
        Map<String, Object> answer = AccountPaths.answer(200, null);
        answer.put("sysquestion", list);
        return answer;
    }

    /** Replaces the questions sent (by num); a question left out keeps its earlier text and answer. */
    private synchronized Map<String, Object> setQuestions(Request request) {
        try {
            JSONObject info = new JSONObject(request.param("info"));
            AccountStore.Account account = store.byUuid(info.optString("uuid"));
            if (account == null || !store.passwordMatches(account, request.param("pwd"), request.param("e"))) {
                return AccountPaths.answer(400, "密码错误");
            }
            JSONArray sent = info.getJSONArray("questions");
            List<Map<String, Object>> kept = account.questions;
            for (int i = 0; i < sent.length(); i++) {
                JSONObject one = sent.getJSONObject(i);
                String question = one.getString("question").trim();
                String answerText = one.getString("answer").trim();
                if (question.isEmpty() || answerText.isEmpty()) {
                    return AccountPaths.answer(400, "问题和答案不能为空");
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("num", one.getInt("num"));
                item.put("question", question);
                item.put("answer", answerText);
                kept.removeIf(old -> old.get("num").equals(item.get("num")));
                kept.add(item);
            }
            kept.sort((a, b) -> Integer.compare((Integer) a.get("num"), (Integer) b.get("num")));
            return AccountPaths.answer(200, "密保问题设置成功");
        } catch (JSONException | NullPointerException e) {
            return AccountPaths.answer(400, "参数错误");
        }
    }

    private synchronized Map<String, Object> accountInfo(Request request) {
        AccountStore.Account account = store.byUuid(request.param("uuid"));
        if (account == null || store.byToken(request.param("tk")) != account) {
            return AccountPaths.answer(400, "登录已失效，请重新登录");
        }
        List<Map<String, Object>> kept = account.questions;
        Map<String, Object> answer = AccountPaths.answer(200, null);
        answer.put("question", kept == null || kept.isEmpty() ? "" : new ArrayList<Object>(kept));
        answer.put("phonenum", account.phone);
        return answer;
    }

    /** The V-coin balance is the payment side's (in yuan); the tickets are those it holds unused. */
    private Map<String, Object> balance(Request request) {
        String uid = request.param("uid");
        AccountStore.Account account = store.byToken(request.param("authtoken"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (account == null || !account.openid.equals(uid)) {
            answer.put("respCode", 400);
            answer.put("respMsg", "登录已失效，请重新登录");
            return answer;
        }
        PaymentPaths payment = PaymentPaths.of(server);
        answer.put("respCode", 200);
        answer.put("respMsg", "成功");
        answer.put("vcoinBalance", java.math.BigDecimal.valueOf(payment.balance(uid), 2).toPlainString());
        answer.put("userTicketBalance", String.valueOf(payment.unusedTickets(uid)));
        return answer;
    }

    private Map<String, Object> createSub(Request request) {
        AccountStore.Account account = store.allowed(request);
        if (account == null) {
            return AccountPaths.answer(400, "帐号验证失败");
        }
        if (store.subs(account).size() >= AccountStore.SUB_MAX) {
            return AccountPaths.answer(400, "游戏ID数量已达上限");
        }
        AccountStore.Sub sub = store.addSub(account, "游戏ID" + (store.subs(account).size() + 1));
        Map<String, Object> answer = AccountPaths.answer(200, "创建成功");
        answer.put("subid", sub.subid);
        answer.put("openid", sub.openid);
        answer.put("authtoken", sub.authtoken);
        answer.put("nickname", sub.nickname);
        return answer;
    }

    private Map<String, Object> changeSub(Request request) {
        AccountStore.Account account = store.allowed(request);
        AccountStore.Sub sub = account == null ? null : sub(account, request.param("subid"));
        if (sub == null) {
            return AccountPaths.answer(400, "游戏ID不存在");
        }
        synchronized (store) {
            sub.loginTime = System.currentTimeMillis();
        }
        Map<String, Object> answer = AccountPaths.answer(200, "切换成功");
        answer.put("openid", sub.openid);
        answer.put("token", sub.authtoken);
        return answer;
    }

    /** A nickname of 1 to 15 characters; the edit screen sends no credentials, only its ids. */
    private Map<String, Object> editSub(Request request) {
        AccountStore.Account account = request.path().endsWith("/sub/edit") ? store.allowed(request)
                : store.byId(request.param("userid"));
        AccountStore.Sub sub = account == null ? null : sub(account, request.param("subid"));
        String nickname = request.param("nickname");
        if (sub == null) {
            return AccountPaths.answer(400, "游戏ID不存在");
        }
        if (nickname == null || nickname.trim().isEmpty() || nickname.trim().length() > 15) {
            return AccountPaths.answer(400, "游戏ID名称为1-15个字符");
        }
        synchronized (store) {
            sub.nickname = nickname.trim();
        }
        return AccountPaths.answer(200, "修改成功");
    }

    private Map<String, Object> serviceText(Request request) {
        return AccountPaths.answer(200, "客服热线：400-000-0000（每天 9:00-21:00）");
    }

    /** A description of 1 to 600 characters; the screen reads only the HTTP status, so a refusal is HTTP 400. */
    private Map<String, Object> feedback(Request request) {
        String description = request.param("description");
        if (description == null || description.trim().isEmpty() || description.length() > 600) {
            Map<String, Object> answer = AccountPaths.answer(400, "反馈内容为1-600个字符");
            answer.put(LocalServer.STATUS, 400);
            return answer;
        }
        return AccountPaths.answer(200, "提交成功");
    }

    private AccountStore.Sub sub(AccountStore.Account account, String subid) {
        for (AccountStore.Sub sub : store.subs(account)) {
            if (sub.subid.equals(subid)) {
                return sub;
            }
        }
        return null;
    }
}
