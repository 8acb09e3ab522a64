/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the payment side, a billing stand-in. It keeps per player a V-coin balance (one wallet for the
 * account and its sub-accounts), per user tickets, and the orders and recharges the code starts,
 * in memory. Nothing is paid by the stand-in itself: a
 * channel's recharge stays unpaid until a test's own call (setRechargePaid) says the money
 * arrived, and a V-coin payment only spends a balance that a test's own call (setBalance) gave.
 * Besides the pay paths it answers the payment side's activity query, its self-update check and
 * download, and its usage-event upload. Amounts are in fen, as the code sends them.
 */
package com.example.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PaymentPaths {

    private static final Map<LocalServer, PaymentPaths> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** A ticket (coupon): amount off an order of at least minOrder. */
    private static final class Ticket {
        final String code;
        final String name;
        final long amount;
        final long minOrder;
        boolean used;

        Ticket(String code, String name, long amount, long minOrder) {
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.minOrder = minOrder;
        }
    }

    private static final class Order {
        final String uid;
        final long amount;
        boolean paid;
        boolean voided;
        long deduct;
        long ticketAmount;

        Order(String uid, long amount) {
            this.uid = uid;
            this.amount = amount;
        }
    }

    /** Money asked through a channel or a card; for an order when orderNumber is set. */
    private static final class Recharge {
        final String uid;
        final String orderNumber;
        final String channel;
        long amount;
        String ticketCode;
        boolean paid;
        boolean credited;
        String failMsg;

        Recharge(String uid, String orderNumber, String channel, long amount) {
            this.uid = uid;
            this.orderNumber = orderNumber;
            this.channel = channel;
            this.amount = amount;
        }
    }

    private static final class Promotion {
        final String id;
        final Map<String, Object> item = new LinkedHashMap<>();
        final String detail;
        final boolean detailIsUrl;

        Promotion(String id, String detail, boolean detailIsUrl) {
            this.id = id;
            this.detail = detail;
            this.detailIsUrl = detailIsUrl;
        }
    }

    private final AccountStore accounts;
    private final Map<String, Long> balances = new HashMap<>();
    private final Map<String, List<Ticket>> tickets = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Recharge> recharges = new LinkedHashMap<>();
    private final List<Promotion> promotions = new ArrayList<>();
    private String payChannels = "1,2,4,5,7,8";
    private String custService = "客服热线：请在游戏内联系客服";
    private boolean eventPoint;
    private String gift;
    private String updateName;
    private byte[] updateFile;
    private String updateMd5;
    private int updateLevel;
    private String base;
    private int serial;

    PaymentPaths(AccountStore accounts) {
        this.accounts = accounts;
    }

    /** The payment side of a server, for a test's own calls. */
    public static PaymentPaths of(LocalServer server) {
        return OF.get(server);
    }

    void addTo(LocalServer server) {
        OF.put(server, this);
        base = server.baseUrl();
        // POST version, appId, model, imei, packageName, origin, uid
        server.on("/vcoin/queryActivity", this::queryActivity);
        // POST version, appId, model, imei, packageName, uid, activityId, pixel
        server.on("/vcoin/queryActivityDetail", this::activityDetail);
        // POST the order: signature, appId, packageName, uid, orderNumber, orderAmount, blance, ...
        server.on("/vcoin/initPay", this::initPay);
        // POST signature, appId, packageName, uid, orderNumber, orderAmount, deductAmount, ticketCode, ...
        server.on("/vcoin/epay", this::vcoinPay);
        // POST signature, appId, packageName, uid, orderNumber, orderAmount, ticketCode, ticketAmount
        server.on("/vcoin/queryUserTickets", this::userTickets);
        // POST rechargeAmount and the order; payChannel 1 alipay, 2 unionpay, 7 weixin, 8 tenpay
        server.on("/vcoin/getChannelParams", this::channelParams);
        // POST cardType, selectAmount, cardNumber, cardPasswd and the order
        server.on("/vcoin/submitCZK", this::submitCard);
        // POST rechargeAmount, uid, visitor, token, payChannel, yid, xid, ...
        server.on("/vcoin/recharge/channelparams", this::channelParams);
        server.on("/vcoin/recharge/submitczk", this::submitCard);
        // POST uid, payChannel, orderNumber, orderAmount, rechargeOrderNumber, rechargeOrderAmount
        server.on("/vcoin/queryPayResult", this::payResult);
        // POST uid, token, rechargeOrderNumber, rechargeOrderAmount, payChannel, ...
        server.on("/vcoin/recharge/queryresult", this::rechargeResult);
        // POST signature, model, imei, orderNumber, rechargeOrderNumber
        server.on("/vcoin/queryActivityGift", this::gift);
        // POST orderNumber, orderAmount, orderFrom, ...
        server.on("/vivopay/vivoPay/voidOrder", this::voidOrder);
        // POST version, imei, model
        server.on("/pay/queryMinFee", this::minFee);
        // GET appName, verCode, imei, model, flag, elapsedtime
        server.on("/upapk/apk/query", r -> LoginPaths.PLUGIN.equals(r.param("appName"))
                ? LoginPaths.of(server).pluginUpdate() : updateQuery(r));
        // GET name (and the device's imei, model, elapsedtime): the file itself
        server.on("/upapk/apk/download", this::updateFile);
        // POST a JSON body: model, sysver, version, imei, data (the stored usage events)
        server.on("/vcoineventpoint/app/collect", this::collect);
    }

    // ---- a test's own calls

    public synchronized void setBalance(String uid, long fen) {
        balances.put(accounts.walletOf(uid), fen);
    }

    public synchronized long balance(String uid) {
        Long balance = balances.get(accounts.walletOf(uid));
        return balance == null ? 0 : balance;
    }

    /** How many of the user's tickets are still unused (the personal centre's ticket balance). */
    public synchronized int unusedTickets(String uid) {
        int count = 0;
        for (Ticket ticket : tickets.getOrDefault(uid, Collections.emptyList())) {
            if (!ticket.used) {
                count++;
            }
        }
        return count;
    }

    public synchronized void addTicket(String uid, String code, String name, long amount, long minOrder) {
        tickets.computeIfAbsent(uid, u -> new ArrayList<>()).add(new Ticket(code, name, amount, minOrder));
    }

    /** A promotion the activity query offers; its details are HTML, or a page when detailIsUrl. */
    public synchronized void addActivity(String id, String title, String date, String object, String desc,
            String detail, boolean detailIsUrl) {
        Promotion promotion = new Promotion(id, detail, detailIsUrl);
        promotion.item.put("activityId", id);
        promotion.item.put("title", title);
        promotion.item.put("date", date);
        promotion.item.put("object", object);
        promotion.item.put("desc", desc);
        promotions.add(promotion);
    }

    /** Whether the activity query asks the code to record usage events (vcoineventpoint). */
    public synchronized void setEventPoint(boolean on) {
        eventPoint = on;
    }

    /** The message the gift query answers for a paid order or recharge. */
    public synchronized void setGift(String message) {
        gift = message;
    }

    /** The number of the latest recharge a channel or card started, or null. */
    public synchronized String lastRecharge() {
        String last = null;
        for (String number : recharges.keySet()) {
            last = number;
        }
        return last;
    }

    /** The channel (or card) says the money of this recharge arrived. */
    public synchronized void setRechargePaid(String number) {
        recharges.get(number).paid = true;
    }

    /** A card's recharge arrived with the card's value. */
    public synchronized void setRechargePaid(String number, long amount) {
        Recharge recharge = recharges.get(number);
        recharge.amount = amount;
        recharge.paid = true;
    }

    public synchronized void setRechargeFailed(String number, String message) {
        recharges.get(number).failMsg = message;
    }

    public synchronized boolean orderPaid(String orderNumber) {
        Order order = orders.get(orderNumber);
        return order != null && order.paid;
    }

    /** A newer version of the payment side; md5 null means the file's own MD5. */
    public synchronized void setUpdate(int level, String fileName, byte[] file, String md5) {
        updateLevel = level;
        updateName = fileName;
        updateFile = file;
        updateMd5 = md5 != null ? md5 : AccountStore.md5(file);
    }

    /** Back to no promotions, no gift, no update, no usage events and the default channels. */
    public synchronized void resetSettings() {
        promotions.clear();
        payChannels = "1,2,4,5,7,8";
        eventPoint = false;
        gift = null;
        updateFile = null;
    }

    // ---- the paths

    private synchronized Map<String, Object> queryActivity(Request request) {
        List<Object> items = new ArrayList<>();
        for (Promotion promotion : promotions) {
            items.add(promotion.item);
        }
        Map<String, Object> answer = answer(items.isEmpty() ? "201" : "200", items.isEmpty() ? "暂无活动" : "成功");
        answer.put("vcoineventpoint", eventPoint);
        answer.put("payChannels", payChannels);
        answer.put("custService", custService);
        answer.put("items", items);
        return answer;
    }

    private synchronized Map<String, Object> activityDetail(Request request) {
        for (Promotion promotion : promotions) {
            if (promotion.id.equals(request.param("activityId"))) {
                Map<String, Object> answer = answer("200", "成功");
                answer.put("isUrl", promotion.detailIsUrl ? "1" : "0");
                answer.put("detail", promotion.detail);
                return answer;
            }
        }
        return answer("202", "活动不存在");
    }

    private synchronized Map<String, Object> initPay(Request request) {
        String uid = request.param("uid");
        String orderNumber = request.param("orderNumber");
        long amount = number(request.param("orderAmount"));
        if (empty(uid) || empty(orderNumber) || empty(request.param("appId")) || amount <= 0) {
            return answer("400", "订单参数错误");
        }
        Order order = orders.get(orderNumber);
        if (order != null && order.paid) {
            return answer("400", "订单已支付");
        }
        if (order == null || !order.uid.equals(uid)) {
            orders.put(orderNumber, new Order(uid, amount));
        }
        Ticket best = null;
        for (Ticket ticket : tickets.getOrDefault(uid, Collections.emptyList())) {
            if (!ticket.used && ticket.minOrder <= amount && (best == null || ticket.amount > best.amount)) {
                best = ticket;
            }
        }
        Map<String, Object> answer = answer("200", "成功");
        answer.put("blance", String.valueOf(balance(uid)));
        answer.put("ticketCode", best == null ? "" : best.code);
        answer.put("ticketAmount", best == null ? 0 : best.amount);
        answer.put("payChannels", payChannels);
        return answer;
    }

    private synchronized Map<String, Object> vcoinPay(Request request) {
        String uid = request.param("uid");
        Order order = orders.get(request.param("orderNumber"));
        if (order == null || !order.uid.equals(uid)) {
            return answer("202", "订单不存在");
        }
        if (order.paid) {
            return answer("400", "订单已支付");
        }
        Ticket ticket = null;
        String code = request.param("ticketCode");
        if (!empty(code)) {
            ticket = ticket(uid, code);
            if (ticket == null || ticket.used || ticket.minOrder > order.amount) {
                return answer("400", "代金券不可用");
            }
        }
        long ticketAmount = ticket == null ? 0 : ticket.amount;
        long deduct = Math.max(0, order.amount - ticketAmount);
        if (balance(uid) < deduct) {
            return answer("3006", "V币不足，请充值后才购买");
        }
        pay(order, deduct, ticket);
        Map<String, Object> answer = answer("200", "成功");
        answer.put("deductAmount", String.valueOf(deduct));
        answer.put("ticketAmount", String.valueOf(ticketAmount));
        answer.put("blance", String.valueOf(balance(uid)));
        return answer;
    }

    private synchronized Map<String, Object> userTickets(Request request) {
        long amount = number(request.param("orderAmount"));
        List<Object> able = new ArrayList<>();
        List<Object> unable = new ArrayList<>();
        for (Ticket ticket : tickets.getOrDefault(request.param("uid"), Collections.emptyList())) {
            boolean tooSmall = ticket.minOrder > amount;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ticketCode", ticket.code);
            item.put("name", ticket.name);
            item.put("amount", String.valueOf(ticket.amount));
            List<Object> conditions = new ArrayList<>();
            conditions.add(condition("订单满" + yuan(ticket.minOrder) + "元可用", tooSmall));
            conditions.add(condition("长期有效", false));
            conditions.add(condition(ticket.used ? "已使用" : "未使用", ticket.used));
            item.put("items", conditions);
            List<Object> list = ticket.used || tooSmall ? unable : able;
            // the chosen ticket (ticketCode) leads the list: TicketActivity marks the first one chosen
            list.add(ticket.code.equals(request.param("ticketCode")) ? 0 : list.size(), item);
        }
        Map<String, Object> answer = answer("200", "成功");
        answer.put("able", able);
        answer.put("unable", unable);
        return answer;
    }

    private synchronized Map<String, Object> channelParams(Request request) {
        String uid = request.param("uid");
        String channel = request.param("payChannel");
        long amount = number(request.param("rechargeAmount"));
        boolean forRecharge = request.path().startsWith("/vcoin/recharge/");
        if (forRecharge && accounts.byToken(request.param("token")) == null) {
            return answer("401", "登录已失效，请重新登录");
        }
        if (empty(uid) || amount <= 0) {
            return answer("400", "充值金额错误");
        }
        if (!("," + payChannels + ",").contains("," + channel + ",")) {
            return answer("400", "不支持的支付方式");
        }
        Recharge recharge = newRecharge(uid, forRecharge ? null : request.param("orderNumber"), channel, amount);
        recharge.ticketCode = request.param("ticketCode");
        String number = lastRecharge();
        Map<String, Object> answer = answer("200", "成功");
        answer.put("rechargeOrderNumber", number);
        answer.put("rechargeOrderAmount", String.valueOf(amount));
        answer.put("adtInitParam", channelParam(channel, number, amount));
        return answer;
    }

    private synchronized Map<String, Object> submitCard(Request request) {
        String uid = request.param("uid");
        String type = request.param("cardType");
        String cardNumber = request.param("cardNumber");
        String password = request.param("cardPasswd");
        int[] lengths = cardLengths(type);
        Map<String, Object> answer = answer("200", "成功");
        if (lengths == null) {
            answer.put("payResult", "1");
            return answer;
        }
        if (empty(uid) || cardNumber == null || password == null
                || cardNumber.length() != lengths[0] || password.length() != lengths[1]) {
            answer.put("payResult", "充值卡卡号或密码错误");
            return answer;
        }
        boolean forRecharge = request.path().startsWith("/vcoin/recharge/");
        long amount = number(request.param("selectAmount"));
        newRecharge(uid, forRecharge ? null : request.param("orderNumber"), "card" + type, amount);
        answer.put("payResult", "0");
        answer.put("rechargeOrderNumber", lastRecharge());
        answer.put("rechargeOrderAmount", String.valueOf(amount));
        return answer;
    }

    private synchronized Map<String, Object> payResult(Request request) {
        Order order = orders.get(request.param("orderNumber"));
        if (order == null) {
            return answer("202", "订单不存在");
        }
        Recharge recharge = recharges.get(request.param("rechargeOrderNumber"));
        if (!order.paid) {
            if (recharge == null) {
                return answer("202", "充值订单不存在");
            }
            if (recharge.failMsg != null) {
                return answer("202", recharge.failMsg);
            }
            if (!recharge.paid) {
                return answer("201", "支付结果确认中");
            }
            credit(recharge);
            Ticket ticket = empty(recharge.ticketCode) ? null : ticket(order.uid, recharge.ticketCode);
            if (ticket != null && (ticket.used || ticket.minOrder > order.amount)) {
                ticket = null;
            }
            long deduct = Math.max(0, order.amount - (ticket == null ? 0 : ticket.amount));
            if (balance(order.uid) < deduct) {
                Map<String, Object> answer = answer("203", "余额不足");
                answer.put("needAmount", String.valueOf(deduct - balance(order.uid)));
                answer.put("rechargeOrderAmount", String.valueOf(recharge.amount));
                answer.put("blance", String.valueOf(balance(order.uid)));
                return answer;
            }
            pay(order, deduct, ticket);
        }
        Map<String, Object> answer = answer("200", "成功");
        answer.put("deductAmount", String.valueOf(order.deduct));
        answer.put("ticketAmount", String.valueOf(order.ticketAmount));
        answer.put("rechargeOrderAmount", String.valueOf(recharge == null ? 0 : recharge.amount));
        answer.put("blance", String.valueOf(balance(order.uid)));
        return answer;
    }

    private synchronized Map<String, Object> rechargeResult(Request request) {
        Recharge recharge = recharges.get(request.param("rechargeOrderNumber"));
        if (recharge == null || !recharge.uid.equals(request.param("uid"))) {
            return answer("202", "充值订单不存在");
        }
        if (recharge.failMsg != null) {
            return answer("202", recharge.failMsg);
        }
        if (!recharge.paid) {
            return answer("201", "充值结果确认中");
        }
        credit(recharge);
        Map<String, Object> answer = answer("200", "成功");
        answer.put("rechargeOrderAmount", String.valueOf(recharge.amount));
        answer.put("blance", String.valueOf(balance(recharge.uid)));
        return answer;
    }

    private synchronized Map<String, Object> gift(Request request) {
        Recharge recharge = recharges.get(request.param("rechargeOrderNumber"));
        boolean paid = orderPaid(request.param("orderNumber")) || (recharge != null && recharge.paid);
        return answer(paid && gift != null ? "200" : "201", paid && gift != null ? gift : "");
    }

    private synchronized Map<String, Object> voidOrder(Request request) {
        Order order = orders.get(request.param("orderNumber"));
        if (order == null) {
            return answer("202", "订单不存在");
        }
        if (!order.paid) {
            order.voided = true;
        }
        return answer("200", "成功");
    }

    private Map<String, Object> minFee(Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("respCode", 200);
        answer.put("alipay", "0.01");
        answer.put("unionpay", "1");
        answer.put("cardpay", "1");
        answer.put("tenpay", "0.01");
        return answer;
    }

    private synchronized Map<String, Object> updateQuery(Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (updateFile == null || empty(request.param("appName"))) {
            answer.put("stat", 200);
            return answer;
        }
        answer.put("stat", 210);
        answer.put("level", updateLevel);
        answer.put("version", "2.0");
        answer.put("vercode", number(request.param("verCode")) + 1);
        answer.put("filename", updateName);
        answer.put("size", updateFile.length);
        answer.put("md5", updateMd5);
        answer.put("lowMd5", "");
        answer.put("mode", 0);
        answer.put("description", "新版本修复了支付中的问题");
        answer.put("durl", base + "/upapk/apk/download?name=" + updateName);
        return answer;
    }

    private synchronized Map<String, Object> updateFile(Request request) {
        if (updateFile == null || !updateName.equals(request.param("name"))) {
            return answer("404", "文件不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(LocalServer.RAW, updateFile);
        return answer;
    }

    private Map<String, Object> collect(Request request) {
        String body = request.text().replace(" ", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stat", body.startsWith("{") && body.contains("\"data\":[") ? "200" : "400");
        return answer;
    }

    // ---- the billing

    private Recharge newRecharge(String uid, String orderNumber, String channel, long amount) {
        String number = "R" + System.currentTimeMillis() + (++serial);
        Recharge recharge = new Recharge(uid, orderNumber, channel, amount);
        recharges.put(number, recharge);
        return recharge;
    }

    /** Adds a paid recharge to its user's balance, once. */
    private void credit(Recharge recharge) {
        if (!recharge.credited) {
            recharge.credited = true;
            setBalance(recharge.uid, balance(recharge.uid) + recharge.amount);
        }
    }

    private void pay(Order order, long deduct, Ticket ticket) {
        setBalance(order.uid, balance(order.uid) - deduct);
        if (ticket != null) {
            ticket.used = true;
        }
        order.paid = true;
        order.deduct = deduct;
        order.ticketAmount = ticket == null ? 0 : ticket.amount;
    }

    private Ticket ticket(String uid, String code) {
        for (Ticket ticket : tickets.getOrDefault(uid, Collections.emptyList())) {
            if (ticket.code.equals(code)) {
                return ticket;
            }
        }
        return null;
    }

    /** The channel's own payment parameters for a recharge, signed over the fields. */
    private static String channelParam(String channel, String number, long amount) {
        String nonce = AccountStore.md5("nonce" + number).substring(0, 16);
        long time = System.currentTimeMillis() / 1000;
        switch (channel) {
            case "1": {
                String order = "partner=\"2088000000000000\"&out_trade_no=\"" + number + "\"&subject=\"V币充值\""
                        + "&total_fee=\"" + yuan(amount) + "\"";
                return order + "&sign=\"" + AccountStore.md5(order) + "\"&sign_type=\"MD5\"";
            }
            case "7": {
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("appid", "wx0000000000000000");
                params.put("partnerid", "1900000000");
                params.put("prepayid", "wx" + number);
                params.put("noncestr", nonce);
                params.put("timestamp", String.valueOf(time));
                params.put("package", "Sign=WXPay");
                params.put("sign", AccountStore.md5(Json.write(params)).toUpperCase());
                return Json.write(params);
            }
            case "8": {
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("appId", "100000000");
                params.put("tokenId", "tk" + number);
                params.put("pubAcc", "");
                params.put("pubAccHint", "");
                params.put("nonce", nonce);
                params.put("timeStamp", time);
                params.put("bargainorId", "1000000000");
                params.put("sigType", "HMAC-SHA1");
                params.put("sig", AccountStore.md5(Json.write(params)));
                return Json.write(params);
            }
            default:
                return "tn" + number;
        }
    }

    /** Card number and password lengths of each card type, as the card screens ask them. */
    private static int[] cardLengths(String type) {
        if ("100001".equals(type)) {
            return new int[] {17, 18};
        } else if ("100002".equals(type)) {
            return new int[] {15, 19};
        } else if ("100003".equals(type)) {
            return new int[] {19, 18};
        } else if ("100004".equals(type)) {
            return new int[] {16, 16};
        }
        return null;
    }

    private static Map<String, Object> condition(String desc, boolean failed) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("desc", desc);
        item.put("enabled", failed ? "1" : "0");
        return item;
    }

    /** respCode and respMsg, as the payment code reads them. */
    private static Map<String, Object> answer(String respCode, String respMsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("respCode", respCode);
        answer.put("respMsg", respMsg);
        return answer;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
