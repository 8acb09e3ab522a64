/*
 * Shared helpers that put Robolectric into the state the account and game code expect, then drive
 * it. freshProcess resets the local server's settings and clears static singletons. gameInFront
 * and buildGame fake the running-task list and the device id before the game starts. next, open
 * and started pull the intents the code records and build activities from them. waitFor repeatedly
 * idles the main looper, leaving time for background threads and the server, until a condition
 * holds or the time runs out.
 */
package com.example.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AssistPaths;
import com.example.server.LocalServer;
import com.example.server.LoginPaths;
import com.example.server.PaymentPaths;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;
import com.vivo.assist.AssistWindowManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the tests of all areas share: the local server, a fresh process, the device with the game
 * in front, the login screen, the screens the code starts, views by name, and waiting.
 */
public final class TestDevice {

    /** The phone's IMEI, which the code's requests send. */
    public static final String IMEI = "861234567890123";
    /**
     * Shared by uniqueName and newPhone and never reset, so two calls within one clock tick still
     * differ.
     */
    private static int serial;

    private TestDevice() {
    }

    /** The local server; call before the code's classes read the setting. */
    public static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /**
     * Each test runs like a new process: the local server's settings are the defaults, and the
     * singletons that a process keeps for its lifetime (the account manager with its worker
     * thread, the assist window manager) start empty.
     */
    public static void freshProcess() {
        PaymentPaths.of(server()).resetSettings();
        LoginPaths.of(server()).setPluginUser(false, false);
        LoginPaths.of(server()).setPluginUpdate(0);
        AssistPaths.of(server()).reset();
        // The old handler thread is quit before its field is cleared, so its looper stops instead
        // of running beside a new one.
        try {
            Field thread = VivoAccountManager.class.getDeclaredField("handlerThread");
            thread.setAccessible(true);
            if (thread.get(null) != null) {
                ((HandlerThread) thread.get(null)).quit();
            }
            // Each field name must match the class's own; a missing one throws, which fails the
            // test as an AssertionError.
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

    /** An account name (prefix, then digits) that no account has yet. */
    public static String uniqueName(String prefix) {
        // With prefix "u", a clock remainder of 12345678 and serial 3, the name is "u12345678x3".
        return prefix + System.nanoTime() % 100000000 + "x" + (++serial);
    }

    /** A phone number no account holds yet. */
    public static String newPhone() {
        // The remainder keeps the number under eight digits and %08d pads it, so 4521 gives
        // "13900004521".
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++serial) % 100000000);
    }

    /** The game's task is the one in front, as the device's running-task list tells (the login screen asks it). */
    public static void gameInFront() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only topActivity is set; the other task fields keep their defaults.
        task.topActivity = new ComponentName(app, GameActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** The example game, started; the phone has an IMEI (the one the test gave, else {@link #IMEI}). */
    public static ActivityController<GameActivity> buildGame() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A device id a test set earlier is kept; only a missing one gets IMEI.
        if (phone.getDeviceId() == null) {
            shadowOf(phone).setDeviceId(IMEI);
        }
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** The game's log line by line, as the game shows it. */
    public static String log(GameActivity game) {
        return ((TextView) game.findViewById(R.id.example_log)).getText().toString();
    }

    /** The game taps Login: the login screen Android starts from it. */
    public static LoginActivity login(GameActivity game) {
        // The click runs synchronously; open then waits for the LoginActivity intent it queued.
        game.findViewById(R.id.example_login).performClick();
        return open(LoginActivity.class);
    }

    /** Types account and password into the login screen and taps its login button. */
    public static void submit(Activity login, String account, String password) {
        type(login, "account_num_input", account);
        type(login, "account_password_input", password);
        view(login, "account_login").performClick();
    }

    /** Waits for the next started activity of that class (skipping others). */
    public static Intent next(Class<?> cls) {
        // Intents without a component, such as implicit ones, never match.
        return next(intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName()));
    }

    /**
     * Drains the started-activity queue while looking, so non-matching intents are consumed and
     * lost; fails with "timed out" if none matches in time.
     */
    public static Intent next(Predicate<Intent> wanted) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda may only capture effectively final locals.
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
    public static <T extends Activity> T build(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next started activity of that class and builds it as Android would. */
    public static <T extends Activity> T open(Class<T> cls) {
        return build(cls, next(cls));
    }

    /** Waits for the next activity the given one starts for a result. */
    public static ShadowActivity.IntentForResult started(Activity activity) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition both takes the request off the queue and keeps it
        // for the return.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** The id of a view, found by name in the app's package as the code finds it. */
    public static int id(Context context, String name) {
        return MResource.getIdByName(context, "id", name);
    }

    public static View view(Activity activity, String name) {
        return activity.findViewById(id(activity, name));
    }

    public static View view(View parent, String name) {
        return parent.findViewById(id(parent.getContext(), name));
    }

    public static View view(Dialog dialog, String name) {
        return dialog.findViewById(id(dialog.getContext(), name));
    }

    public static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    public static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    public static String string(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads and the server answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 15000);
    }

    /**
     * The condition is checked right after each idle, so work already posted can satisfy it
     * without a sleep; the deadline is checked after that, so a condition met in the last round
     * still passes.
     */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep lets background threads and the server make progress between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
