/*
 * Tests logging a player in, from the game's Login button through the login screen. It covers the
 * listener's cancel and remove callbacks, the screen started with and without the plug-in, and
 * password, empty and wrong-password logins. It also covers visitor login and its upgrade offer,
 * the saved account's countdown and token check, the history popup, and switching accounts. setUp
 * resets the process before each test. Each test then seeds the account manager or database rows,
 * builds the game through LoginFlow and checks the game's log and the saved account.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.LoginFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AccountStore;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.model.MAccountInfo;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging a player in, from the game's Login button through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The application context the account manager and saved history are read through.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts from a clean process, since tests seed the shared account store.
        freshProcess();
    }

    @Test
    public void listenersHearCancelAndRemoveUntilUnregistered() {
        // Seeds an account number, so removeAccount has one to clear.
        new BBKAccountManager(app).setAccountNum("someone");
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        GameActivity game = game();
        back(loginScreen(game));
        assertTrue(log(game), log(game).contains("login cancelled"));
        // removeAccount reports to the game's listener and clears the saved number to "".
        VivoAccountManager.getInstance(game).removeAccount();
        assertTrue(log(game), log(game).contains("account removed: true"));
        assertEquals("", new BBKAccountManager(app).getAccountNum());
        // After the game is destroyed a cancel no longer reaches its listener, so the log stays as
        // it was.
        gameController.pause().stop().destroy();
        String before = log(game);
        VivoAccountManager.getInstance(game).vivoAccountLoginCancled();
        assertEquals(before, log(game));
    }

    @Test
    public void startLoginSavesTheAppIdAndOpensTheLoginScreen() {
        GameActivity game = game();
        game.findViewById(R.id.example_login).performClick();
        // Without the plug-in installed, login opens this screen and records that the plug-in
        // wasn't started.
        assertNotNull(next(LoginActivity.class));
        assertEquals("example-app-id", new BBKAccountManager(app).getAppId());
        assertFalse(new BBKAccountManager(app).getApkPluginStarted());
    }

    @Test
    public void startLoginWithThePlugInOpensThePlugInsScreen() {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.vivo.sdkplugin";
        shadowOf(app.getPackageManager()).installPackage(plugin);
        GameActivity game = game();
        game.findViewById(R.id.example_login).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips activities started from other packages until the plug-in's one.
        while (started != null && !"com.vivo.sdkplugin".equals(started.getComponent().getPackageName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.vivo.sdkplugin.activity.LoginActivity", started.getComponent().getClassName());
        assertEquals("example-app-id", started.getStringExtra("appId"));
        assertTrue(new BBKAccountManager(app).getApkPluginStarted());
    }

    @Test
    public void passwordLoginLogsTheGameIn() {
        AccountStore.Account account = account();
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        GameActivity game = game();
        LoginActivity login = loginScreen(game);
        submit(login, account.name, PASSWORD);
        waitFor(login::isFinishing);
        assertTrue(log(game), log(game).contains("login: " + account.name));
        assertEquals(account.name, new BBKAccountManager(app).getAccountNum());
        // The account is saved first in the history, with its password kept as plain text.
        List<MAccountInfo> saved = FunctionUtils.queryAllExcpTemp(login.accountInfoKeys, app);
        assertEquals(account.name, saved.get(0).getName());
        assertEquals(PASSWORD, saved.get(0).getPwd());
        List<com.example.server.Request> subs = server().received("/v2/main/sub/get");
        // After the login, the latest sub-account request carries the account's id.
        assertEquals(account.id, subs.get(subs.size() - 1).param("userid"));
    }

    @Test
    public void wrongPasswordShowsItsDialog() {
        AccountStore.Account account = account();
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        LoginActivity login = loginScreen(game());
        submit(login, account.name, "wrong-password");
        AlertDialog tip = shownDialog();
        assertEquals(string(app, "vivo_account_login_tip"), shadowOf(tip).getMessage().toString());
        assertTrue(tip.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() {
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        LoginActivity login = loginScreen(game());
        // Counts the login requests, so an unchanged count proves the empty password never left
        // the device.
        int logins = server().received("/v2/login").size();
        submit(login, "someone", "");
        assertEquals(string(app, "vivo_account_loginempty_wrong"), ShadowToast.getTextOfLatestToast());
        assertEquals(logins, server().received("/v2/login").size());
    }

    @Test
    public void visitorLoginAndTheUpgradeOfferAtItsNextStart() {
        // A unique device id gives a new visitor account on each run.
        new BBKAccountManager(app).setEmmcId("device-" + System.nanoTime());
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        GameActivity game = game();
        LoginActivity first = loginScreen(game);
        view(first, "temp_account_login").performClick();
        waitFor(first::isFinishing);
        String visitor = new BBKAccountManager(app).getAccountNum();
        assertTrue(log(game), log(game).contains("login: " + visitor));

        // On the same game's next login, with a visitor saved, the screen shows the upgrade offer
        // instead of the form.
        LoginActivity again = login(game);
        AlertDialog offer = shownDialog();
        assertEquals(string(app, "vivo_account_upgrade_text"), shadowOf(offer).getMessage().toString());
        // Declining the upgrade goes on as a visitor: the screen closes and opens the login
        // dialog.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(again::isFinishing);
        assertNotNull(next(LoginDialogActivity.class));
    }

    @Test
    public void savedAccountLogsInAtTheNextStartAfterTheCountdown() {
        AccountStore.Account account = savedLogin();
        GameActivity game = game();
        LoginActivity login = login(game);
        // With a saved auto-login the screen finishes by itself and opens the login dialog.
        waitFor(login::isFinishing);
        LoginDialogActivity dialog = open(LoginDialogActivity.class);
        assertEquals("帐号：" + account.name, text(dialog, "vivo_account_text"));
        // Moves the main looper on four seconds, past the end of the countdown, which logs the
        // game in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(log(game), log(game).contains("login: " + account.name));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void savedRowLogsInThroughTheTokenCheck() {
        AccountStore.Account account = account();
        // The server session comes first, so the row's token passes the check below.
        server().accounts().login(account);
        // Only a database row is saved and no account-manager state, so the token check is what
        // logs in.
        saveRow(account);
        LoginActivity login = login(game());
        waitFor(login::isFinishing);
        List<com.example.server.Request> checks = server().received("/auth/user/validateToken");
        // The latest validateToken request carried the row's authtoken.
        assertEquals(account.authtoken, checks.get(checks.size() - 1).param("access_token"));
        assertNotNull(next(LoginDialogActivity.class));
        assertEquals(account.name, new BBKAccountManager(app).getAccountNum());
    }

    @Test
    public void historyAccountsFillTheFieldsAndCanBeDeleted() {
        AccountStore.Account one = account();
        AccountStore.Account two = account();
        saveRow(one);
        saveRow(two);
        game();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("switchAccount", true)).setup().get();
        waitFor(() -> view(login, "account_login_layout").getVisibility() == View.VISIBLE);
        view(login, "show_total_account_layout").performClick();
        // The rows of the history popup's list.
        ViewGroup rows = (ViewGroup) login.historyPopup.getPopupWindow().getContentView()
                .findViewById(login.getResources().getIdentifier("vivo_his_listview", "id", app.getPackageName()));
        assertEquals(2, rows.getChildCount());
        // Row 1 holds the first account saved, so the list shows the newest account first.
        view(rows.getChildAt(1), "account_layout").performClick();
        assertEquals(one.name, ((EditText) view(login, "account_num_input")).getText().toString());
        assertEquals(PASSWORD, ((EditText) view(login, "account_password_input")).getText().toString());

        // Picking a row closed the popup, so it is opened again and its rows looked up anew.
        view(login, "show_total_account_layout").performClick();
        rows = (ViewGroup) login.historyPopup.getPopupWindow().getContentView()
                .findViewById(login.getResources().getIdentifier("vivo_his_listview", "id", app.getPackageName()));
        // Deleting row 0, the newer account, leaves only the first account in the history.
        view(rows.getChildAt(0), "del_his_account_btn").performClick();
        List<MAccountInfo> saved = FunctionUtils.queryAllExcpTemp(login.accountInfoKeys, app);
        assertEquals(1, saved.size());
        assertEquals(one.name, saved.get(0).getName());
    }

    @Test
    public void switchAccountLogsInAnotherAccount() {
        AccountStore.Account first = savedLogin();
        AccountStore.Account other = account();
        GameActivity game = game();
        // switchAccount shows the form instead of the saved auto-login, already filled with the
        // saved account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("switchAccount", true)).setup().get();
        waitFor(() -> view(login, "account_login_layout").getVisibility() == View.VISIBLE);
        assertEquals(first.name, ((EditText) view(login, "account_num_input")).getText().toString());
        submit(login, other.name, PASSWORD);
        waitFor(login::isFinishing);
        assertTrue(log(game), log(game).contains("login: " + other.name));
        assertEquals(other.name, new BBKAccountManager(app).getAccountNum());
    }
}
