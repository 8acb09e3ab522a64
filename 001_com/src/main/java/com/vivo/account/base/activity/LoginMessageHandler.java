package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;

final class LoginMessageHandler extends Handler {
    private LoginActivity activity;

    public LoginMessageHandler(LoginActivity loginactivity, Looper looper) {
        super(looper);
        this.activity = loginactivity;
    }

    /**
     * Each case logs the message and calls one LoginActivity step; exceptions are printed and
     * swallowed, so a failing step never ends the handler thread.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                VivoLog.e("LoginActivity", "-------MSG_GET_SUB_ACCOUNT_INFO--------");
                // When the user has cancelled the sub-account request, the dialog is closed with
                // false and the request step is skipped.
                if (this.activity.subAccountCanceled) {
                    VivoLog.e("LoginActivity", "---取消子账户请求，强制关闭对话框了--");
                    LoginActivity.access$800(this.activity, false);
                    return;
                }
                try {
                    LoginActivity.access$900(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                VivoLog.e("LoginActivity", "-------MSG_GET_REPORT_ACTIVATE_INFO--------");
                try {
                    LoginActivity.access$600(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                VivoLog.e("LoginActivity", "-------MSG_GET_REPORT_FIRST_LOGIN_INFO--------");
                try {
                    LoginActivity.access$500(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                VivoLog.e("LoginActivity", "-------MSG_GET_TOKEN_INFO--------");
                try {
                    LoginActivity.access$400(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                VivoLog.e("LoginActivity", "-------MSG_GET_MSG_NUM_INFO_FORWARD--------");
                try {
                    LoginActivity.access$1000(this.activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
