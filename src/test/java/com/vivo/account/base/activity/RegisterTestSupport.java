/*
 * Shared steps for the registration tests: a JUnit rule that records the logins the account
 * manager reports, plus small helpers that build an intent to a screen, wait for the next started
 * activity and click a view by name. The rule registers itself with the manager from
 * VivoAccountManager.getInstance before each test and unregisters after it, so one test's listener
 * never hears another test's logins.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the registration tests: the game's listener, the screens. */
final class RegisterTestSupport {

    /**
     * Only static members are used, so no instance is made.
     */
    private RegisterTestSupport() {
    }

    /** The game's account listener: the open ids it was told of; as a rule, it listens during each test. */
    static final class Game extends ExternalResource implements OnVivoAccountChangedListener {
        /**
         * One entry per onAccountLogin call, in the order the calls arrive; each entry is the
         * first, name argument.
         */
        final List<String> logins = new ArrayList<>();

        @Override
        protected void before() {
            VivoAccountManager.getInstance(RuntimeEnvironment.getApplication()).registeListener(this);
        }

        @Override
        protected void after() {
            // Unregistering in after, which JUnit runs even when the test fails, keeps this
            // listener from being told of logins in later tests.
            VivoAccountManager.getInstance(RuntimeEnvironment.getApplication()).unRegistListener(this);
        }

        public void onAccountLogin(String name, String openid, String token) {
            logins.add(name);
        }

        public void onAccountLoginCancled() {
        }

        public void onAccountRemove(boolean visitor) {
        }
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The intent the screen started next, once it has started one. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found, since a lambda may
        // only capture effectively final locals; getNextStartedActivity also takes the intent off
        // the shadow's queue, so the poll must keep the one it took.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void click(Activity activity, String name) {
        view(activity, name).performClick();
        idle();
    }
}
