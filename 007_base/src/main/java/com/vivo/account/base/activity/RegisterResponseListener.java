/*
 * HTTP callback for account registration that parses the server reply and posts one message to
 * RegisterActivity's handler. Status 300 with JSON stat 200 gives what 0. Its obj is a JSON string
 * with openid, authtoken and a masked name, and its data bundle carries the server msg. Any other
 * stat gives what 1 with msg as obj. A status other than 300, or a JSON parse error, gives what 13
 * with a localized network-error string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseListener implements HttpResponed {
    private RegisterActivity activity;

    private RegisterResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public final void respond(HttpConnect connect,
            Object tag, int status,
            String response) {
        // Closed before parsing, since the body has already arrived as the response string.
        connect.disconnect();
        Message message = this.activity.handler.obtainMessage();
        Log.d("RegisterActivity", "connStatus=" + status);
        if (status == 300) {
            try {
            		JSONObject parser = new JSONObject(response);
                // getInt and getString throw JSONException when a key is missing. A reply without
                // stat or msg, such as {"stat":200} alone, therefore takes the what 13 path.
                int code = parser.getInt("stat");
                message.obj = parser.getString("msg");
                switch (code) {
                    case 200:
                    		message.what = 0;
                        String accountName_openid = parser.getString("openid");
                        String accountName_authtoken = parser.getString("authtoken");
                        String registeName = parser.getString("name");
                        // Its value is discarded, but a reply without uuid still throws here and
                        // becomes what 13.
                        parser.getString("uuid");
                        if (Contants.TEST_FLAG) {
                            Log.d("TestLogTAG",
                                    "**RegisteResponed, openid=" + accountName_openid);
                        }
                        JSONObject registe_result = new JSONObject();
                        registe_result.put("openid", accountName_openid);
                        registe_result.put("authtoken",
                                accountName_authtoken);
                        // The name passes through FunctionUtils.hideSomeCharOfEmail before it goes
                        // into the result JSON.
                        registeName = FunctionUtils.hideSomeCharOfEmail(registeName);
                        registe_result.put("name", registeName);
                        message.obj = registe_result.toString();
                        // registeName is reused to hold the server msg, which goes into the bundle
                        // because obj now holds the JSON result.
                        registeName = parser.getString("msg");
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", registeName);
                        message.setData(bundle);
                        break;
                    default:
                    		// Example: {"stat":400,"msg":"x"} gives what 1, with obj still the
                    		// string x set above.
                    		message.what = 1;
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                 message.what = 13;//MSG_NETWORK_CONNECT_FAILED
                 message.obj = activity.getString(MResource.getIdByName(activity.getApplication(),
	                            "string", "get_data_network_error"));
            }
        } else {
            Log.i("RegisterActivity", "message.obj ="
                    + message.obj);
            message.what = 13;//MSG_NETWORK_CONNECT_FAILED
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(),
                       "string", "get_data_network_error"));
        }
        activity.handler.sendMessage(message);
    }
    
    public final void respond(HttpConnect connect,
            Object data1, int status,
            Bitmap data2) {
			
	}

    RegisterResponseListener(RegisterActivity activity, byte unused) {
        this(activity);
    }

}
