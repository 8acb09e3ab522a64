/*
 * Handles the reply to a register request: it closes the connection, turns the JSON body into a
 * message on BBKAccountManager's handler, and sends that message whatever the outcome. Only
 * connStatus 300 is parsed; 202 and a JSON error both become message 13 carrying a localized
 * network error string.
 */
package com.vivo.account.base.accounts;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册返回结果响应类
 */
final class BbkRegisterResponder implements HttpResponed {
    /**
     * Owner of the handler that receives the result and of the context used to look up the error
     * string.
     */
    private BBKAccountManager accountManager;

    /**
     * 构造
     *
     * @param manager
     *            accountManager
     */
    BbkRegisterResponder(BBKAccountManager manager) {
        accountManager = manager;
    }

    /**
     * 注册请求的响应方法
     *
     * @param conn
     *            HttpConnect实例
     * @param cookie
     *            请求时传递的cookie
     * @param connStatus
     *            HTTP 操作返回的状态码
     * @param img
     *            响应返回图像
     */
    @Override
    public void respond(HttpConnect conn, Object cookie, int connStatus,
            Bitmap img) {
    }

    /**
     * 注册请求的响应方法
     *
     * @param conn
     *            HttpConnect实例
     * @param cookie
     *            请求时传递的cookie
     * @param connStatus
     *            HTTP 操作返回的状态码
     * @param in
     *            响应返回的数据
     */
    @Override
    public void respond(HttpConnect conn, Object cookie, int connStatus,
            String in) {
        // Disconnects first, so the connection is released even when parsing fails below.
        conn.disconnect();
        // obtainMessage starts with what 0 and obj null; for a connStatus other than 300 or 202
        // the message is sent with those defaults.
        Message message = accountManager.handler.obtainMessage();
        Log.d("BBKAccountManager", "connStatus=" + connStatus
                + ", RegisteResponed.in=" + in);
        if (connStatus == 300) {
            try {
                JSONObject pJsonTokens = new JSONObject(in);
                // A missing stat or msg key throws JSONException and takes the catch branch; msg
                // is read before stat is switched on, so success and failure both carry the server
                // text.
                int statCode = pJsonTokens.getInt("stat");
                message.obj = pJsonTokens.getString("msg");
                switch (statCode) {
                    case 200:
                        message.what = 39;
                        break;
                    default:
                        message.what = 40;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                // MResource.getIdByName looks the string resource up by name at runtime rather
                // than through a generated constant.
                message.obj = accountManager.context.getResources()
                        .getString(MResource.getIdByName(accountManager.context, "string",
                        "get_data_network_error"));
            }
        } else if (connStatus == 202) {
            message.what = 13;
            message.obj = accountManager.context.getResources()
                    .getString(MResource.getIdByName(accountManager.context, "string",
                    "get_data_network_error"));
        }
        Log.d("BBKAccountManager", "message.obj =" + message.obj);
        // Sent on every path, so the handler has to accept what 0 with a null obj.
        accountManager.handler.sendMessage(message);
    }
}
