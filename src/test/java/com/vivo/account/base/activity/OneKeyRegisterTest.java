/*
 * Tests one-key and SMS registration from end to end. A button tap makes the screen send an SMS,
 * which ShadowSmsManager captures. The test checks that the SMS went to RegisterPaths.SMS_NUMBER
 * and can then tell the test server the text arrived from a chosen phone. The tests follow what
 * comes next: a login, the existing-number toast, the fallback to RegisterActivity, or the
 * SetpwdActivity step. They also check that the 2-second polling retries leave no task running on
 * any thread.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.LoginFlow.logsIn;
import static com.vivo.account.base.activity.RegisterTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.example.server.LocalServer;
import com.example.server.RegisterPaths;
import com.vivo.account.base.accounts.BBKAccountManager;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** One-key and SMS registration: the phone's SMS to the server's number registers the number. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyRegisterTest {

    /**
     * Records the logins the game receives, in order; tests read the first entry or the count.
     */
    @Rule
    public final Game game = new Game();
    private final LocalServer server = server();

    /** Taps the button and waits for the registration SMS; the operator delivers it from the phone. */
    private void smsSent(Activity activity, String button, String phone) throws Exception {
        // The last sent SMS is cleared first, so the wait can only end on a message sent by this
        // tap.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentTextMessageParams();
        click(activity, button);
        waitFor(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals(RegisterPaths.SMS_NUMBER, sms.getLastSentTextMessageParams().getDestinationAddress());
        // With a null phone the SMS never reaches the server, which drives the polling and
        // fallback paths. Otherwise the captured text is reported as arriving from that phone.
        if (phone != null) {
            RegisterPaths.of(server).smsArrived(phone, sms.getLastSentTextMessageParams().getText());
        }
    }

    /** RegisterOneKeyActivity as LoginActivity opens it on a first run with a SIM. */
    private RegisterOneKeyActivity sendOneKeySms(String phone) throws Exception {
        RegisterOneKeyActivity oneKey = build(RegisterOneKeyActivity.class, intent(RegisterOneKeyActivity.class));
        smsSent(oneKey, "one_key_register_btn", phone);
        return oneKey;
    }

    @Test
    public void registersTheNumberAndLogsIn() throws Exception {
        String phone = newPhone();
        RegisterOneKeyActivity oneKey = sendOneKeySms(phone);
        // The screen finishes, the game's first login is the phone number, and that number logs in
        // with oneKey.registerPwd.
        waitFor(oneKey::isFinishing);
        assertEquals(phone, game.logins.get(0));
        assertTrue(logsIn(phone, oneKey.registerPwd));
    }

    /** A returning visitor is offered the upgrade (dialog 3); "not now" goes on with the visitor login. */
    @Test
    public void aReturningVisitorMayLogInWithoutTheUpgrade() throws Exception {
        // An emmc ID built from System.nanoTime makes each run a new device. The first visitor
        // login finishes; the second shows the upgrade dialog, and its negative button declines
        // the upgrade.
        new BBKAccountManager(RuntimeEnvironment.getApplication()).setEmmcId("device-" + System.nanoTime());
        RegisterOneKeyActivity first = build(RegisterOneKeyActivity.class, intent(RegisterOneKeyActivity.class));
        click(first, "temp_account_login");
        waitFor(first::isFinishing);
        RegisterOneKeyActivity again = build(RegisterOneKeyActivity.class, intent(RegisterOneKeyActivity.class));
        click(again, "temp_account_login");
        LoginFlow.shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(again::isFinishing);
        assertEquals(2, game.logins.size());
    }

    @Test
    public void refusesANumberThatHasAnAccount() throws Exception {
        String phone = newPhone();
        // An account already tied to this phone must end in the vivo_phone_exist_wrong toast with
        // no login at all.
        server.addAccount("onekey" + phone, "abc12345", phone, null);
        RegisterOneKeyActivity oneKey = sendOneKeySms(phone);
        String exists = string(oneKey, "vivo_phone_exist_wrong");
        waitFor(() -> exists.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(game.logins.isEmpty());
    }

    @Test
    public void fallsBackToTheFormWhenNoSmsArrives() throws Exception {
        int asked = server.received("/v2/register/getPhoneNumOfOneKey").size();
        RegisterOneKeyActivity oneKey = sendOneKeySms(null);
        // Three or more queries mean polling retried past the first answer. The test then waits
        // until no DelayedLooperRegisterTask frame is left, and runs CountdownTask by hand to
        // reach the fallback at once.
        waitFor(() -> server.received("/v2/register/getPhoneNumOfOneKey").size() >= asked + 3);
        waitFor(() -> noThreadRuns(DelayedLooperRegisterTask.class));
        new CountdownTask(oneKey).run();
        Intent form = nextStarted(oneKey);
        assertEquals(RegisterActivity.class.getName(), form.getComponent().getClassName());
    }

    /** Registerway asks again every 2 s while the SMS has not reached the server; each retry's thread ends. */
    @Test
    public void pollingForTheSmsLeavesNoThreadWaiting() throws Exception {
        Activity way = build(RegisterwayActivity.class, intent(RegisterwayActivity.class));
        int asked = server.received("/v2/register/getPhoneNumOfOneKey").size();
        smsSent(way, "send_sms_btn", null);
        // In RegisterwayHandler, a 404 that arrives before the timeout schedules a
        // RegisterwayLooperTimerTask on a new Timer 2000 ms later. Three queries therefore mean at
        // least two retries, and the stack check shows no retry is still inside its task.
        waitFor(() -> server.received("/v2/register/getPhoneNumOfOneKey").size() >= asked + 3);
        waitFor(() -> noThreadRuns(RegisterwayLooperTimerTask.class));
    }

    /**
     * Scans the stack of every live thread and returns true only when no frame belongs to the
     * given class.
     */
    private static boolean noThreadRuns(Class<?> task) {
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(task.getName()));
    }

    /** RegisterwayActivity as the login's register text opens it; the password comes next. */
    @Test
    public void registersBySmsThenSetsThePassword() throws Exception {
        String phone = newPhone();
        Activity way = build(RegisterwayActivity.class, intent(RegisterwayActivity.class));
        smsSent(way, "send_sms_btn", phone);
        // After the SMS arrives, the screen starts the set-password step with the phone as the
        // account extra.
        Intent setPassword = nextStarted(way);
        assertEquals(phone, setPassword.getStringExtra("account"));
        SetpwdActivity setpwd = build(SetpwdActivity.class, setPassword);
        type(setpwd, "new_password_input", "abc12345");
        // A confirmation that differs by one character sets vivo_password_confirm_wrong as the
        // field's error. Retyping the same password lets the title button finish the step.
        type(setpwd, "confirm_password_input", "abc12346");
        assertEquals(string(setpwd, "vivo_password_confirm_wrong"),
                String.valueOf(((EditText) view(setpwd, "confirm_password_input")).getError()));
        type(setpwd, "confirm_password_input", "abc12345");
        click(setpwd, "titleRightBtn");
        waitFor(setpwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setpwd).getResultCode());
        // The set-password result is handed back through receiveResult. The registration screen
        // must then finish, return the account extra, and the new password must log in.
        shadowOf(way).receiveResult(setPassword, Activity.RESULT_OK, shadowOf(setpwd).getResultIntent());
        assertEquals(phone, shadowOf(way).getResultIntent().getStringExtra("account"));
        assertTrue(way.isFinishing());
        assertTrue(logsIn(phone, "abc12345"));
    }
}
