/*
 * Walks an account with both a phone and an email through password recovery by phone. The recovery
 * screen offers a chooser, the phone item opens the verification screen with the bound number, the
 * server's code is entered after a wrong one is refused, and a new password is set. Each activity
 * is built from the intent its predecessor started, and results are passed back by hand. The final
 * check is that the phone logs in with the new password.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.LoginFlow.logsIn;
import static com.vivo.account.base.activity.PasswordTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** An account with several ways of recovery: the chooser, then the code sent to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecoveryTest {

    @Test
    public void chooserThenPhoneCodeThenNewPassword() throws Exception {
        LocalServer server = server();
        String phone = newPhone();
        // Having both a phone and an email is what makes the screen offer a chooser; the nanoTime
        // keeps the email unique.
        AccountStore.Account account = account(server, phone, "m" + System.nanoTime() + "@example.com");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                new Intent().putExtra("account", account.name)).setup().get();
        view(find, "next_step").performClick();
        ShadowAlertDialog chooser = shadowOf(dialogAfter(null));
        // The chooser lists email first and phone second, so item 1 is the phone.
        assertArrayEquals(new CharSequence[] {string(find, "vivo_from_email"), string(find, "vivo_from_phone")},
                chooser.getItems());
        chooser.clickOnItem(1);

        ShadowActivity.IntentForResult started = started(find);
        // The verification screen gets the bound phone, not the account name.
        assertEquals(phone, started.intent.getStringExtra("account"));
        FindpwdVerifyPhoneNumActivity verify =
                Robolectric.buildActivity(FindpwdVerifyPhoneNumActivity.class, started.intent).setup().get();
        // The number is masked from index 3 to 6; for 13800000001 this gives 138****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) view(verify, "phone_num_tip")).getText());
        waitFor(() -> server.accounts().codeSentTo(phone) != null && ShadowToast.getTextOfLatestToast() != null);
        // Once a code is sent, the resend button stays disabled.
        assertFalse(view(verify, "get_verify_code").isEnabled());
        // Advancing the main looper 61 seconds of fake time runs out the resend countdown without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view(verify, "get_verify_code").isEnabled());

        String code = server.accounts().codeSentTo(phone);
        // Picks a six-digit code that surely differs from the real one: 111111 if the real code is
        // 000000, else 000000.
        type(verify, "phone_num_verify_input", code.equals("000000") ? "111111" : "000000");
        view(verify, "titleRightBtn").performClick();
        // The wrong code is refused with exactly this toast text, and the screen stays open for
        // another try.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, "phone_num_verify_input", code);
        view(verify, "titleRightBtn").performClick();
        ShadowActivity.IntentForResult reset = started(verify);
        // The reset screen is told which account to change by its uuid.
        assertEquals(account.uuid, reset.intent.getStringExtra("uuid"));

        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, reset.intent).setup().get();
        type(set, "new_password_input", "phone123");
        type(set, "confirm_password_input", "phone12");
        // On this screen a mismatched confirmation disables the commit button rather than showing
        // an error.
        assertFalse(view(set, "titleRightBtn").isEnabled());
        type(set, "confirm_password_input", "phone123");
        view(set, "titleRightBtn").performClick();
        waitFor(set::isFinishing);
        // The reset screen's result is handed back so the verification screen can finish with
        // RESULT_OK.
        returnResult(verify, reset.intent, set);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(logsIn(phone, "phone123"));
    }
}
