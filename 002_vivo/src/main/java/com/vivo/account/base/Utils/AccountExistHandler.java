/*
 * Runs the account-existence check of a CommitInfoMethods instance on the thread of the given
 * Looper whenever a message with what 0 arrives. An exception from the check is printed and
 * swallowed, so the handler keeps running.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CommitInfoMethods 的消息handler
 *
 */
final class AccountExistHandler extends Handler{
    private CommitInfoMethods commitInfoMethods;

    public AccountExistHandler(CommitInfoMethods commitInfoMethods, Looper looper) {
        super(looper);
        this.commitInfoMethods = commitInfoMethods;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Any other message code falls through the switch and is ignored.
        case 0:
            try {
                CommitInfoMethods.checkAccountExists(commitInfoMethods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
