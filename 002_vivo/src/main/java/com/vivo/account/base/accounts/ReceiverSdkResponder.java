/*
 * Handles the reply to the account event upload and posts the outcome to the receiver's
 * resultHandler: 34 when the JSON stat is 200, 35 with the server msg for any other stat, and 13
 * with a localized network error on a JSON error or connStatus 202.
 */
package com.vivo.account.base.accounts;

import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.HttpResponedSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号事件上传请求的回调
 */
final class ReceiverSdkResponder implements HttpResponedSDK {
    private ManageAccountReceiver receiver;

    /**
     * 构造
     * @param manageAccountReceiver receiver
     */
    ReceiverSdkResponder(ManageAccountReceiver manageAccountReceiver) {
        this.receiver = manageAccountReceiver;
    }

    /**
     * 上传账号事件后的服务器端回调方法
     * @param conn HttpConnectSDK 链接
     * @param cookie Object 回掉时传递的Object
     * @param connStatus int 响应状态码
     * @param in String 返回数据
     */
    @Override
    public void respond(HttpConnectSDK conn, Object cookie, int connStatus,
            String in) {
        // Disconnects first so the connection is released even when parsing throws.
        conn.disconnect();
        // For a connStatus other than 300 or 202 this message is sent with what 0 and null obj.
        Message message = receiver.resultHandler.obtainMessage();
        Log.d("ManageAccountReceiver", "connStatus=" + connStatus
                + ", RegisteResponed.in=" + in);
        if (connStatus == 300) {
            try {
                JSONObject pJsonTokens = new JSONObject(in);
                // A missing stat, or a missing msg on the failure branch, throws JSONException and
                // turns the result into 13.
                int statCode = pJsonTokens.getInt("stat");
                switch (statCode) {
                    case 200:
                        // 上传数据成功就把筛选后是数据消息传回去对回传数据改变
                        message.what = 34;
                        break;
                    default:
                        // 上传失败将失败消息传回去对app进行展现
                        message.obj = pJsonTokens
                                .getString("msg");
                        message.what = 35;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // 失败就把错误消息反馈给ui显示
                message.what = 13;
                message.obj = receiver.context
                        .getString(MResource.getIdByName(receiver.context, "string",
                        "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            // 失败就把错误消息反馈给ui显示
            message.what = 13;
            message.obj = receiver.context
                    .getString(MResource.getIdByName(receiver.context, "string",
                    "vivo_get_data_network_error"));
        }
        Log.d("ManageAccountReceiver", "message.obj =" + message.obj);
        // Sent on every path, including the unparsed status case.
        receiver.resultHandler.sendMessage(message);
    }
}
