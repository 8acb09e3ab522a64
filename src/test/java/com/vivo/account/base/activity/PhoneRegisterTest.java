/*
 * Tests phone registration from RegisterActivity through PhoneRegisterCommitActivity, and
 * VerifyPhoneNumActivity's code check. askCode types the number, presses the button and builds the
 * commit page from the intent that was started, which carries the number as "user_name". The tests
 * take the code the server recorded for the number, or a surely different one, and then check the
 * Game rule's logins, the account on the server and what BBKAccountManager holds. Bad numbers must
 * be refused locally before any code request.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.RegisterTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone registration: the number, the code it gets, the password; then the account logs in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest {

    /**
     * Per-test rule; game.logins records each number the flow logged in.
     */
    @Rule
    public final Game game = new Game();
    /**
     * JUnit makes a new instance per test, so server() is called once for each test.
     */
    private final LocalServer server = server();

    /** RegisterActivity as its caller opens it; the number gets a code and the commit page. */
    private PhoneRegisterCommitActivity askCode(Intent opened, String phone) throws Exception {
        // The caller's intent is passed in so a test can add extras, such as fromaddsubaccount for
        // the visitor upgrade.
        RegisterActivity register = build(RegisterActivity.class, opened);
        type(register, "account_name_input", phone);
        click(register, "turn_to_regist2_btn");
        Intent commit = nextStarted(register);
        assertEquals(phone, commit.getStringExtra("user_name"));
        return build(PhoneRegisterCommitActivity.class, commit);
    }

    @Test
    public void registersAPhoneAndLogsIn() throws Exception {
        String phone = newPhone();
        PhoneRegisterCommitActivity commit = askCode(intent(RegisterActivity.class), phone);
        // The code is read from the server's record for this phone, so the test never needs a real
        // SMS.
        type(commit, "phone_num_verify_input", server.accounts().codeSentTo(phone));
        type(commit, "pwd_input", "abc12345");
        click(commit, "commit_register_btn");
        waitFor(commit::isFinishing);
        assertEquals(phone, game.logins.get(0));
        AccountStore.Account account = server.accounts().find(phone);
        // The stored password is checked in its md5 form with the flag "1".
        assertTrue(server.accounts().passwordMatches(account, AccountStore.md5("abc12345"), "1"));
    }

    @Test
    public void refusesAWrongCode() throws Exception {
        String phone = newPhone();
        PhoneRegisterCommitActivity commit = askCode(intent(RegisterActivity.class), phone);
        // 111111 if the real code is 000000, else 000000, so the typed code always differs from
        // the one sent.
        type(commit, "phone_num_verify_input", "000000".equals(server.accounts().codeSentTo(phone)) ? "111111" : "000000");
        type(commit, "pwd_input", "abc12345");
        click(commit, "commit_register_btn");
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong code leaves the page open and creates no account for the number.
        assertFalse(commit.isFinishing());
        assertEquals(null, server.accounts().find(phone));
    }

    /** A visitor's add in the sub-account list (or the login's upgrade offer) upgrades the visitor. */
    @Test
    public void upgradesAVisitor() throws Exception {
        AccountStore.Account visitor = server.accounts().addVisitor("register-test-" + newPhone());
        BBKAccountManager manager = new BBKAccountManager(RuntimeEnvironment.getApplication());
        // The visitor is stored on the device with no openid, and its uuid goes in as a temp uuid,
        // as a visitor login leaves them.
        manager.saveAccount(visitor.name, visitor.password, null);
        manager.setAccountId(visitor.id);
        manager.setTempUuid(visitor.uuid);
        manager.setVisitor(true);
        String phone = newPhone();
        // The fromaddsubaccount extra sends the registration down the sub-account add path, which
        // for a visitor upgrades it.
        Intent add = intent(RegisterActivity.class).putExtra("fromaddsubaccount", "1");
        PhoneRegisterCommitActivity commit = askCode(add, phone);
        type(commit, "phone_num_verify_input", server.accounts().codeSentTo(phone));
        type(commit, "pwd_input", "abc12345");
        click(commit, "commit_register_btn");
        waitFor(commit::isFinishing);
        assertEquals(phone, game.logins.get(0));
        // find(phone) returns the same visitor object, so the visitor account itself took the
        // number rather than a new account being made.
        assertEquals(visitor, server.accounts().find(phone));
        assertFalse(visitor.visitor);
        // Both the server record and the device flag must stop marking the account as a visitor.
        assertFalse(manager.getVisitor());
    }

    /** VerifyPhoneNumActivity: a new code after the countdown, then the code registers the phone. */
    @Test
    public void verifiesAPhoneNumber() throws Exception {
        String phone = newPhone();
        VerifyPhoneNumActivity verify = build(VerifyPhoneNumActivity.class,
                intent(VerifyPhoneNumActivity.class).putExtra("account", phone).putExtra("pwd", "abc12345"));
        // Sixty-one seconds of fake time on the main looper ends the opening countdown, so
        // get_verify_code can be pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(verify, "get_verify_code");
        waitFor(() -> server.accounts().codeSentTo(phone) != null);
        type(verify, "phone_num_verify_input", server.accounts().codeSentTo(phone));
        click(verify, "titleRightBtn");
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Here the password is checked as typed with a null flag, unlike the commit page's md5
        // check.
        assertTrue(server.accounts().passwordMatches(server.accounts().find(phone), "abc12345", null));
    }

    /** A number too short, and one that reaches eleven only because a wide letter counts twice. */
    @Test
    public void refusesABadPhoneNumber() throws Exception {
        RegisterActivity register = build(RegisterActivity.class, intent(RegisterActivity.class));
        // A five-digit number and a nine-digit one ending in a wide character.
        for (String bad : new String[] {"12345", "123456789中"}) {
            // Reset each round so the assertion only sees the toast from this attempt.
            ShadowToast.reset();
            type(register, "account_name_input", bad);
            click(register, "turn_to_regist2_btn");
            assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
            // No code request may reach the server for a refused number, so the check is made
            // before any network call.
            assertTrue(server.received("/v2/register/getRegCodeForSDK").stream()
                    .noneMatch(request -> bad.equals(request.param("account"))));
        }
        assertNotNull(register);
    }
}
