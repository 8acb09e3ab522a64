package com.vivo.account.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the personal area's tests: the local server, a logged-in account, waiting. */
final class PersonalTestSupport {

    static final String PASSWORD = "secret123";
    private static int serial;

    private PersonalTestSupport() {
    }

    /** The local server; call before the code's classes read the setting. */
    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /** An account on the server, logged in there, and stored on the device as the login stores it. */
    static AccountStore.Account loggedIn(LocalServer server, String phone) {
        String name = "personal" + System.nanoTime() % 100000000 + "x" + (++serial);
        AccountStore.Account account = server.addAccount(name, PASSWORD, phone, null);
        server.accounts().login(account);
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.saveAccount(name, PASSWORD, account.openid);
        manager.setUuid(account.uuid);
        manager.setAccountId(account.id);
        manager.setmainOpenId(account.openid);
        manager.setMainToken(account.authtoken);
        manager.setToken(account.authtoken);
        manager.setPhoneName(phone == null ? "" : phone);
        manager.setVisitor(account.visitor);
        return account;
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static View view(Activity activity, String name) {
        return activity.findViewById(id(activity, name));
    }

    static int id(Context context, String name) {
        return MResource.getIdByName(context, "id", name);
    }

    static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    static String string(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }
}
