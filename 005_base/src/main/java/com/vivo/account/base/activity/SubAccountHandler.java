/*
 * Dispatches sub-account requests on the Looper supplied at construction. Code 4 calls
 * requestChangeSubAccount, 5 calls requestAddSubAccount and 19 calls requestSubAccountInfo, each a
 * static SubAccountActivity method taking the activity.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SubAccountHandler extends Handler
{

    private SubAccountActivity activity;

    public SubAccountHandler(SubAccountActivity subaccountactivity, Looper looper)
    {
        super(looper);
        activity = subaccountactivity;
    }

	public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Each request runs inside its own try, so a failure is only printed and the handler keeps
        // processing later messages.
        case 4:
            try
            {
                SubAccountActivity.requestChangeSubAccount(activity);
                return;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                return;
            }

        case 5:
            try
            {
                SubAccountActivity.requestAddSubAccount(activity);
                return;
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
                return;
            }

        case 19:
            try
            {
                SubAccountActivity.requestSubAccountInfo(activity);
                return;
            }
            catch (Exception exception2)
            {
                exception2.printStackTrace();
            }
            return;

        default:
            return;
        }
    }
}
