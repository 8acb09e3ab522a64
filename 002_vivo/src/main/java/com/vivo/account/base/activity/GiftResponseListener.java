/*
 * Handles the text reply of an HTTP request made for the assist web view activity and reports the
 * outcome through that activity's handler. It disconnects first, and parses the JSON only for
 * response code 300. When "result" is true, it sets message code 13 and sets the shared
 * AssistView.giftShowNotification flag from the first "msg" entry's gift count. Otherwise it puts
 * the reply's "msg" string into the message object. A message is still sent for other response
 * codes and after a JSONException. The bitmap callback does nothing.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.assist.widget.AssistView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GiftResponseListener implements HttpResponed {
    private AccountAssistWebViewActivity activity;

    GiftResponseListener(AccountAssistWebViewActivity activity, byte b) {
        this(activity);
    }

    private GiftResponseListener(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void respond(HttpConnect connect, Object object, int responseCode, String response) {
        connect.disconnect();
        Message msg = this.activity.handler.obtainMessage();
        if (responseCode == 300) {
            Log.i("AssistService", "getClientrequestGamedynamicInfoResponse" + response);
            try {
                JSONObject resp = new JSONObject(response);
                if (resp.getBoolean("result")) {
                    msg.what = 13;
                    JSONArray msgArray = new JSONObject(response).getJSONArray("msg");
                    // Example: a first entry whose gift.giftCount is 2 turns the flag on; a count
                    // of 0 or below turns it off.
                    int todayGiftCount = msgArray.getJSONObject(0).getJSONObject("gift").getInt("giftCount");
                    int todayActivityCount = 0;
                    if (todayGiftCount > 0) {
                        AssistView.giftShowNotification = true;
                    } else {
                        AssistView.giftShowNotification = false;
                    }
                    Log.i("AssistService", "todayGiftCount" + todayGiftCount + "todayActivityCount" + todayActivityCount + "giftShowNotification" + AssistView.giftShowNotification + "activityShowNotification" + AssistView.activityShowNotification);
                } else {
                    msg.obj = resp.getString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect connect, Object object, int responseCode, Bitmap response) {
    }
}
