/*
 * Turns the login server's reply into a Message for the LoginCenter's result handler. If the
 * connection status is 300 and the JSON "stat" is 200, it sends what=2 with a JSON body holding
 * the openid, the authtoken and a display name, plus a Bundle with the uuid and a needNotify flag.
 * Any other stat sends what=3 with the server's "msg" text. A parse failure or any other
 * connection status sends what=3 with a localized network-error string. Bitmap replies are
 * ignored.
 */
package com.vivo.account.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements HttpResponed {
    private LoginCenter loginCenter = null;

    private LoginResponseCallback(LoginCenter mLoginCenter) {
        this.loginCenter = mLoginCenter;
    }

    /**
     * The byte parameter is never read; this constructor exists so package code can reach the
     * private one.
     */
    LoginResponseCallback(LoginCenter mLoginCenter, byte ignored) {
        this(mLoginCenter);
    }

    @Override
    public final void respond(HttpConnect conn, Object owner, int connStatus, String in) {
        // The connection is released before any parsing, so every path closes it, including a JSON
        // failure.
        conn.disconnect();
        Log.d("LoginCenter", "connStatus=" + connStatus);
        int messageType = 3;
        String messageBody = null;
        Bundle bundle = null;
        // Only status 300 is parsed; any other status leaves messageBody null, so the
        // network-error text is sent with type 3.
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(in);
                int stat = json.getInt("stat");
                if (stat == 200) {
                    messageType = 2;
                    String openid = json.getString("openid");
                    String token = json.getString("authtoken");
                    String nick = json.getString("name");
                    String email = json.getString("email");
                    String phone = json.getString("phonenum");
                    String uuid = json.getString("uuid");
                    // Both flags are ints compared with 1; any other value, such as 0 or 2, reads
                    // as false.
                    boolean hasPwdPro = json.getInt("hasPwdPro") == 1;
                    boolean isv = json.getInt("visitor") == 1;

                    // For example, visitor=0, hasPwdPro=0 and email "" give needNotify true; a
                    // visitor never gets it.
                    boolean needNotify = !isv && !hasPwdPro
                            && (email == null || email.isEmpty());
                    if (Contants.TEST_FLAG) {
                        Log.d("TestLogTAG", "VivoLoginResponed, openid=" + openid);
                    }
                    nick = LoginCenter.getDisplayName(nick,
                            FunctionUtils.hideSomeCharOfEmail(email),
                            FunctionUtils.hideSomeCharOfNameOrPhone(phone));
                    JSONObject user = new JSONObject();
                    user.put("openid", openid);
                    user.put("authtoken", token);
                    user.put("name", nick);
                    messageBody = user.toString();
                    bundle = new Bundle();
                    bundle.putString("uuid", uuid);
                    bundle.putBoolean("needNotify", needNotify);
                } else {
                    messageBody = json.getString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This puts back type 3 when stat was 200 but a later field was missing;
                // messageBody is still null then, so the network-error text replaces it.
                messageType = 3;
            }
        }

        // no usable reply: report a network error
        if (messageBody == null) {
            Context context = loginCenter.context;
            messageBody = context.getResources().getString(
                    MResource.getIdByName(context, "string",
                            "vivo_get_data_network_error"));
        }

        // With no handler set, the result is dropped silently.
        if (loginCenter.resultHandler != null) {
            Message msg = loginCenter.resultHandler.obtainMessage();
            msg.what = messageType;
            msg.obj = messageBody;
            if (bundle != null) {
                msg.setData(bundle);
            }
            loginCenter.resultHandler.sendMessage(msg);
        }
    }

    @Override
    public final void respond(HttpConnect conn, Object owner, int connStatus, Bitmap in) {
    }
}
