/*
 * Runs the owner's account-existence check on the given looper's thread when a message with what 0
 * arrives, and ignores every other message.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler class for callbacks from the CommitInfoMethods
 */
final class CommitInfoHandler extends Handler {

    private final CommitInfoMethods mOwner;

    public CommitInfoHandler(CommitInfoMethods owner, Looper looper) {
        super(looper);
        this.mOwner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    CommitInfoMethods.checkAccountExists(this.mOwner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                return;
        }//end switch
    }
}
