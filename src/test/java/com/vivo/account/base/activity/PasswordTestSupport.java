package com.vivo.account.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.Utils.MResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the password tests: the local server, accounts on it, waiting, views. */
final class PasswordTestSupport {

    static final String PASSWORD = "oldpass1";
    private static int serial;

    private PasswordTestSupport() {
    }

    /** The local server; call before the code's classes read the setting. */
    static LocalServer server() {
        return LocalServer.startAndPoint();
    }

    /** A new account on the server with the given phone and email (either may be null). */
    static AccountStore.Account account(LocalServer server, String phone, String email) {
        String name = "pwd" + System.nanoTime() % 100000000 + "x" + (++serial);
        return server.addAccount(name, PASSWORD, phone, email);
    }

    static String phone() {
        return "137" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
    }

    /** Gives the account one security question (as the personal centre sets them). */
    static void question(AccountStore.Account account, String question, String answer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("num", 1);
        item.put("question", question);
        item.put("answer", answer);
        account.questions.add(item);
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until an alert other than the given one and other than a progress dialog shows. */
    static AlertDialog dialogAfter(AlertDialog previous) throws InterruptedException {
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0] != previous
                && !(shown[0] instanceof ProgressDialog) && shown[0].isShowing());
        return shown[0];
    }

    static View view(AlertDialog dialog, String name) {
        return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", name));
    }

    /** Waits for the next activity the given one starts for a result. */
    static ShadowActivity.IntentForResult started(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static View view(Activity activity, String name) {
        return activity.findViewById(MResource.getIdByName(activity, "id", name));
    }

    static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    static String string(Activity activity, String name) {
        return activity.getString(MResource.getIdByName(activity, "string", name));
    }

    /** Whether the server's /v2/login takes the account with this password. */
    static boolean logsIn(LocalServer server, String account, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/v2/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "account=" + URLEncoder.encode(account, "UTF-8") + "&e=1&pwd=" + AccountStore.md5(password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next().contains("\"stat\":200");
        }
    }
}
