package com.vivo.account.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.example.server.LoginPaths;
import com.example.server.PaymentPaths;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.data.DBHelper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** What the login tests share: the local server, the game in front, the screens, waiting. */
final class LoginFlow {

    static final String PASSWORD = "secret123";
    private static int serial;

    private LoginFlow() {
    }

    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /**
     * Each test runs like a new process: the local server's login settings are the defaults, and
     * the account manager that a process keeps for its lifetime (with its worker thread) starts
     * empty.
     */
    static void freshProcess() {
        PaymentPaths.of(server()).resetSettings();
        LoginPaths.of(server()).setPluginUser(false, false);
        try {
            for (String name : new String[] {"instance", "handlerThread", "messageHandler"}) {
                Field field = VivoAccountManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static AccountStore.Account account() {
        return server().addAccount("player" + System.nanoTime() % 100000000 + "x" + (++serial), PASSWORD, null, null);
    }

    static ActivityController<GameActivity> gameController;

    /** The game, started and in front (the task list that the login asks for names its package). */
    static GameActivity game() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, GameActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        gameController = Robolectric.buildActivity(GameActivity.class).setup();
        return gameController.get();
    }

    /** The device as a login leaves it: the account saved, auto-login on, the game started before. */
    static AccountStore.Account savedLogin() {
        AccountStore.Account account = account();
        server().accounts().login(account);
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.saveAccount(account.name, PASSWORD, null);
        manager.setAccountId(account.id);
        manager.setmainOpenId(account.openid);
        manager.setMainToken(account.authtoken);
        manager.setAutoLogin(true);
        manager.setGameIsFirstIn(false);
        manager.setHasLoginSuccHis(true);
        return account;
    }

    /** An account row as the login saves it (VivoInsertAndExportDBUtil). */
    static void saveRow(AccountStore.Account account) {
        Context app = RuntimeEnvironment.getApplication();
        new DBHelper(app).add(account.id, account.authtoken, account.name, PASSWORD, account.openid,
                app.getPackageName(), "false", account.uuid);
    }

    /** The login screen, once its plug-in check is done and it waits for input. */
    static LoginActivity loginScreen(GameActivity game) {
        LoginActivity login = login(game);
        waitFor(() -> view(login, "account_login_layout").getVisibility() == View.VISIBLE);
        return login;
    }

    /** Waits until the screen shows an alert dialog (the one its onCreateDialog builds). */
    static AlertDialog shownDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The back key, as the window hands it to the screen. */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The game taps Login: the login screen Android starts from it. */
    static LoginActivity login(GameActivity game) {
        game.findViewById(R.id.example_login).performClick();
        return open(LoginActivity.class);
    }

    static String log(GameActivity game) {
        return ((TextView) game.findViewById(R.id.example_log)).getText().toString();
    }

    /** Waits for the next started activity of that class and builds it as Android would. */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, next(cls)).setup().get();
    }

    static Intent next(Class<?> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Types account and password and taps the login button. */
    static void submit(LoginActivity login, String account, String password) {
        ((EditText) view(login, "account_num_input")).setText(account);
        ((EditText) view(login, "account_password_input")).setText(password);
        view(login, "account_login").performClick();
    }

    static View view(Activity activity, String name) {
        return activity.findViewById(MResource.getIdByName(activity, "id", name));
    }

    static View view(View parent, String name) {
        return parent.findViewById(MResource.getIdByName(parent.getContext(), "id", name));
    }

    static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    static String string(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }

    /** Runs the main looper until the condition holds (the background threads and the server answer meanwhile). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
