/*
 * Shared steps for the payment tests. login creates a server account, logs it in, and copies its
 * openid, token, sk and visitor flag into BBKAccountManager, so the payment code finds a logged-in
 * payer. startGame launches GameActivity and waits for the first activity its setup starts. Tests
 * call login before startGame, and set server state through billing() before the screens read it.
 */
package com.evmerel.payment;

import static com.example.testing.TestDevice.*;
import static org.robolectric.Shadows.shadowOf;

import com.example.game.GameActivity;
import com.example.server.AccountStore;
import com.example.server.PaymentPaths;
import com.example.server.Request;
import com.vivo.account.base.accounts.BBKAccountManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the payment tests share: the server's billing, a logged-in payer, the game starting. */
final class PayFlow {

    /** An Alipay answer for a paid order, in the form the Alipay SDK hands back. */
    static final String ALIPAY_PAID = "resultStatus={9000};memo={};result={out_trade_no=\"R1\"&success=\"true\"}";

    private PayFlow() {
    }

    static PaymentPaths billing() {
        return PaymentPaths.of(server());
    }

    /** A fresh account, logged in as the account side keeps it; its openid is the payer's uid. */
    static String login(boolean visitor) {
        // uniqueName keeps the accounts of different tests apart.
        AccountStore.Account account = server().addAccount(uniqueName("payer"), "secret1", null, null);
        server().accounts().login(account);
        // The account is written where the payment side reads it. visitor=true is what makes the
        // pay screen offer an account upgrade.
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.setOpenId(account.openid);
        manager.setToken(account.authtoken);
        manager.setLoginSk(account.sk);
        manager.setVisitor(visitor);
        return account.openid;
    }

    /** The game starts: it sets payment up, which asks for the promotions and opens the popup. */
    static GameActivity startGame() {
        GameActivity game = buildGame().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Setup starts the promotion popup. Waiting until some activity has been started means
        // setup's requests have already been made.
        waitFor(() -> app.peekNextStartedActivity() != null);
        return game;
    }

    /** The latest request the server received on a path. */
    static Request last(String path) {
        java.util.List<Request> list = server().received(path);
        // Returns null when nothing has arrived on the path, so a caller that reads param from the
        // result would then fail.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Lets the main looper and the background run for a while. */
    static void pause(long millis) {
        // The deadline is fixed up front; waitFor keeps the loops running until the clock passes
        // it.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void click(GameActivity game, int buttonId) {
        // performClick runs the layout's onClick, so this goes through GameActivity.onGameButton.
        game.findViewById(buttonId).performClick();
    }
}
