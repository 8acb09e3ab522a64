/*
 * Turns the server's game-dynamic response into a UI message: on a true result it updates the
 * AssistView gift and activity notification flags and sends code 13, otherwise code 14 with an
 * error text. The connection is closed first and the message goes to the account manager's
 * uiHandler at the end.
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

final class GiftInfoResponseHandler implements HttpResponed {

    private VivoAccountManager accountManager;
    GiftInfoResponseHandler(VivoAccountManager mAccountManager) {
        this.accountManager = mAccountManager;
    }

    GiftInfoResponseHandler(VivoAccountManager mAccountManager, byte unused) {
        this(mAccountManager);
    }

    /**
     * Bitmap replies are ignored; only the String overload below acts.
     */
    @Override
    public void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap) {
    }

    @Override
    public void respond(HttpConnect connect, Object tag, int connStatus, String response) {
        connect.disconnect();
        Message message = accountManager.uiHandler.obtainMessage();
        // Statuses other than 300 and 202 send the message with neither what nor obj set.
        if (connStatus == 300) {
        	Log.i("AssistService", "getClientrequestGamedynamicInfoResponse" + response);
			Boolean result;
			JSONArray giftJson;
			JSONObject jsonGift;
			int todayGiftCount;
			int todayActivityCount;
			JSONObject json;
			
			try {
				json = new JSONObject(response);
				result = json.getBoolean("result");
				if (result) {
					message.what = 13;
					jsonGift = new JSONObject(response);
					giftJson = jsonGift.getJSONArray("msg");
					// Only the first element of the msg array is read; an empty array throws
					// JSONException and ends up as code 14.
					JSONObject giftInfo = giftJson.getJSONObject(0);
					JSONObject gift = giftInfo.getJSONObject("gift");

					todayGiftCount = gift.getInt("giftCount");
					// A giftCount of 3 sets the gift flag, while 0 or a negative count clears it;
					// activityCount works the same way below.
					if (todayGiftCount > 0) {
						AssistView.giftShowNotification = true;
					} else {
						AssistView.giftShowNotification = false;
					}

					JSONObject activityInfo = giftInfo.getJSONObject("activity");
					todayActivityCount = activityInfo.getInt("activityCount");
					if (todayActivityCount > 0) {
						AssistView.activityShowNotification = true;
					} else
						AssistView.activityShowNotification = false;
					
					
					Log.i("AssistService", "todayGiftCount" + todayGiftCount + "todayActivityCount" + todayActivityCount
									+ "giftShowNotification" + AssistView.giftShowNotification
									+ "activityShowNotification" + AssistView.activityShowNotification);
					
					
				} else {
					// A false result passes the server's own msg text as the error payload.
					message.obj = json.getString("msg");
					message.what = 14;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message.what = 14;
				String netErrorMsg = VivoAccountManager.appContext.getString(MResource.getIdByName(VivoAccountManager.appContext
						, "string", "vivo_get_data_network_error"));
				message.obj = netErrorMsg;
			}
		} else if (connStatus == 202) {
			// Status 202 sends what=14 with an error text, as the parse-failure path does.
			message.what = 14;
			String netErrorMsg = VivoAccountManager.appContext.getString(MResource.getIdByName(VivoAccountManager.appContext
					, "string", "vivo_get_data_network_error"));
			message.obj = netErrorMsg;
		}
        accountManager.uiHandler.sendMessage(message);
    }
}
