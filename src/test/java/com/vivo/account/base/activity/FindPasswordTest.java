/*
 * Covers the lost-password screen. It refuses empty and unknown accounts. An account with an
 * e-mail gets a recovery mail. An account with a security question is asked it and then sets a new
 * password on a second screen. Every case presses next_step to look the account up, then follows
 * either a dialog or a started activity. Results from started screens are fed back with
 * returnResult, because Robolectric does not deliver them.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Finding a lost password: the account lookup, then recovery by email or by the security questions. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    /**
     * Puts the account extra only when one is given; with null the input starts empty, as the
     * first test needs.
     */
    private static FindPasswordActivity open(String account) {
        Intent intent = new Intent();
        if (account != null) {
            intent.putExtra("account", account);
        }
        return Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void emptyAndUnknownAccountsAreRefused() throws Exception {
        LocalServer server = server();
        // Counts the lookups already received, so the check below holds whatever earlier tests
        // sent to the same server.
        int lookups = server.received("/v2/main/isExistUserV25").size();
        FindPasswordActivity find = open(null);
        view(find, "next_step").performClick();
        EditText input = (EditText) view(find, "account_num_input");
        // The empty case is refused locally with a field error and no lookup; the count check
        // later (lookups + 1) shows only the unknown name reached the server.
        assertEquals(string(find, "vivo_account_num_empty_wrong"), String.valueOf(input.getError()));

        // nanoTime makes a name that no account has.
        input.setText("nobody" + System.nanoTime());
        view(find, "next_step").performClick();
        // Waits on the toast because the lookup's answer comes asynchronously; the screen stays
        // open afterwards.
        waitFor(() -> "帐号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lookups + 1, server.received("/v2/main/isExistUserV25").size());
        assertFalse(find.isFinishing());
    }

    @Test
    public void byEmailFromTheLoginScreen() throws Exception {
        LocalServer server = server();
        // The third argument gives the account an e-mail, which makes the lookup choose e-mail
        // recovery; the question test passes null and adds a question instead.
        AccountStore.Account account = account(server, null, "mail" + System.nanoTime() + "@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, "vivo_for_pwd_btn").performClick();
        // The login screen's link opens this screen for a result, with request code 1.
        ShadowActivity.IntentForResult started = started(login);
        assertEquals(1, started.requestCode);

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, started.intent).setup().get();
        type(find, "account_num_input", account.name);
        view(find, "next_step").performClick();
        // dialogAfter(null) waits for the first dialog; given a dialog, it waits for a newer one,
        // as the question test uses it.
        AlertDialog sent = dialogAfter(null);
        assertTrue(String.valueOf(shadowOf(sent).getMessage()).contains(account.email));
        // The recovery mail is requested by the account's uuid, not its name.
        assertEquals(account.uuid, server.await("/v2/main/findPwdByEmail", 0).param("uuid"));

        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(find::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        // The found account is handed back in the result, so the caller can fill it in.
        assertEquals(account.name, shadowOf(find).getResultIntent().getStringExtra("account"));
    }

    @Test
    public void byQuestionsThenANewPassword() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = account(server, null, null);
        // A question on an account with no e-mail makes the lookup ask it instead of sending a
        // mail.
        question(account, "您的出生地是？", "杭州");
        FindPasswordActivity find = open(account.name);
        view(find, "next_step").performClick();
        AlertDialog asked = dialogAfter(null);
        // The label puts a number before the question, so only its ending is compared.
        assertTrue(((TextView) view(asked, "dialog_into_label")).getText().toString().endsWith("1:您的出生地是？"));

        // A wrong answer shows a new dialog with an error label instead of going on.
        answer(asked, "上海");
        AlertDialog again = dialogAfter(asked);
        assertEquals(string(find, "vivo_answer_wrong"), ((TextView) view(again, "dialog_error_label")).getText().toString());

        answer(again, "杭州");
        // The right answer opens the set-password screen for a result.
        ShadowActivity.IntentForResult started = started(find);
        assertEquals(SetPassWordActivity.class.getName(), started.intent.getComponent().getClassName());
        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, started.intent).setup().get();
        type(set, "new_password_input", "newpass22");
        type(set, "confirm_password_input", "newpass22");
        assertTrue(view(set, "titleRightBtn").isEnabled());
        view(set, "titleRightBtn").performClick();
        waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Feeds the set screen's result back to find, which then finishes and passes the account
        // on.
        returnResult(find, started.intent, set);
        assertTrue(find.isFinishing());
        assertEquals(account.name, shadowOf(find).getResultIntent().getStringExtra("account"));
        assertTrue(logsIn(account.name, "newpass22"));
        assertFalse(logsIn(account.name, PASSWORD));
    }

    /**
     * Types into the dialog's input and presses its OK button, as a player answers.
     */
    private static void answer(AlertDialog dialog, String text) {
        ((EditText) view(dialog, "dialog_input")).setText(text);
        view(dialog, "btn_ok").performClick();
    }
}
