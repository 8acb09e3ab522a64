/*
 * Puts a logged-in account in place for the personal-area tests: the account is created and logged
 * in on the local server, then its name, password and tokens are written to the device with
 * BBKAccountManager.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.accounts.BBKAccountManager;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the personal area's tests: a logged-in account. */
final class PersonalTestSupport {

    /**
     * Every account from loggedIn has this password, which tests type when the app asks for it.
     */
    static final String PASSWORD = "secret123";

    private PersonalTestSupport() {
    }

    /** An account on the server, logged in there, and stored on the device as the login stores it. */
    static AccountStore.Account loggedIn(LocalServer server, String phone) {
        String name = uniqueName("personal");
        AccountStore.Account account = server.addAccount(name, PASSWORD, phone, null);
        // Logging in on the server gives the account the authtoken stored below.
        server.accounts().login(account);
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.saveAccount(name, PASSWORD, account.openid);
        manager.setUuid(account.uuid);
        manager.setAccountId(account.id);
        manager.setmainOpenId(account.openid);
        manager.setMainToken(account.authtoken);
        // Both the main token and the current token are set to the same authtoken.
        manager.setToken(account.authtoken);
        // An account without a phone is stored with an empty phone name rather than null.
        manager.setPhoneName(phone == null ? "" : phone);
        manager.setVisitor(account.visitor);
        return account;
    }
}
