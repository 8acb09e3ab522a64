/*
 * Drives phone binding against the local server. The first test goes from the personal centre
 * through the password dialog to BindPhoneActivity. It reads the code the server recorded for a
 * fresh number and submits it. It then checks the result intent, the server's account, the stored
 * phone name and the centre's label once the result is fed back. The second test builds the screen
 * directly with a password extra and checks that a short number keeps the code button disabled and
 * sets a field error.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.accounts.BBKAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Binding a phone: the password is checked in the personal centre, then a code is sent and submitted. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void bindsTheNewNumberAndReturnsIt() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = loggedIn(server, null);
        AccountPersonalCenterActivity center = PersonalCenterTest.open();
        view(center, "phone_num_layout").performClick();
        PersonalCenterTest.answerDialog(PASSWORD);
        // Takes the request the centre made after the password passed; it must be for
        // BindPhoneActivity.
        ShadowActivity.IntentForResult started = started(center);
        assertEquals(BindPhoneActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built from the centre's own intent, so its extras reach the screen as on a device.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();
        String phone = newPhone();
        ((EditText) view(bind, "phone_num_input")).setText(phone);
        view(bind, "get_verify_code").performClick();
        // Waits until the server has recorded a code for this number and the button has turned
        // disabled.
        waitFor(() -> server.accounts().codeSentTo(phone) != null && !view(bind, "get_verify_code").isEnabled());
        ((EditText) view(bind, "phone_num_verify_input")).setText(server.accounts().codeSentTo(phone));
        view(bind, "titleRightBtn").performClick();
        waitFor(bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        Intent result = shadowOf(bind).getResultIntent();
        assertEquals(phone, result.getStringExtra("phonenum"));
        assertEquals(phone, account.phone);
        assertEquals(phone, new BBKAccountManager(bind).getPhoneName());
        // The result is handed back by hand, since Robolectric does not deliver it to the centre
        // on its own.
        shadowOf(center).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(phone, text(center, "phone_num_state"));
    }

    @Test
    public void aBadPhoneNumberGetsNoCode() throws Exception {
        loggedIn(server(), null);
        Intent intent = new Intent().putExtra("pwd", PASSWORD);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        EditText phone = (EditText) view(bind, "phone_num_input");
        phone.setText("1380013");
        assertFalse(view(bind, "get_verify_code").isEnabled());
        // Focus is moved off the number field and onto the code field, and the error is checked
        // only after that.
        phone.requestFocus();
        view(bind, "phone_num_verify_input").requestFocus();
        assertEquals(string(bind, "vivo_phone_num_format_wrong"), String.valueOf(phone.getError()));
    }
}
