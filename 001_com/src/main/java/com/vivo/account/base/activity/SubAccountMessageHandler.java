/*
 * Dispatches request codes posted to it to the matching static request method of
 * SubAccountActivity, on whatever looper it was built with. Each request is wrapped so that an
 * exception is printed and dropped rather than escaping handleMessage.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the sub-account requests on the looper given to it (the work thread): 4 switches to the
 * chosen sub-account, 5 adds one, 9 renames the chosen one, 19 loads the list.
 */
final class SubAccountMessageHandler extends Handler {
    private SubAccountActivity activity;

    public SubAccountMessageHandler(SubAccountActivity subAccountActivity,
            Looper mainLooper) {
        // Messages run on the looper passed in, whatever the parameter is called; if it is the
        // main looper, the requests run on the UI thread.
        super(mainLooper);
        activity = subAccountActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes other than 4, 5, 9 and 19 are ignored.
        switch (msg.what) {
            case 4:
                try {
                    SubAccountActivity.requestChangeSubAccount(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    SubAccountActivity.requestAddSubAccount(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    SubAccountActivity.requestEditSubAccount(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                try {
                    SubAccountActivity.requestSubAccountInfo(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
