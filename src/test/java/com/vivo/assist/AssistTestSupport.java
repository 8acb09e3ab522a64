/*
 * Helpers for the assist tests. loggedInGame resets process state, adds a uniquely named account
 * to the local server, builds the example game and submits that account through its login screen,
 * waiting up to 10 seconds for the login-success flag. showAssist clicks the game's show-assist
 * button and waits until the window manager's button is attached. current reads
 * AssistWindowManager's private static sInstance by reflection, and windows lists the views held
 * by the activity's window manager shadow.
 */
package com.vivo.assist;

import static com.example.testing.TestDevice.*;

import android.app.Activity;
import android.view.View;

import com.example.game.GameActivity;
import com.example.game.R;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What the assist tests share: the game after a login through the login screen, the windows. */
final class AssistTestSupport {

    /** The example game, with a player logged in through its Login button and the login screen. */
    static GameActivity loggedInGame() {
        freshProcess();
        // A unique name keeps each call from clashing with an account added before.
        String name = uniqueName("assist");
        server().addAccount(name, "pass1234", "", "");
        GameActivity game = buildGame().get();
        submit(login(game), name, "pass1234");
        // The login finishes after the submit, so the flag is polled for up to 10000 ms.
        waitFor(() -> new BBKAccountManager(game).getLoginSuccess(), 10000);
        return game;
    }

    /** Clicks Show assist and waits until the window manager holds the assist button. */
    static AssistWindowManager showAssist(GameActivity game) {
        game.findViewById(R.id.example_show_assist).performClick();
        // current() is null until the click has made the manager, so null is checked before the
        // button.
        waitFor(() -> current() != null && current().mAssistButton.isAttachedToWindow(), 10000);
        return current();
    }

    /** The assist window manager if the code has made one. */
    static AssistWindowManager current() {
        try {
            Field field = AssistWindowManager.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            // A static field is read with a null target; the result is null while no manager
            // exists.
            return (AssistWindowManager) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as an AssertionError so it fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** The views the activity's window manager holds as windows. */
    static List<View> windows(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }
}
