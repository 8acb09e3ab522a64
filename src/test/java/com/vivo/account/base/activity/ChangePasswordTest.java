/*
 * Drives the password-change screen against a local account server and checks four things. The
 * submit button follows the three inputs. A successful change reaches the server hashed, is stored
 * on the device and works at login. A wrong old password is marked without closing the screen.
 * Cancelling the loading dialog does not block a later submit. Each test makes its own account
 * with server() and account(), seeds the device in open(), then fills the form with fill() before
 * clicking.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.LoginFlow.logsIn;
import static com.vivo.account.base.activity.PasswordTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.accounts.BBKAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of the logged-in account, as the personal centre's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Seeds the device's account manager with the account's name, the shared PASSWORD, openid,
     * uuid and id before building the screen, so the activity finds a logged-in account when setup
     * runs.
     */
    private static ChangePassWordActivity open(AccountStore.Account account) {
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        manager.saveAccount(account.name, PASSWORD, account.openid);
        manager.setUuid(account.uuid);
        manager.setAccountId(account.id);
        return Robolectric.buildActivity(ChangePassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePassWordActivity.class)).setup().get();
    }

    /**
     * Types all three fields on every call, so each call replaces the earlier values; the order is
     * old, new, confirm.
     */
    private static void fill(ChangePassWordActivity change, String old, String fresh, String confirm) {
        type(change, "old_password_input", old);
        type(change, "new_password_input", fresh);
        type(change, "confirm_password_input", confirm);
    }

    @Test
    public void changesThePasswordAndKeepsIt() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = account(server, null, null);
        ChangePassWordActivity change = open(account);
        // Both new fields match here and the button still stays disabled, so the button checks
        // length as well as equality.
        fill(change, PASSWORD, "short", "short");
        assertFalse(view(change, "titleRightBtn").isEnabled());
        // Nine characters against eight: a confirmation that differs by one character keeps the
        // button disabled.
        fill(change, PASSWORD, "changed99", "changed9");
        assertFalse(view(change, "titleRightBtn").isEnabled());
        fill(change, PASSWORD, "changed99", "changed99");
        assertTrue(view(change, "titleRightBtn").isEnabled());
        view(change, "titleRightBtn").performClick();
        waitFor(change::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The server receives the new password as an MD5 of the typed text, while the device keeps
        // it as plain text (next line).
        assertEquals(MD5.encode32("changed99"), server.await("/v2/main/updatePwd", 0).param("newPwd"));
        assertEquals("changed99", new BBKAccountManager(change).getPassword());
        // Both logins go through the real login screen, so the new password working and the old
        // one failing show the change took effect on the server.
        assertTrue(logsIn(account.name, "changed99"));
        assertFalse(logsIn(account.name, PASSWORD));
    }

    /** Back on the loading dialog stops that request; the next submit is sent all the same. */
    @Test
    public void aSubmitAfterBackOnTheLoadingDialogIsSent() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = account(server, null, null);
        ChangePassWordActivity change = open(account);
        // The first submit carries a wrong old password and is stopped by the back key on the
        // loading dialog below.
        fill(change, "notmine1", "changed99", "changed99");
        view(change, "titleRightBtn").performClick();
        // Calls the activity's own key listener directly with a null view, as the loading dialog
        // forwards its keys.
        change.onKey(null, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fill(change, PASSWORD, "changed88", "changed88");
        view(change, "titleRightBtn").performClick();
        // Only the second submit has the right old password, so a login with "changed88" proves
        // the second request was sent.
        waitFor(() -> logsIn(account.name, "changed88"));
    }

    @Test
    public void aWrongOldPasswordIsMarked() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = account(server, null, null);
        ChangePassWordActivity change = open(account);
        fill(change, "notmine1", "changed99", "changed99");
        view(change, "titleRightBtn").performClick();
        // Waits on the toast because the server's answer comes asynchronously; the same text must
        // then also be the old-password field's error.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("原密码错误", String.valueOf(((EditText) view(change, "old_password_input")).getError()));
        assertFalse(change.isFinishing());
        // The original password still logs in, so nothing changed on the server.
        assertTrue(logsIn(account.name, PASSWORD));
    }
}
