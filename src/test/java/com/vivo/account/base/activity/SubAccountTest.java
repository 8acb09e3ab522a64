/*
 * Robolectric tests of SubAccountActivity, the list of game IDs. open logs a player into the local
 * server, sets the visitor flag, registers a listener that records the open id of each reported
 * login, and waits until the list has two rows. Tapping row 0 switches to the existing game ID;
 * row 1 adds one, or shows the upgrade prompt to a visitor; after the title's right button, row 0
 * is renamed instead. The After method unregisters the listener, and the offline test builds the
 * activity without open.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game IDs (sub-accounts): listed, switched, added, renamed. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {

    /**
     * Open ids, in the order onAccountLogin reports them.
     */
    private final List<String> logins = new ArrayList<>();
    /**
     * Unlike the Game rule of the registration tests, this listener records the openid argument,
     * not the name.
     */
    private final OnVivoAccountChangedListener game = new OnVivoAccountChangedListener() {
        public void onAccountLogin(String name, String openid, String token) {
            logins.add(openid);
        }

        public void onAccountLoginCancled() {
        }

        public void onAccountRemove(boolean visitor) {
        }
    };
    private LocalServer server;
    /**
     * The server's own record of the player; tests read its subs after the activity has changed
     * them.
     */
    private AccountStore.Account account;

    /** Opens the list as LoginDialogActivity's "change" does, with the game listening. */
    private SubAccountActivity open(boolean visitor) throws Exception {
        server = server();
        account = loggedIn(server, null);
        // The visitor flag decides whether row 1 adds a game ID or shows the upgrade dialog.
        new BBKAccountManager(RuntimeEnvironment.getApplication()).setVisitor(visitor);
        // Registered after loggedIn, so logins holds only the logins the list's actions cause.
        VivoAccountManager.getInstance(RuntimeEnvironment.getApplication()).registeListener(game);
        SubAccountActivity activity = Robolectric.buildActivity(SubAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubAccountActivity.class)).setup().get();
        ListView list = (ListView) view(activity, "list");
        // Two rows: the account's game ID at 0, and at 1 the row that adds another.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return activity;
    }

    @After
    public void stopListening() {
        // Runs even when a test fails, so the listener is not left registered when the next test
        // starts.
        VivoAccountManager.getInstance(RuntimeEnvironment.getApplication()).unRegistListener(game);
    }

    @Test
    public void offlineTheListShowsTheNetworkDialogAndClosesTheLoadingOne() throws Exception {
        loggedIn(server(), null);
        // The network is cut before the activity is built, so its first load already finds no
        // connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(SubAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubAccountActivity.class)).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Any progress dialog shown must no longer be showing: the loading dialog is dismissed
        // when the network dialog appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof VivoProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void switchesToAGameId() throws Exception {
        SubAccountActivity activity = open(false);
        shadowOf((ListView) view(activity, "list")).performItemClick(0);
        // The switch ends by finishing the activity, so the test waits on that before checking its
        // effects.
        waitFor(activity::isFinishing);
        // The first reported login carries the chosen game ID's open id.
        assertEquals(account.subs.get(0).openid, logins.get(0));
        // The last broadcast the application sent must have this action.
        assertEquals("logindialogactivity_action", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void addsAGameIdAndLogsItIn() throws Exception {
        SubAccountActivity activity = open(false);
        shadowOf((ListView) view(activity, "list")).performItemClick(1);
        waitFor(activity::isFinishing);
        // The server's account now has a second game ID, and the login reported is that new one.
        assertEquals(2, account.subs.size());
        assertEquals(account.subs.get(1).openid, logins.get(0));
    }

    @Test
    public void aVisitorIsOfferedTheUpgradeInstead() throws Exception {
        SubAccountActivity activity = open(true);
        shadowOf((ListView) view(activity, "list")).performItemClick(1);
        // For a visitor, row 1 shows an alert with the upgrade text instead of adding a game ID.
        assertEquals(string(activity, "vivo_account_add_subaccount_upgrade_text"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void renamesAGameId() throws Exception {
        SubAccountActivity activity = open(false);
        // The title's right button turns on edit mode, so tapping row 0 opens the rename dialog
        // rather than switching.
        view(activity, "titleRightBtn").performClick();
        shadowOf((ListView) view(activity, "list")).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id(activity, "dialog_input"))).setText("新名字");
        // The dialog's confirm is its own vivo_commit_btn view, not an AlertDialog button.
        dialog.findViewById(id(activity, "vivo_commit_btn")).performClick();
        waitFor(() -> "新名字".equals(account.subs.get(0).nickname));
        ListView list = (ListView) view(activity, "list");
        // getView with a null convertView builds a fresh row from the adapter's current data, so
        // the text shows whether the list was refreshed after the rename; the row prefixes the
        // name with "游戏ID:".
        waitFor(() -> "游戏ID:新名字".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(id(activity, "sub_account_id"))).getText().toString()));
    }

    @Test
    public void aNicknamePast15CharactersIsCut() throws Exception {
        SubAccountActivity activity = open(false);
        view(activity, "titleRightBtn").performClick();
        shadowOf((ListView) view(activity, "list")).performItemClick(0);
        EditText input = (EditText) ShadowDialog.getLatestDialog().findViewById(id(activity, "dialog_input"));
        // Sixteen characters are typed; the field keeps the first 15, "123456789012345", and a
        // toast warns.
        input.setText("1234567890123456");
        assertEquals("123456789012345", input.getText().toString());
        assertEquals(string(activity, "vivo_subaccount_formatmore_wrong"), ShadowToast.getTextOfLatestToast());
    }
}
