/*
 * Shared helpers for the password tests: each account is made on the local server with one fixed
 * password, security questions are added as plain maps, dialogWait finds the next real alert, and
 * returnResult passes a finished child's result back to its parent.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.example.server.AccountStore;
import com.example.server.LocalServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the password tests: accounts on the local server, dialogs, results. */
final class PasswordTestSupport {

    /**
     * Every account from account() starts with this password, so tests can log in with it before
     * changing it.
     */
    static final String PASSWORD = "oldpass1";

    private PasswordTestSupport() {
    }

    /** A new account on the server with the given phone and email (either may be null). */
    static AccountStore.Account account(LocalServer server, String phone, String email) {
        // uniqueName keeps names apart across tests that share a server.
        return server.addAccount(uniqueName("pwd"), PASSWORD, phone, email);
    }

    /** Gives the account one security question (as the personal centre sets them). */
    static void question(AccountStore.Account account, String question, String answer) {
        // A LinkedHashMap keeps the keys in the order num, question, answer.
        Map<String, Object> item = new LinkedHashMap<>();
        // num is always 1, so calling this twice gives two questions both numbered 1.
        item.put("num", 1);
        item.put("question", question);
        item.put("answer", answer);
        account.questions.add(item);
    }

    /** Waits until an alert other than the given one and other than a progress dialog shows. */
    static AlertDialog dialogAfter(AlertDialog previous) {
        // A one-element array lets the lambda store the dialog it found, which a plain local could
        // not do.
        AlertDialog[] shown = new AlertDialog[1];
        // Progress dialogs are skipped so a spinner shown during a request never counts as the
        // answer; passing null for previous accepts the first matching alert.
        waitFor(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0] != previous
                && !(shown[0] instanceof ProgressDialog) && shown[0].isShowing());
        return shown[0];
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        // Robolectric does not route results between activities on its own, so the child's code
        // and intent are delivered to the parent for the intent it started.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
