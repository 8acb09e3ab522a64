/*
 * Follows an account that has neither an e-mail nor a question through the identity appeal. The
 * lookup starts the identity screen with the account's uuid, and all nine identity fields must be
 * filled before its submit button enables. That submit starts the contact screen, which sends the
 * whole appeal in one request and shows a tip. Confirming the tip finishes the contact screen. Its
 * result is then passed back by hand through identify and find, and each of them finishes in turn.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PasswordTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.example.server.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** An account with no way of recovery: the identity appeal's two screens, sent, then all unwind. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAppealTest {

    /**
     * The identity screen's inputs in the order the loop fills them.
     */
    private static final String[] FIELDS = {"imei_num_input", "game_num_input", "role_num_input", "role_level_input",
            "role_classes_input", "the_hall_input", "top_up_amount_input", "top_up_date_input", "exchange_num_input"};

    @Test
    public void appealIsSentAndTheScreensClose() throws Exception {
        LocalServer server = server();
        // Both null: no e-mail and no question leaves the appeal as the only way to recover.
        AccountStore.Account account = account(server, null, null);
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                new Intent().putExtra("account", account.name)).setup().get();
        view(find, "next_step").performClick();
        ShadowActivity.IntentForResult toIdentify = started(find);
        assertEquals(account.uuid, toIdentify.intent.getStringExtra("uuid"));

        CommitUserIdentifyActivity identify =
                Robolectric.buildActivity(CommitUserIdentifyActivity.class, toIdentify.intent).setup().get();
        // The button is checked before each field is typed, so it is still disabled after eight
        // fields and only the ninth enables it.
        for (String field : FIELDS) {
            assertFalse(view(identify, "titleRightBtn").isEnabled());
            // The IMEI field gets a 15-digit number; every other field gets "v-" plus its id, so
            // each sent parameter can be traced back to its field.
            type(identify, field, field.equals("imei_num_input") ? "864512030123456" : "v-" + field);
        }
        assertTrue(view(identify, "titleRightBtn").isEnabled());
        view(identify, "titleRightBtn").performClick();
        ShadowActivity.IntentForResult toContact = started(identify);

        CommitUserContactActivity contact =
                Robolectric.buildActivity(CommitUserContactActivity.class, toContact.intent).setup().get();
        type(contact, "phone_num_input", "13800138000");
        type(contact, "exchange_num_input", "appeal@example.com");
        view(contact, "titleRightBtn").performClick();
        AlertDialog tip = dialogAfter(null);
        // One request carries fields from both screens, for example the role field as rolename and
        // the contact e-mail as email.
        Request sent = server.await("/v2/main/findPwdSubGameInfo", 0);
        assertEquals(account.uuid, sent.param("uuid"));
        assertEquals("v-role_num_input", sent.param("rolename"));
        assertEquals("appeal@example.com", sent.param("email"));

        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(contact::isFinishing);
        // Each result fed back closes the screen below it, unwinding the chain down to the lookup.
        returnResult(identify, toContact.intent, contact);
        assertTrue(identify.isFinishing());
        returnResult(find, toIdentify.intent, identify);
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(identify).getResultCode());
    }
}
