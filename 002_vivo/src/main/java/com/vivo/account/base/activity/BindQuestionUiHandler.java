/*
 * Turns the question screen's result codes into UI changes on the thread whose Looper was current
 * when the handler was built. The response classes choose the codes: 2 on commit success, 3 on
 * commit refusal, 36 and 37 for question loading, and 13 for network failure. Every message first
 * dismisses dialog 0, and code 2 also ends the activity.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class BindQuestionUiHandler extends Handler {
    private BindQuestionActivity activity;

    private BindQuestionUiHandler(BindQuestionActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        Log.d("BindQuestionActivityLog", (new StringBuilder("UIHandler.handleMessage, msg.what=")).append(msg.what).toString());
        // This runs before the switch, so dialog 0 is dismissed even for unsupported codes.
        activity.dismissDialogSafely(0);
        Toast toast;
        Intent intent;
        switch (msg.what) {
        case 2:
            String s = (String) msg.obj;
            toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
            toast.show();
            intent = new Intent();
            // pendingQuestions is sent as its toString form, the same string that
            // CommitAnswerResponse stores on accountManager.
            intent.putExtra("question", activity.pendingQuestions.toString());
            // Returns the chosen questions in the question extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;

        case 13:
            Log.d("BindQuestionActivityLog", "Contants.MSG_NETWORK_CONNECT_FAILED");
            activity.showDialogSafely(100);
            return;

        case 36:
            // Code 36 arrives after SysQuestionResponse has stored sysQuestions, so dialog 1 is
            // shown only once the list is available.
            activity.showDialogSafely(1);
            return;

        case 3:
        case 37:
        	toast = Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG);
            toast.show();
        	return;
        	
        default:
            Log.e("BindQuestionActivityLog", "UnSupport UIHandler msg");
            break;
        }
    }

    /**
     * The byte value is ignored and the call goes to the private constructor.
     */
    BindQuestionUiHandler(BindQuestionActivity activity, byte unused) {
        this(activity);
    }
}
