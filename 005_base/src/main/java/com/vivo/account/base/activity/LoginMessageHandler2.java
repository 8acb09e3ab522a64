/*
 * Dispatches numbered requests to LoginActivity methods on the Looper given at construction, so
 * the work runs on that looper's thread rather than the sender's. Each handled what code maps to
 * one activity call. Any exception that call throws is printed and swallowed, so it does not
 * propagate out of handleMessage and stop the looper.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class LoginMessageHandler2 extends Handler {
    private LoginActivity activity;

    /**
     * The looper decides which thread handleMessage runs on, and it must be prepared and looping
     * for messages to be delivered.
     */
    public LoginMessageHandler2(LoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Each case returns from inside both its try and its catch, so no case falls through
            // to the next one.
            case 6:
                try {
                    this.activity.getMsgStatInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Codes 10 and 24 both call getMsgNumFarwardStatInfo.
            case 10:
                try {
                    this.activity.getMsgNumFarwardStatInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                try {
                    this.activity.getSubAccountInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                try {
                    this.activity.checkTempUserExists();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    this.activity.getReportActivate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    this.activity.getReportFirstLogin();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                try {
                    this.activity.getTokenInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                try {
                    this.activity.getMsgNumFarwardStatInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any code other than 6, 10, 13, 16, 19, 20, 23 or 24 is dropped silently.
            default:
                return;
        }
    }
}
