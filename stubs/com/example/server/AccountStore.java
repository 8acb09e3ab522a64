/*
 * Part of the local stand-in for the project's account, payment and report servers (LocalServer):
 * the accounts it knows, kept in memory. Nothing is pre-seeded; accounts come from
 * LocalServer.addAccount, from the visitor registration path, and later from the other
 * registration paths. Passwords are kept as given; the code sends them as 32-digit MD5 (e=1).
 */
package com.example.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountStore {

    /** How many sub-accounts (game roles) one account may hold. */
    public static final int SUB_MAX = 5;

    public static final class Account {
        public final String id;
        public final String uuid;
        public final String openid;
        public String name;
        public String password;
        /** The password's 32-digit MD5 when only that is known (a change sent as MD5); password is then null. */
        public String passwordMd5;
        /** The security questions: num, question, answer (password recovery checks them). */
        public final List<Map<String, Object>> questions = new ArrayList<>();
        public String phone;
        public String email;
        public boolean visitor;
        /** The device (ec, else imei) a visitor account was made for. */
        public String device;
        /** The token and session key of the latest login. */
        public String authtoken = "";
        public String sk = "";
        public final List<Sub> subs = new ArrayList<>();

        Account(String id, String uuid, String openid) {
            this.id = id;
            this.uuid = uuid;
            this.openid = openid;
        }
    }

    /** A sub-account: the player's identity inside one game. */
    public static final class Sub {
        public final String subid;
        public final String openid;
        public String nickname;
        public String authtoken;
        public String role = "";
        public String level = "";
        public long loginTime;

        Sub(String subid, String openid, String nickname, String authtoken) {
            this.subid = subid;
            this.openid = openid;
            this.nickname = nickname;
            this.authtoken = authtoken;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 10001;

    /** Adds an account; a name, phone or email that another account already uses is refused. */
    public synchronized Account add(String name, String password, String phone, String email) {
        for (String key : new String[] {name, phone, email}) {
            if (find(key) != null) {
                throw new IllegalStateException("account exists: " + key);
            }
        }
        Account account = new Account(String.valueOf(nextId++), java.util.UUID.randomUUID().toString(), hex(8));
        account.name = name;
        account.password = password;
        account.phone = phone == null ? "" : phone;
        account.email = email == null ? "" : email;
        accounts.add(account);
        return account;
    }

    /** The account whose name, phone or email is the given text, or null. */
    public synchronized Account find(String nameOrPhoneOrEmail) {
        if (nameOrPhoneOrEmail == null || nameOrPhoneOrEmail.isEmpty()) {
            return null;
        }
        for (Account account : accounts) {
            if (nameOrPhoneOrEmail.equals(account.name) || nameOrPhoneOrEmail.equals(account.phone)
                    || nameOrPhoneOrEmail.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byId(String id) {
        for (Account account : accounts) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The account with this uuid (or, as the code falls back to it, this id), or null. */
    public synchronized Account byUuid(String uuid) {
        for (Account account : accounts) {
            if (account.uuid.equals(uuid) || account.id.equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    /** "Sends" a new 6-digit verification code to a phone: the last one sent is kept. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The last verification code sent to the phone, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The account that a main or sub-account token was issued to, or null. */
    public synchronized Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The visitor account made for a device, or null. */
    public synchronized Account visitorOf(String device) {
        for (Account account : accounts) {
            if (device != null && device.equals(account.device)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account addVisitor(String device) {
        Account account = add("visitor" + nextId, hex(4), "", "");
        account.visitor = true;
        account.device = device;
        return account;
    }

    /** Whether pwd is the account's password, as 32-digit MD5 when e is "1", else as given. */
    public boolean passwordMatches(Account account, String pwd, String e) {
        if (pwd == null || (account.password == null && account.passwordMd5 == null)) {
            return false;
        }
        if ("1".equals(e)) {
            return pwd.equalsIgnoreCase(account.password != null ? md5(account.password) : account.passwordMd5);
        }
        return pwd.equals(account.password);
    }

    /** The account of the request's userid when the request carries its token (tk) or password (pwd, MD5 when e=1). */
    Account allowed(Request request) {
        Account account = byId(request.param("userid"));
        String token = request.param("tk");
        boolean allowed = account != null && (token != null
                ? byToken(token) == account
                : passwordMatches(account, request.param("pwd"), request.param("e")));
        return allowed ? account : null;
    }

    /** Issues a new token and session key for a login. */
    public synchronized void login(Account account) {
        account.authtoken = hex(16);
        account.sk = hex(8);
        tokens.put(account.authtoken, account);
    }

    /** The account's sub-accounts; the first request makes one named after the account. */
    public synchronized List<Sub> subs(Account account) {
        if (account.subs.isEmpty()) {
            addSub(account, account.name);
        }
        return new ArrayList<>(account.subs);
    }

    public synchronized Sub addSub(Account account, String nickname) {
        Sub sub = new Sub(account.id + "-" + (account.subs.size() + 1), hex(8), nickname, hex(16));
        sub.loginTime = System.currentTimeMillis();
        account.subs.add(sub);
        tokens.put(sub.authtoken, account);
        return sub;
    }

    /** The wallet of a main or sub-account open id: one per player, under the main account's open id. */
    public synchronized String walletOf(String openid) {
        for (Account account : accounts) {
            for (Sub sub : account.subs) {
                if (sub.openid.equals(openid)) {
                    return account.openid;
                }
            }
        }
        return openid;
    }

    /** Records a role report on the sub-account with this open id. */
    public synchronized void setRole(String subOpenid, String role, String level) {
        for (Account account : accounts) {
            for (Sub sub : account.subs) {
                if (sub.openid.equals(subOpenid)) {
                    sub.role = role == null ? "" : role;
                    sub.level = level == null ? "" : level;
                }
            }
        }
    }

    public static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }
}
