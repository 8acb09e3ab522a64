package com.vivo.account.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.server.LocalServer;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.OnVivoAccountChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the registration tests: the local server, the game's listener, the screens. */
final class RegisterTestSupport {

    private static int serial;

    private RegisterTestSupport() {
    }

    /** The local server; call before the code's classes read the setting. */
    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /** A phone number no account holds yet. */
    static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++serial) % 100000000);
    }

    /** The game's account listener: the open ids it was told of. */
    static final class Game implements OnVivoAccountChangedListener {
        final List<String> logins = new ArrayList<>();

        public void onAccountLogin(String name, String openid, String token) {
            logins.add(name);
        }

        public void onAccountLoginCancled() {
        }

        public void onAccountRemove(boolean visitor) {
        }
    }

    /** Starts a screen with the intent its caller builds. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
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

    /** The intent the screen started next, once it has started one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static View view(Activity activity, String name) {
        return activity.findViewById(MResource.getIdByName(activity, "id", name));
    }

    static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    static void click(Activity activity, String name) {
        view(activity, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(Activity activity, String name) {
        return activity.getString(MResource.getIdByName(activity, "string", name));
    }
}
