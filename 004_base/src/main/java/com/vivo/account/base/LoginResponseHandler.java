/*
 * Turns the result of a login HTTP request into a Message and posts it to the LoginCenter's result
 * handler. When connStatus is 300 the body is parsed as JSON. A "stat" of 200 gives what 2, with a
 * JSON string holding openid, authtoken and a masked display name, plus a Bundle carrying uuid and
 * needNotify. A non-200 stat, a parse failure or any other status gives what 3 with an error text.
 * The bitmap callback does nothing.
 */
package com.vivo.account.base;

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

/**
 * <p>Function : 处理服务器返回的登录数据
 */
final class LoginResponseHandler implements HttpResponed {

    /**
     * Supplies the context used to look up the error string and the resultHandler that receives
     * the outcome.
     */
    final LoginCenter loginCenter;

    LoginResponseHandler(LoginCenter loginCenter) {
        this.loginCenter = loginCenter;
    }

    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, String jsonStr) {
        int msgWhat = 0;
        String msgObj = null;
        // Runs first, so the connection is closed on every path, including parse failures.
        conn.disconnect();
        Log.d("LoginCenter", "VivoLoginResponed,connStatus=" + connStatus);
        Bundle data = null;
        // Only status 300 is treated as a delivered body; every other value falls through to the
        // network-error message.
        if (connStatus == 300) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // getInt throws JSONException when "stat" is missing or not numeric, which sends
                // control to the catch below.
                if (jsonObject.getInt("stat") == 200) {
                    msgWhat = 2;
                    String openid = jsonObject.getString("openid");
                    String authToken = jsonObject.getString("authtoken");
                    String name = jsonObject.getString("name");
                    String email = jsonObject.getString("email");
                    String phonenum = jsonObject.getString("phonenum");
                    String uuid = jsonObject.getString("uuid");
                    // A flag counts as true only when its value is 1; any other integer means
                    // false.
                    boolean hasPwdPro = jsonObject.getInt("hasPwdPro") == 1;
                    boolean visitor = jsonObject.getInt("visitor") == 1;
                    boolean needNotify = false;
                    // needNotify is set only for a non-visitor account without hasPwdPro and with
                    // an empty email; for example visitor 0, hasPwdPro 0 and email "" gives true,
                    // while any email text gives false.
                    if ((!visitor) && (!hasPwdPro) && (email == null || email.isEmpty())) {
                        needNotify = true;
                    }
                    if (Contants.TEST_FLAG)
                        Log.d("TestLogTAG", "VivoLoginResponed, openid=" + openid);

                    // The masking helpers return null for empty input, so getDisplayName receives
                    // null for an empty email or phone number.
                    name = LoginCenter.getDisplayName(
                            name,
                            FunctionUtils.hideSomeCharOfEmail(email),
                            FunctionUtils.hideSomeCharOfNameOrPhone(phonenum));
                    // Only these three values travel in msg.obj; uuid and needNotify go separately
                    // in the Bundle.
                    JSONObject retObject = new JSONObject();
                    retObject.put("openid", openid);
                    retObject.put("authtoken", authToken);
                    retObject.put("name", name);

                    msgObj = retObject.toString();

                    data = new Bundle();
                    data.putString("uuid", uuid);
                    data.putBoolean("needNotify", needNotify);
                } else {
                    msgWhat = 3;
                    // The server's own "msg" text becomes the error; if that key is missing,
                    // getString throws and the catch replaces it with the network-error string.
                    msgObj = jsonObject.getString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // data is still null here because it is assigned only after every throwing call,
                // so a failure message never carries a Bundle.
                msgWhat = 3;
                msgObj = loginCenter.context.getResources().getString(
                        MResource.getIdByName(loginCenter.context, "string", "vivo_get_data_network_error"));
            }
        } else {
            msgWhat = 3;
            msgObj = loginCenter.context.getResources().getString(
                    MResource.getIdByName(loginCenter.context, "string", "vivo_get_data_network_error"));
        }

        // If no handler has been set, the result is dropped without notice.
        if (loginCenter.resultHandler != null) {
            Message msg = loginCenter.resultHandler.obtainMessage();
            msg.what = msgWhat;
            msg.obj = msgObj;
            if (data != null)
                msg.setData(data);
            loginCenter.resultHandler.sendMessage(msg);
        }
    }

    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, Bitmap retBitmap) {
    }
}
