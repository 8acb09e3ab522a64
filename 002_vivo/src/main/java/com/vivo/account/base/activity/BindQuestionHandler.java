/*
 * Runs the question-loading and question-commit calls on the Looper supplied by the caller. Code 0
 * fetches the questions and code 1 commits them; any other code is ignored. Exceptions are printed
 * and swallowed so that one failed call does not end that looper's thread.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BindQuestionHandler extends Handler {
    private BindQuestionActivity activity;

    public BindQuestionHandler(BindQuestionActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        default:
            return;
        case 0:
            try {
            	activity.getQuestions();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        case 1:
            try {
            	activity.commitQuestions();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
    }
}
