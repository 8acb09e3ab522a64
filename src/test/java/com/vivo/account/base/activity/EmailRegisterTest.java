/*
 * Covers two ways to register an e-mail account. One goes from the registration chooser to the
 * e-mail screen and then to the shared commit screen, using a code read from the server. The other
 * is the standalone form, which will not submit until the protocol screen returns agreement. The
 * Game rule records the logins the game is told of, so a registration that logs in can be told
 * from one that only returns the account. Each step builds the next activity from the intent the
 * previous one started, as nextStarted returns it.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.RegisterTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.example.server.AccountStore;
import com.example.server.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E-mail registration (with a code, and by the e-mail form) and the registration protocol. */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest {

    /**
     * Rule shared by both tests; its logins list holds the account names the game was logged in
     * with.
     */
    @Rule
    public final Game game = new Game();
    /**
     * One local server per test instance, read for the sent code, the received requests and the
     * stored accounts.
     */
    private final LocalServer server = server();

    @Test
    public void registersAnEmailWithItsCode() throws Exception {
        // newPhone gives a fresh number, so the address is unique and repeated runs don't meet an
        // existing account.
        String email = "reg" + newPhone() + "@example.com";
        RegisterActivity register = build(RegisterActivity.class, intent(RegisterActivity.class));
        click(register, "account_registe_email_layout");
        RegisterEmailActiviy byEmail = build(RegisterEmailActiviy.class, nextStarted(register));
        type(byEmail, "account_name_input", email);
        click(byEmail, "turn_to_regist2_btn");
        Intent commitIntent = nextStarted(byEmail);
        // The commit screen is the phone one; the isEmail extra, set by the e-mail screen,
        // switches it to e-mail mode.
        assertTrue(commitIntent.getBooleanExtra("isEmail", false));
        PhoneRegisterCommitActivity commit = build(PhoneRegisterCommitActivity.class, commitIntent);
        // The code is the one the server recorded as sent to this address, so no inbox is needed.
        type(commit, "phone_num_verify_input", server.accounts().codeSentTo(email));
        type(commit, "pwd_input", "mail1234");
        click(commit, "commit_register_btn");
        waitFor(commit::isFinishing);
        assertEquals(email, game.logins.get(0));
        // Here the store matches an MD5 of the typed password with "1", while the form's
        // registration below matches the plain text with null.
        assertTrue(server.accounts().passwordMatches(server.accounts().find(email), AccountStore.md5("mail1234"), "1"));
    }

    /** The form waits for the protocol's agreement, then registers and returns the account. */
    @Test
    public void registersByTheFormOnceTheProtocolIsAgreed() throws Exception {
        String email = "form" + newPhone() + "@example.com";
        RegisterActivity1 form = build(RegisterActivity1.class, intent(RegisterActivity1.class));
        type(form, "email_input", email);
        type(form, "account_password_input", "form1234");
        click(form, "register_btn");
        // Without agreement the form only shows this toast; the next check proves no emailReg
        // request for this address reached the server.
        assertEquals(string(form, "vivo_agree_protocol_error"), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/v2/register/emailReg").stream().noneMatch(r -> email.equals(r.param("account"))));

        click(form, "read_protocol_textview");
        Intent protocolIntent = nextStarted(form);
        RegisterProtocolActivity protocol = build(RegisterProtocolActivity.class, protocolIntent);
        WebView page = (WebView) view(protocol, "protocol_content");
        // The protocol page loads its content asynchronously with loadDataWithBaseURL, so the test
        // waits until the shadow has recorded a load.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户协议"));
        // Reports full progress through the page's chrome client by hand before the agree button
        // is clicked.
        page.getWebChromeClient().onProgressChanged(page, 100);
        click(protocol, "agree_btn");
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        // Feeds the protocol's result to the form by hand, since Robolectric does not return
        // results between activities by itself; the form then ticks its checkbox.
        shadowOf(form).receiveResult(protocolIntent, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) view(form, "read_protocol_checkbox")).isChecked());

        click(form, "register_btn");
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(email, shadowOf(form).getResultIntent().getStringExtra("account"));
        assertTrue(server.accounts().passwordMatches(server.accounts().find(email), "form1234", null));
        // The form hands the account back to its caller but never logs the game in.
        assertFalse(game.logins.contains(email));
    }
}
