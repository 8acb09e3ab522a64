/*
 * Parses the personal center's server reply and reports the outcome to the activity's handler:
 * code 21 with both balances stored on the activity, 22 for any other server respCode, 13 for a
 * network or parse error.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalCenterRegisterResponseHandler implements HttpResponed {
    private AccountPersonalCenterActivity activity;

    /**
     * Private, so instances come only through the byte overload below.
     */
    private PersonalCenterRegisterResponseHandler(AccountPersonalCenterActivity activity) {
        this.activity =  activity;
    }

    PersonalCenterRegisterResponseHandler(AccountPersonalCenterActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, Bitmap bitmap) {
    }

    @Override
    public final void respond(HttpConnect connect, Object tag, int connStatus, String response) {
    	connect.disconnect();
        Message msg = activity.handler.obtainMessage();
        Log.d("AccountPersonalCenterActivity", "connStatus=" + connStatus + ", RegisteResponed.in=" + response);
        int respCode;
        // Statuses other than 300 and 202 send the message with neither what nor obj set.
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(response);
                respCode = json.getInt("respCode");
                // respMsg becomes obj before the switch, so codes 21 and 22 both carry the
                // server's message; a respCode of 500 gives 22 with that text.
                msg.obj = json.getString("respMsg");
                switch (respCode) {
                default:
                    msg.what = 22;
                    break;
                case 200:
                	msg.what = 21;
                	activity.vcoinBalance = json.getString("vcoinBalance");
                	// If userTicketBalance is missing, vcoinBalance has already been stored though
                	// the catch turns the message into code 13.
                	activity.userTicketBalance = json.getString("userTicketBalance");
                	break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        }else if (connStatus == 202) {
            Log.i("AccountPersonalCenterActivity", "message.obj =" + msg.obj);
            msg.what = 13;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(msg);
    }
}
