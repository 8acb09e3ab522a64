/*
 * Helpers the login tests share. They make accounts on the local server with the shared PASSWORD,
 * put the game in front, and seed the device as a finished login leaves it. They also drive the
 * login screen and wait for its dialogs. gameController keeps the last game built, so tests can
 * read it or tear it down. logsIn combines these steps: a fresh game, the switch-account form, a
 * submit, and then a read of the game's log.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.example.game.GameActivity;
import com.example.server.AccountStore;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.data.DBHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the login tests share: an account, the game in front, the screens. */
final class LoginFlow {

    /**
     * The password of every account made here; the saved state and rows below store it too.
     */
    static final String PASSWORD = "secret123";

    private LoginFlow() {
    }

    /**
     * uniqueName keeps accounts apart on the shared server; the account has no e-mail or question.
     */
    static AccountStore.Account account() {
        return server().addAccount(uniqueName("player"), PASSWORD, null, null);
    }

    /**
     * Set by game(); tests read it when a helper built the game, or pause, stop and destroy it.
     */
    static ActivityController<GameActivity> gameController;

    /** The game, started and in front (the task list that the login asks for names its package). */
    static GameActivity game() {
        gameInFront();
        gameController = buildGame();
        return gameController.get();
    }

    /** The device as a login leaves it: the account saved, auto-login on, the game started before. */
    static AccountStore.Account savedLogin() {
        // Logs the account in on the server first, so the server holds the session whose openid
        // and authtoken are stored below.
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
        // Stores the plain PASSWORD in the row, which the history test expects back in the
        // password field.
        Context app = RuntimeEnvironment.getApplication();
        new DBHelper(app).add(account.id, account.authtoken, account.name, PASSWORD, account.openid,
                app.getPackageName(), "false", account.uuid);
    }

    /** The login screen, once its plug-in check is done and it waits for input. */
    static LoginActivity loginScreen(GameActivity game) {
        LoginActivity login = login(game);
        // The form stays hidden while the plug-in check runs, so its visibility marks the end of
        // the check.
        waitFor(() -> view(login, "account_login_layout").getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * Whether the game is told of a login once the player types this account and password on the
     * login screen, opened as the switch-account links open it (the form, even with a saved login).
     */
    static boolean logsIn(String account, String password) {
        // Builds a fresh game on every call; that game's log is read at the end.
        GameActivity game = game();
        // The switchAccount extra shows the form even when a saved login would otherwise log in by
        // itself.
        LoginActivity login = build(LoginActivity.class,
                new Intent(game, LoginActivity.class).putExtra("switchAccount", true));
        waitFor(() -> view(login, "account_login_layout").getVisibility() == View.VISIBLE);
        submit(login, account, password);
        // finished after a login; the wrong-password dialog (2) otherwise
        waitFor(() -> login.isFinishing() || login.curDlgId == 2);
        // The trailing space keeps one name from matching a longer name that starts with it.
        return log(game).contains("login: " + account + " ");
    }

    /** Waits until the screen shows an alert dialog (the one its onCreateDialog builds). */
    static AlertDialog shownDialog() {
        // Both checks are needed, because the latest recorded dialog may already be dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The back key, as the window hands it to the screen. */
    static void back(Activity activity) {
        // Sends the key down and then up, so the screen gets both events as the window would
        // deliver them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
