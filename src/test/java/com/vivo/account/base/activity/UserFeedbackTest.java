/*
 * Robolectric tests of UserFeedBackActivity. open builds the screen and waits for its service
 * message to show. pick clicks the add button, takes the gallery intent started for a result and
 * answers it with a content Uri that serves an 8x8 PNG; the counter shows pictures held out of
 * four. Submits are checked against the requests LocalServer recorded for the upload path, counted
 * from the number already received before the submit. One test makes the first upload fail to
 * check that a retry sends the same files, and another checks that a bad contact number stops the
 * submit.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.example.server.LocalServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback (opened from the login screen's help popup): service text, pictures, upload, contact check. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackTest {

    private UserFeedBackActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFeedBackActivity.class);
        UserFeedBackActivity feedback = Robolectric.buildActivity(UserFeedBackActivity.class, intent).setup().get();
        // open returns only once the service message view is visible, which uploadsTheFeedback
        // then reads.
        waitFor(() -> view(feedback, "vivo_chat_service_msg").getVisibility() == View.VISIBLE);
        return feedback;
    }

    @Test
    public void uploadsTheFeedback() throws Exception {
        LocalServer server = server();
        UserFeedBackActivity feedback = open();
        assertTrue(text(feedback, "vivo_chat_service_msg").startsWith("客服热线"));

        // a picture is picked and removed again; two more are picked and sent
        pick(feedback, 7);
        // One picture held, out of at most four.
        assertEquals("(1/4)", text(feedback, "vivo_img_count"));
        // findViewById takes the first delete button inside the shot zone, here the only
        // picture's.
        view(feedback, "shotcut_zone").findViewById(id(feedback, "vivo_delete_btn")).performClick();
        assertEquals("(0/4)", text(feedback, "vivo_img_count"));
        pick(feedback, 8);
        pick(feedback, 9);
        assertEquals("(2/4)", text(feedback, "vivo_img_count"));

        // received keeps every upload to this path, so the count taken before the submit makes
        // get(uploads) the request this submit sent.
        int uploads = server.received("/userInfoFeedback/upload").size();
        ((EditText) view(feedback, "feedback_info")).setText("进入游戏后闪退");
        ((EditText) view(feedback, "tel_info")).setText("13800000000");
        view(feedback, "submit").performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("进入游戏后闪退", server.received("/userInfoFeedback/upload").get(uploads).param("description"));
        // The files are named by their place among the pictures left, 1.png and 2.png, not by the
        // gallery ids 8 and 9, and the removed picture takes no number.
        assertEquals(Arrays.asList("1.png", "2.png"), server.received("/userInfoFeedback/upload").get(uploads).files());
    }

    /** After a failed upload a second submit sends the same pictures again. */
    @Test
    public void aRetrySendsThePicturesAgain() throws Exception {
        LocalServer server = server();
        AtomicBoolean failed = new AtomicBoolean();
        // server.on returns the route it replaces, kept in upload[0]: the new handler passes later
        // requests to it, and finally puts it back. The array lets the lambda read that route.
        LocalServer.Route[] upload = new LocalServer.Route[1];
        upload[0] = server.on("/userInfoFeedback/upload", request -> {
            // getAndSet(true) returns false only on its first call, so only the first upload
            // throws.
            if (!failed.getAndSet(true)) {
                throw new IllegalStateException("the server is down");
            }
            return upload[0].answer(request);
        });
        try {
            UserFeedBackActivity feedback = open();
            pick(feedback, 8);
            pick(feedback, 9);
            ((EditText) view(feedback, "feedback_info")).setText("进入游戏后闪退");
            ((EditText) view(feedback, "tel_info")).setText("13800000000");
            int uploads = server.received("/userInfoFeedback/upload").size();
            view(feedback, "submit").performClick();
            // Waits until the failed request is recorded and some toast has shown.
            waitFor(() -> server.received("/userInfoFeedback/upload").size() > uploads && ShadowToast.getTextOfLatestToast() != null);
            // After the failure the screen stays open, with its pictures, so the same submit
            // button can be pressed again.
            assertFalse(feedback.isFinishing());
            view(feedback, "submit").performClick();
            waitFor(feedback::isFinishing);
            // uploads + 1 is the retry; the request at uploads is the one that failed.
            assertEquals(Arrays.asList("1.png", "2.png"), server.received("/userInfoFeedback/upload").get(uploads + 1).files());
        } finally {
            // Restored in finally, so the usual upload answer is back even when an assertion above
            // fails.
            server.on("/userInfoFeedback/upload", upload[0]);
        }
    }

    /** The gallery hands back a content address of a small picture. */
    private static void pick(UserFeedBackActivity feedback, int image) {
        view(feedback, "vivo_feed_img_add").performClick();
        // getNextStartedActivityForResult takes the request off the shadow's queue; its intent is
        // the one the result must answer.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The image number only makes each picture's Uri distinct.
        Uri picture = Uri.parse("content://com.example.gallery/images/" + image);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier builds a new stream from the same PNG bytes on every call, so the picture
        // can be opened more than once.
        shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        // Answers as a gallery does: RESULT_OK, with the picture's Uri as data.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void aBadContactIsRefused() throws Exception {
        LocalServer server = server();
        UserFeedBackActivity feedback = open();
        int uploads = server.received("/userInfoFeedback/upload").size();
        ((EditText) view(feedback, "feedback_info")).setText("进入游戏后闪退");
        ((EditText) view(feedback, "tel_info")).setText("12345");
        view(feedback, "submit").performClick();
        // The refusal toast is shown at once, during the click.
        assertEquals(string(feedback, "toast4"), ShadowToast.getTextOfLatestToast());
        // No upload was sent: the count is unchanged.
        assertEquals(uploads, server.received("/userInfoFeedback/upload").size());
    }
}
