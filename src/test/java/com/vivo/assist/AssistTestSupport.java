package com.vivo.assist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AssistPaths;
import com.example.server.LocalServer;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the assist tests share: the game after a login through the login screen, waiting. */
final class AssistTestSupport {

    private static int accounts;

    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /**
     * Each test runs like a new process: the singletons that a process keeps for its lifetime
     * (the account manager with its worker thread, the assist window manager) start empty.
     */
    static void freshProcess() {
        AssistPaths.of(server()).reset();
        try {
            Field thread = VivoAccountManager.class.getDeclaredField("handlerThread");
            thread.setAccessible(true);
            if (thread.get(null) != null) {
                ((HandlerThread) thread.get(null)).quit();
            }
            for (String name : new String[] {"instance", "handlerThread", "messageHandler", "assistWindowManager"}) {
                Field field = VivoAccountManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            for (String name : new String[] {"sInstance", "sWindowManager"}) {
                Field field = AssistWindowManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The example game, with a player logged in through its Login button and the login screen. */
    static GameActivity loggedInGame() {
        freshProcess();
        String name = "assist" + (++accounts) + System.nanoTime() % 100000;
        server().addAccount(name, "pass1234", "", "");
        // the phone's IMEI, which the config request sends
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("861234567890123");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.example_login).performClick();
        idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(id(login, "account_num_input"))).setText(name);
        ((EditText) login.findViewById(id(login, "account_password_input"))).setText("pass1234");
        login.findViewById(id(login, "account_login")).performClick();
        waitFor(() -> new BBKAccountManager(game).getLoginSuccess(), 10000);
        return game;
    }

    /** Clicks Show assist and waits until the window manager holds the assist button. */
    static AssistWindowManager showAssist(GameActivity game) {
        game.findViewById(R.id.example_show_assist).performClick();
        waitFor(() -> current() != null && current().mAssistButton.isAttachedToWindow(), 10000);
        return current();
    }

    /** The assist window manager if the code has made one. */
    static AssistWindowManager current() {
        try {
            Field field = AssistWindowManager.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            return (AssistWindowManager) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The views the activity's window manager holds as windows. */
    static List<View> windows(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    static int id(Activity activity, String name) {
        return MResource.getIdByName(activity, "id", name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads and timers answer). */
    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
