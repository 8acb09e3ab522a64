/*
 * Checks the status HttpConnect reports when nothing listens at the server's address. A free port
 * is found by binding a ServerSocket and closing it, the property that points the code at
 * LocalServer is set to that port, and a POST to the login URL must report status 202. Answer
 * records the status and counts down a latch, so post blocks until either respond overload is
 * called and fails after 30 seconds.
 */
package com.vivo.account.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.example.server.LocalServer;
import com.vivo.account.base.Contants;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectTest {

    /** What the responder received. */
    static final class Answer implements HttpResponed {
        /**
         * A count of one: the first response, of either kind, releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on the thread that calls respond and read after await; countDown before await
         * returns makes the written value visible to the test thread.
         */
        int status;

        @Override
        public void respond(HttpConnect connect, Object tag, int connStatus, String in) {
            status = connStatus;
            done.countDown();
        }

        @Override
        public void respond(HttpConnect connect, Object tag, int connStatus, Bitmap in) {
            status = connStatus;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            assertTrue("no answer", done.await(30, TimeUnit.SECONDS));
            return this;
        }
    }

    private static Answer post(String url, HashMap<String, String> params) throws InterruptedException {
        Answer answer = new Answer();
        // The POST goes through the HttpClient connect type; the response comes to answer.
        new HttpConnect(RuntimeEnvironment.getApplication(), null, null)
                .connect(url, null, params, HttpConnect.CONNECT_TYPE_HTTPCLIENT_POST, 0, null, answer);
        return answer.await();
    }

    @Test
    public void nothingListeningGivesTheNetworkErrorStatus() throws Exception {
        int port;
        // Port 0 asks the system for a free port; once try-with-resources closes the socket,
        // nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The current server address is saved so it can be restored.
        String pointed = LocalServer.startAndPoint().baseUrl();
        String login = Contants.ACCOUNT_LOGIN_URL; // the code's constants load pointed at the server
        // From here the property names the port nothing listens on.
        System.setProperty(LocalServer.PROPERTY, "http://127.0.0.1:" + port);
        try {
            // The responder must get 202 when the connection cannot be made.
            assertEquals(202, post(login, new HashMap<String, String>()).status);
        } finally {
            // Restored in finally, so later tests reach the server even when the assertion fails.
            System.setProperty(LocalServer.PROPERTY, pointed);
        }
    }
}
