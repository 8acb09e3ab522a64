/*
 * Handler bound to a LoginActivity and a given Looper that turns request codes into network calls
 * on the activity. Codes 13, 19, 20, 23 and 24 call getSubAccountInfo, getReportActivate,
 * getReportFirstLogin, getTokenInfo and getMsgNumFarwardStatInfo in turn. Each call is wrapped so
 * that an exception is printed and dropped rather than thrown out of handleMessage. Codes not
 * listed here are ignored.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.account.base.Utils.VivoLog;

final class LoginMessageHandler extends Handler {
    LoginActivity activity;

    public LoginMessageHandler(LoginActivity loginactivity, Looper looper) {
        super(looper);
        this.activity = loginactivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 13:
                VivoLog.e("LoginActivity", "-------MSG_GET_SUB_ACCOUNT_INFO--------");
                // When the user has cancelled the loading (back key), the flag is cleared and the
                // request step is skipped.
                if (this.activity.cancelLoading) {
                    VivoLog.e("LoginActivity", "---取消子账户请求，强制关闭对话框了--");
                    // Clearing the flag means one cancel skips only one code-13 message, and the
                    // next one fetches again.
                    this.activity.cancelLoading = false;
                    return;
                }
                try {
                    // Of all the codes, only this request is gated by cancelLoading; the others
                    // always start their call.
                    this.activity.getSubAccountInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                VivoLog.e("LoginActivity", "-------MSG_GET_REPORT_ACTIVATE_INFO--------");
                try {
                    this.activity.getReportActivate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                VivoLog.e("LoginActivity", "-------MSG_GET_REPORT_FIRST_LOGIN_INFO--------");
                try {
                    this.activity.getReportFirstLogin();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                VivoLog.e("LoginActivity", "-------MSG_GET_TOKEN_INFO--------");
                try {
                    this.activity.getTokenInfo();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                VivoLog.e("LoginActivity", "-------MSG_GET_MSG_NUM_INFO_FORWARD--------");
                try {
                    this.activity.getMsgNumFarwardStatInfo();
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
