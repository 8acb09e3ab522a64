/*
 * Turns the reply to a customer service text request into a message for the activity's uiHandler.
 * The String variant of respond parses the body only when the result code is 300. It posts what 6
 * with the server's msg when stat is 200, and what 7 otherwise. The Bitmap variant does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatMsgResponseListener implements HttpResponed {
    private UserFeedBackActivity activity;

    private ChatMsgResponseListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void respond(HttpConnect connect, Object o, int result, String data) {
        String msg = "";
        int msgWhat = 7;
        boolean parsed = false;
        // Disconnects first, so the connection is released on every path, including a failed
        // parse.
        connect.disconnect();
        VivoLog.d("feedback", "-----------GetMsgResponed------------");
        VivoLog.d("feedback", "-----------in------------:" + data);
        if (result == 300) {
            JSONObject jsObject;
            try {
                jsObject = new JSONObject(data);
                int ret = jsObject.getInt("stat");
                if (ret == 200) {
                    msgWhat = 6;
                }
                msg = jsObject.getString("msg");
                parsed = true;
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 请求失败或解析失败时使用网络错误提示
        if (!parsed) {
            // Resets to 7 because stat may already have set 6 before getString("msg") threw; e.g.
            // {"stat":200} with no msg key posts the network error text, not what 6.
            msgWhat = 7;
            msg = this.activity.appContext.getResources().getString(MResource.getIdByName(this.activity.appContext, "string", "vivo_get_data_network_error"));
        }
        /* 处理服务器返回信息*/
        if (this.activity.uiHandler != null) {
            Message msgObj = this.activity.uiHandler.obtainMessage();
            msgObj.what = msgWhat;
            msgObj.obj = msg;
            this.activity.uiHandler.sendMessage(msgObj);
        }
    }

    @Override
    public void respond(HttpConnect httpConnect, Object o, int n, Bitmap bitmap) {
    }

    /* synthetic */ ChatMsgResponseListener(UserFeedBackActivity activity, byte b) {
        this(activity);
    }
}
