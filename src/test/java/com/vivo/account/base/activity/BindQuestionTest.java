/*
 * Drives security-question binding against the local server. After the password dialog, the test
 * picks the first list item for each of the three questions and types "answer1" to "answer3". It
 * submits them and checks that three questions are stored and that the centre's label changes once
 * the result is fed back. It then opens the centre's check again: an empty answer, the next button
 * and a wrong answer must each show a new dialog. The right answer must start BindQuestionActivity
 * again.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.example.server.LocalServer;
import com.vivo.account.base.accounts.BBKAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Binding security questions: picked from the system list, answered, submitted and stored. */
@RunWith(RobolectricTestRunner.class)
public class BindQuestionTest {

    @Test
    public void bindsThreeQuestionsAndAsksOneBeforeTheNextChange() throws Exception {
        LocalServer server = server();
        loggedIn(server, null);
        AccountPersonalCenterActivity center = PersonalCenterTest.open();
        view(center, "security_question_layout").performClick();
        PersonalCenterTest.answerDialog(PASSWORD);
        ShadowActivity.IntentForResult started = started(center);
        assertEquals(BindQuestionActivity.class.getName(), started.intent.getComponent().getClassName());

        BindQuestionActivity bind = Robolectric.buildActivity(BindQuestionActivity.class, started.intent).setup().get();
        for (int n = 1; n <= 3; n++) {
            // The dialog on show before the click, so the wait below can tell when the question
            // list has opened.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            view(bind, "question" + n + "_layout").performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            // Picks the list's first entry for every question.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ((EditText) view(bind, "answer" + n + "_input")).setText("answer" + n);
        }
        // The first question's field shows the text of the system list's first entry.
        assertEquals("您母亲的姓名是？", text(bind, "question1_input"));
        view(bind, "titleRightBtn").performClick();
        waitFor(bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        BBKAccountManager manager = new BBKAccountManager(bind);
        // The stored question data must count three questions.
        assertEquals(3, manager.getQuestionNum(manager.getQuesTion()));
        shadowOf(center).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals(string(center, "vivo_question_set"), text(center, "security_question_state"));

        // With questions set, the centre asks one before the questions can change: an empty answer,
        // the next question and a wrong answer each ask again, and the question stays on screen.
        view(center, "security_question_layout").performClick();
        // A null step stands for the neutral button, which moves on to the next question; the
        // strings are typed as answers.
        for (String step : new String[] {"", null, "wrong"}) {
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            if (step == null) {
                asked.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            } else {
                PersonalCenterTest.answerDialog(step);
            }
            // Each step must replace the dialog with a new one.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != asked);
            // An extra idle lets the new dialog finish showing before the check.
            idle();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        // After the wrong answer, the message begins with the wrong-answer string.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith(string(center, "vivo_answer_wrong")));
        // "answer2" is right because the neutral button moved the dialog to the second question.
        PersonalCenterTest.answerDialog("answer2");
        // Peeks first so the wait does not take the request off the queue; the next line takes it.
        waitFor(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        assertEquals(BindQuestionActivity.class.getName(),
                shadowOf(center).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
