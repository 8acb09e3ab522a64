/*
 * Stand-in for the project's account, payment and report servers: one small HTTP server on
 * loopback that answers each path the code calls with the fields the code reads, computed from
 * the request and kept in memory. The system property security.server points the code's server
 * addresses here (com.vivo.account.base.Contants.server). Each area's paths live in their own
 * class (AccountPaths, ReportPaths, ...) and are added in addPaths().
 */
package com.example.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** The system property that points the code's server addresses at a base URL. */
    public static final String PROPERTY = "security.server";

    /** An answer holding this key (a byte[]) is sent as that file instead of as JSON. */
    public static final String RAW = "raw-file";

    /** An answer holding this key (an Integer) is sent with that HTTP status instead of 200. */
    public static final String STATUS = "http-status";

    /** Answers one path: the returned map is sent back as a JSON object. */
    public interface Route {
        Map<String, Object> answer(Request request);
    }

    private static LocalServer pointed;

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new ArrayList<>();
    private final AccountStore accounts = new AccountStore();

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "LocalServer");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        addPaths();
    }

    /** The areas; each adds its own paths. */
    private void addPaths() {
        new AccountPaths(accounts).addTo(this);
        new ReportPaths(accounts).addTo(this);
        new RegisterPaths(accounts).addTo(this);
        new LoginPaths().addTo(this);
        new PersonalPaths(accounts, this).addTo(this);
        new PasswordPaths(accounts).addTo(this);
        new AssistPaths(accounts).addTo(this);
        new PaymentPaths(accounts).addTo(this);
    }

    /** Starts a server on an ephemeral loopback port. */
    public static LocalServer start() {
        try {
            LocalServer server = new LocalServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /**
     * Starts a server (once per class loader) and sets security.server to its base URL. Call it
     * before the code's constant classes load, since they read the property when they load.
     */
    public static synchronized LocalServer startAndPoint() {
        if (pointed == null) {
            pointed = start();
        }
        System.setProperty(PROPERTY, pointed.baseUrl());
        return pointed;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds or replaces the route of a path (the path without query, as the code calls it); returns the route it replaced. */
    public Route on(String path, Route route) {
        return routes.put(path, route);
    }

    public AccountStore accounts() {
        return accounts;
    }

    /** Registers an account that can log in with this password. */
    public AccountStore.Account addAccount(String name, String password, String phone, String email) {
        return accounts.add(name, password, phone, email);
    }

    /** The requests received on a path so far, oldest first. */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request request : received) {
                if (request.path().equals(path)) {
                    list.add(request);
                }
            }
        }
        return list;
    }

    /** Waits until a request has reached the path; returns the latest one, or null on timeout. */
    public Request await(String path, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (true) {
                List<Request> list = received(path);
                if (!list.isEmpty()) {
                    return list.get(list.size() - 1);
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            synchronized (received) {
                received.add(request);
                received.notifyAll();
            }
            Route route = routes.get(request.path());
            if (route == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", "no such path: " + request.path());
                return;
            }
            Map<String, Object> answer = route.answer(request);
            if (answer.get(RAW) instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer.get(RAW));
                return;
            }
            Object status = answer.remove(STATUS);
            send(exchange, status instanceof Integer ? (Integer) status : 200, "application/json; charset=UTF-8",
                    Json.write(answer));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
