/*
 * Runs queued work for the sub-account edit screen on the Looper given to the constructor, so the
 * caller chooses the thread that performs sendRenameRequest.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SubAccountEditHandler extends Handler
{

    private SubAccountEditActivity activity;

    public SubAccountEditHandler(SubAccountEditActivity subaccounteditactivity, Looper looper)
    {
        super(looper);
        activity = subaccounteditactivity;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        // Code 19 is the only handled code; an exception from the request is printed and
        // swallowed, which leaves the handler free for later messages.
        case 19:
            try
            {
                SubAccountEditActivity.sendRenameRequest(activity);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
    }
}
