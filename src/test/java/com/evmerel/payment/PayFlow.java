package com.evmerel.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evmerel.payment.util.ResourceUtil;
import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.example.server.PaymentPaths;
import com.example.server.Request;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What the payment tests share: the local server, a logged-in payer, the game, and waiting. */
final class PayFlow {

    /** An Alipay answer for a paid order, in the form the Alipay SDK hands back. */
    static final String ALIPAY_PAID = "resultStatus={9000};memo={};result={out_trade_no=\"R1\"&success=\"true\"}";

    private static int payers;

    private PayFlow() {
    }

    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    static PaymentPaths billing() {
        return PaymentPaths.of(server());
    }

    /** A fresh account, logged in as the account side keeps it; its openid is the payer's uid. */
    static String login(boolean visitor) {
        AccountStore.Account account = server().addAccount("payer" + (++payers) + "x" + System.nanoTime(),
                "secret1", null, null);
        server().accounts().login(account);
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.setOpenId(account.openid);
        manager.setToken(account.authtoken);
        manager.setLoginSk(account.sk);
        manager.setVisitor(visitor);
        return account.openid;
    }

    /** The game starts: it sets payment up, which asks for the promotions and opens the popup. */
    static GameActivity startGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return game;
    }

    /** The latest request the server received on a path. */
    static Request last(String path) {
        java.util.List<Request> list = server().received(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Lets the main looper and the background run for a while. */
    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void click(GameActivity game, int buttonId) {
        game.findViewById(buttonId).performClick();
    }

    static String log(GameActivity game) {
        return ((TextView) game.findViewById(R.id.example_log)).getText().toString();
    }

    /** Waits for the next started activity of that class (skipping others). */
    static Intent next(Class<?> cls) {
        return next(intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName()));
    }

    static Intent next(Predicate<Intent> wanted) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
                if (wanted.test(intent)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Builds the activity Android starts for this intent. */
    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return build(cls, next(cls));
    }

    static View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (background tasks and the server answer meanwhile). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
