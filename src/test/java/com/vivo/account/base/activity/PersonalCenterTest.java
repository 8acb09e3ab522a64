/*
 * Tests of the personal centre as the assist panel's account command opens it. open runs
 * StartAccountActivityCommand, takes the intent it started, builds the centre from it and waits
 * until the balance is shown. The first test checks the displayed fields against the server
 * account and that each row starts the expected activity, including a balance refresh after
 * returning from recharge. The second shows a wrong password in the check before a phone binding
 * gets a wrong-password alert and starts nothing. Accounts come from PersonalTestSupport.loggedIn.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmerel.payment.PaymentRechargeActivity;
import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.example.server.PaymentPaths;
import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.command.StartAccountActivityCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The personal centre (opened by the assist panel's account item) and the password check before a binding. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /** Opens the centre as the assist command does; it shows the account, phone, questions and balance. */
    static AccountPersonalCenterActivity open() throws Exception {
        // The command runs with the application context, so the started intent is read from the
        // application, not from an activity.
        Application app = RuntimeEnvironment.getApplication();
        new StartAccountActivityCommand().excute(app, null, AssistWindowManager.getInstance(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The entry is drained from the for-result list as well, so no stale start is left behind
        // for later checks.
        shadowOf(app).getNextStartedActivityForResult(); // the same start, kept in both lists
        AccountPersonalCenterActivity center = Robolectric.buildActivity(AccountPersonalCenterActivity.class, intent).setup().get();
        // Returns only once the balance text is non-empty, so callers see a screen whose balance
        // has already loaded.
        waitFor(() -> text(center, "vivo_account_personal_center_vcoin_state").length() > 0);
        return center;
    }

    /** Types into the dialog's input and presses its positive button. */
    static void answerDialog(String input) {
        // Takes the newest alert, so it must be called right after the dialog asking for input is
        // shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search in child order, returning the first EditText found, or null when the tree
     * has none.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition lets a leaf that is not an EditText skip the
        // loop and fall through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheAccountAndOpensItsRows() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = loggedIn(server, "13800000001");
        AccountPersonalCenterActivity center = open();

        assertEquals(account.name, text(center, "vivo_account_personal_center_account"));
        assertEquals("13800000001", text(center, "phone_num_state"));
        // No questions were set on the new account, so the row shows the app's "not set" string.
        assertEquals(string(center, "vivo_question_not_set"), text(center, "security_question_state"));
        // A new account has zero balance, shown as 0.00 with the unit suffix.
        assertEquals("0.00V钻", text(center, "vivo_account_personal_center_vcoin_state"));
        assertEquals("0", text(center, "vivo_account_personal_center_gift_state"));
        // next_step is hidden on this screen.
        assertEquals(View.GONE, view(center, "next_step").getVisibility());

        view(center, "change_password_layout").performClick();
        assertEquals(ChangePassWordActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        view(center, "vivo_account_personal_center_vcoin_btn").performClick();
        assertEquals(PaymentRechargeActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // the recharge credits the game ID; back from the recharge screen (which sets no result) the centre shows it
        Intent recharge = started(center).intent;
        // The balance is set on the first sub-account's openid, the game ID that the recharge
        // credits.
        PaymentPaths.of(server).setBalance(server.accounts().subs(account).get(0).openid, 3000);
        // RESULT_CANCELED with no intent stands for the recharge screen setting no result; the
        // centre still reloads the balance.
        shadowOf(center).receiveResult(recharge, Activity.RESULT_CANCELED, null);
        // 3000 set on the server shows as 30.00, so the value is in hundredths of the displayed
        // amount.
        waitFor(() -> text(center, "vivo_account_personal_center_vcoin_state").equals("30.00V钻"));
        view(center, "vivo_account_personal_center_gift_layout").performClick();
        assertEquals(AccountAssistWebViewActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordBeforeABindingIsRefused() throws Exception {
        LocalServer server = server();
        loggedIn(server, null);
        AccountPersonalCenterActivity center = open();

        // Counting requests before the click lets the wait below tell this check from any earlier
        // one.
        int checks = server.received("/v2/main/verifyPwd").size();
        view(center, "phone_num_layout").performClick();
        answerDialog("wrong-password");
        // All three must hold: a new verifyPwd request, a showing alert, and that alert's message
        // equal to the wrong-password string.
        waitFor(() -> server.received("/v2/main/verifyPwd").size() > checks
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && string(center, "vivo_password_wrong").equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The refused password must not open the binding screen.
        assertEquals(null, shadowOf(center).getNextStartedActivity());
    }
}
