/*
 * Turns the server's reply to the game-dynamic request into one message on the account manager's
 * uiHandler. respond parses the JSON body and reads the first entry of its msg array. It sets
 * AssistView's static gift and activity notification flags from that entry's counts, then marks
 * the message 13 on success or 14 on failure, mostly with a text in obj. The flags are static
 * fields and are written before the message is sent.
 */
package com.vivo.account.base.accounts;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.assist.widget.AssistView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏动态事件处理类
 *
 */
final class GameDynamicResponse implements HttpResponed {

    /**
     * VivoAccountManager实体句柄
     */
    private VivoAccountManager bbkAccountManager;

    /**
     * 构造方法
     */
    private GameDynamicResponse(VivoAccountManager bbkAccManager) {
        this.bbkAccountManager = bbkAccManager;
    }

    /**
     * Package-visible entry point that only delegates to the private constructor, so the manager
     * is the only state the object holds.
     */
    GameDynamicResponse(VivoAccountManager bbkAccManager, byte marker) {
        this(bbkAccManager);
    }

    @Override
    public void respond(HttpConnect conn, Object tag, int statusCode, String content) {
        // The connection is released before parsing, so it is closed on every path, including
        // parse failures.
        conn.disconnect();
        // Status codes other than 300 and 202 still send this message, with what left at 0 and obj
        // unset.
        Message msg = bbkAccountManager.uiHandler.obtainMessage();
        if (statusCode == 300) {
            Log.i("AssistService", "getClientrequestGamedynamicInfoResponse" + content);
            try {
                JSONObject json = new JSONObject(content);
                Boolean result = json.getBoolean("result");
                //数据请求失败，result为false
                if (!result) {
                    String resultmessage = json.getString("msg");
                    msg.obj = resultmessage;
                    msg.what = 14;
                } else {
                    msg.what = 13;
                    JSONObject jot = new JSONObject(content);
                    JSONArray array = jot.getJSONArray("msg");
                    // Only the first array entry is read; an empty array throws JSONException and
                    // takes the catch branch.
                    JSONObject j = array.getJSONObject(0);//取数组的第一个元素
                    if (j.has("gift")) {
                        JSONObject giftJsonObject = j.getJSONObject("gift");
                        int todayGiftCount = giftJsonObject.getInt("giftCount");
                        // Example:
                        // {"result":true,"msg":[{"gift":{"giftCount":2},"activity":{"activityCount":0}}]}
                        // sets the gift flag true and the activity flag false, and sends what 13.
                        if (todayGiftCount > 0) {
                            AssistView.giftShowNotification = true;
                        } else {
                            AssistView.giftShowNotification = false;
                        }
                        // A missing activity object throws here after the gift flag is already
                        // written, so the catch reports 14 while that new gift flag stays.
                        JSONObject activityJsonObject = j.getJSONObject("activity");
                        int todayActivityCount = activityJsonObject.getInt("activityCount");
                        if (todayActivityCount > 0) {
                            AssistView.activityShowNotification = true;
                        } else {
                            AssistView.activityShowNotification = false;
                        }
                        Log.i("AssistService",
                                "todayGiftCount" + todayGiftCount + "todayActivityCount"
                                        + todayActivityCount + "giftShowNotification"
                                        + AssistView.giftShowNotification
                                        + "activityShowNotification"
                                        + AssistView.activityShowNotification);
                    } else {
                        // An entry without a gift object reports failure 14 with obj left null,
                        // unlike the other failure paths, which carry a text.
                        msg.what = 14;
                        bbkAccountManager.uiHandler.sendMessage(msg);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 14;
                // Parse failures, including missing keys or a body that is not JSON, report the
                // string resource named vivo_get_data_network_error.
                msg.obj =
                        VivoAccountManager.appContext.getString(MResource.getIdByName(VivoAccountManager.appContext,
                                "string", "vivo_get_data_network_error"));
            }
        } else if (statusCode == 202) {
            msg.what = 14;
            msg.obj =
                    VivoAccountManager.appContext.getString(MResource.getIdByName(VivoAccountManager.appContext,
                            "string", "vivo_get_data_network_error"));
        }
        bbkAccountManager.uiHandler.sendMessage(msg);
    }

    /**
     * Bitmap replies are ignored for this request.
     */
    @Override
    public void respond(HttpConnect conn, Object tag, int statusCode, Bitmap bitmap) {
    }
}
