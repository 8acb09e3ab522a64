/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the assist window's paths. Per game (package name) it keeps in memory the floating window's
 * config (the panel's items, the start position in percent of the screen, the status) and the
 * game's gifts and activities. It answers the config request (ConfigResponder,
 * FloatViewConfigJsonParser), the game dynamics request with the gift and activity counts
 * (GiftInfoResponseHandler, GiftResponseListener) for a player whose token it issued, and the
 * pages the assist web page opens (gifts, activities, gift certificates, forum, a custom page).
 */
package com.example.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AssistPaths {

    private static final Map<LocalServer, AssistPaths> OF = Collections.synchronizedMap(new WeakHashMap<>());

    /** One game's assist settings and content. */
    private static final class Game {
        final List<Map<String, Object>> items = new ArrayList<>();
        int coordinateX = 100;
        int coordinateY = 50;
        int status = 1;
        final List<String> gifts = new ArrayList<>(Arrays.asList("新手礼包", "每日登录礼包"));
        final List<String> activities = new ArrayList<>(Arrays.asList("周末双倍经验"));

        Game(String base) {
            // id, serial number, name, link: the panel's standard items keep the code's own
            // addresses (empty link); the custom page is this server's.
            item("1001", "1", "账号", "");
            item("1002", "2", "礼包", "");
            item("1003", "3", "活动", "");
            item("1004", "4", "攻略", "");
            item("1005", "5", "论坛", "");
            item("2001", "6", "客服", base + "/h5/custom.html");
        }

        void item(String id, String serialNum, String name, String link) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("serialNum", serialNum);
            item.put("name", name);
            item.put("openType", "1");
            item.put("link", link);
            items.add(item);
        }
    }

    private final AccountStore store;
    private final Map<String, Game> games = new HashMap<>();
    private String base = "";

    AssistPaths(AccountStore store) {
        this.store = store;
    }

    /** The assist paths of a server, for a test's own settings. */
    public static AssistPaths of(LocalServer server) {
        return OF.get(server);
    }

    void addTo(LocalServer server) {
        OF.put(server, this);
        base = server.baseUrl();
        // POST version, sdkVersion, packageName ("<package>_game"), model, imei, uid
        server.on("/windows/config", this::config);
        // GET av, content (package), model, imei, openid, token, type "g;a", locale, from, ec
        server.on("/clientRequest/gameDynamic", this::gameDynamic);
        server.on("/h5/mygift.html", request -> page("礼包", content(request.param("pkgName"), true)));
        server.on("/h5/activityList.html", request -> page("活动", content(request.param("pkgName"), false)));
        server.on("/h5/gift-certificate.html", request -> page("礼券", content(request.param("pkgName"), true)));
        server.on("/mvc/modulebbs", request -> page("论坛", Collections.singletonList(request.param("packName"))));
        server.on("/h5/custom.html", request -> page("客服", Collections.singletonList("在线客服")));
    }

    /** Forgets every game's settings: each game starts with the standard items and content. */
    public synchronized void reset() {
        games.clear();
    }

    /** Drops the game's panel items: the config answers an empty list. */
    public synchronized void clearItems(String packageName) {
        game(packageName).items.clear();
    }

    private synchronized Game game(String packageName) {
        String key = packageName == null ? "" : packageName;
        Game game = games.get(key);
        if (game == null) {
            game = new Game(base);
            games.put(key, game);
        }
        return game;
    }

    private synchronized Map<String, Object> config(Request request) {
        String packageName = request.param("packageName");
        if (packageName == null || !packageName.endsWith("_game")) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("respCode", 400);
            answer.put("respMsg", "参数错误");
            return answer;
        }
        Game game = game(packageName.substring(0, packageName.length() - "_game".length()));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("coordinateX", game.coordinateX);
        info.put("coordinateY", game.coordinateY);
        info.put("status", game.status);
        info.put("configList", new ArrayList<>(game.items));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("respCode", 200);
        answer.put("configInfo", info);
        return answer;
    }

    private synchronized Map<String, Object> gameDynamic(Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        AccountStore.Account account = store.byToken(request.param("token"));
        if (account == null || !account.openid.equals(request.param("openid"))) {
            answer.put("result", false);
            answer.put("msg", "登录已失效，请重新登录");
            return answer;
        }
        Game game = game(request.param("content"));
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("giftCount", game.gifts.size());
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("activityCount", game.activities.size());
        Map<String, Object> dynamic = new LinkedHashMap<>();
        dynamic.put("gift", gift);
        dynamic.put("activity", activity);
        answer.put("result", true);
        answer.put("msg", Collections.singletonList(dynamic));
        return answer;
    }

    /** A copy of the game's gifts, or of its activities. */
    private synchronized List<String> content(String packageName, boolean gifts) {
        return new ArrayList<>(gifts ? game(packageName).gifts : game(packageName).activities);
    }

    /** A small HTML page listing the lines under a title. */
    private static Map<String, Object> page(String title, List<String> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3><ul>");
        for (String line : lines) {
            html.append("<li>").append(line).append("</li>");
        }
        html.append("</ul></body></html>");
        Map<String, Object> answer = new HashMap<>();
        answer.put(LocalServer.RAW, html.toString().getBytes(StandardCharsets.UTF_8));
        return answer;
    }
}
