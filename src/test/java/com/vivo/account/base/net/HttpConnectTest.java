package com.vivo.account.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.example.server.LocalServer;
import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.MD5;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectTest {

    /** What the responder received. */
    static final class Answer implements HttpResponed {
        final CountDownLatch done = new CountDownLatch(1);
        int status;
        String text;

        @Override
        public void respond(HttpConnect connect, Object tag, int connStatus, String in) {
            status = connStatus;
            text = in;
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
        new HttpConnect(RuntimeEnvironment.getApplication(), null, null)
                .connect(url, null, params, HttpConnect.CONNECT_TYPE_HTTPCLIENT_POST, 0, null, answer);
        return answer.await();
    }

    @Test
    public void theServersAnswerReachesTheResponder() throws Exception {
        LocalServer server = LocalServer.startAndPoint();
        String name = "net" + System.nanoTime() % 1000000;
        String openid = server.addAccount(name, "secret12", "", "").openid;
        HashMap<String, String> params = new HashMap<>();
        params.put("account", name);
        params.put("pwd", MD5.encode32("secret12"));
        params.put("e", "1");

        Answer answer = post(Contants.ACCOUNT_LOGIN_URL, params);

        assertEquals(300, answer.status);
        JSONObject json = new JSONObject(answer.text);
        assertEquals(200, json.getInt("stat"));
        assertEquals(openid, json.getString("openid"));
        assertEquals(name, server.await("/v2/login", 1000).param("account"));
    }

    @Test
    public void nothingListeningGivesTheNetworkErrorStatus() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String pointed = System.getProperty(LocalServer.PROPERTY);
        System.setProperty(LocalServer.PROPERTY, "http://127.0.0.1:" + port);
        try {
            Answer answer = post(Contants.ACCOUNT_LOGIN_URL, new HashMap<String, String>());
            assertEquals(202, answer.status);
        } finally {
            if (pointed == null) {
                System.clearProperty(LocalServer.PROPERTY);
            } else {
                System.setProperty(LocalServer.PROPERTY, pointed);
            }
        }
    }
}
