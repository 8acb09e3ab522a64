/*
 * Handles the server's reply after a verification code is submitted. It closes the connection,
 * then for stat 200 stores the auth token and main openid, builds a string map and a JSON result
 * with a masked name, passes both to returnResult and reports what 9. Other stats report 10, and
 * parse or connection failures report 13. Both stat branches record event "017" as the stat joined
 * to "1" or "0" by "*#*".
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeResponseHandler implements HttpResponed {
    
    private RegisterActivity activity;
    
    private VerifyCodeResponseHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is never read.
     */
    VerifyCodeResponseHandler(RegisterActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, Bitmap bitmap){
        
    }
    
    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, String jsonstr) {
        conn.disconnect();
        Message message = activity.handler.obtainMessage();
        Log.d("RegisterPhoneActivity", "CommitVerifyCodeResponed,connStatus=" + connStatus);
        if (connStatus == 300) {
            try {
                JSONObject json = new JSONObject(jsonstr);
                int stat = json.getInt("stat");
                // msg is stored before the switch, so what 10 carries the server text.
                message.obj = json.getString("msg");
                switch (stat) {
                    case 200:

                        // The token is written to the activity before the other fields are read; a
                        // missing key after this point throws, leaving the token set while the
                        // reply is reported as what 13.
                        activity.authToken = json.getString("authtoken");
                        String openid = json.getString("openid");
                        String id = json.getString("id");
                        String uuid = json.getString("uuid");
                        String username = json.getString("name");
                        String email = json.getString("email");
                        String phoneNum = json.getString("phonenum");
                        String displayName = "";
                        activity.resultMap = new HashMap<String, String>();
                        // The display name is name if non-empty, else phonenum if non-empty, else
                        // email, the same order RegisterwayResponseHandler uses.
                        if (username != null && !username.equals("")) {
                            displayName = username;
                        } else if (phoneNum != null && !phoneNum.equals("")) {
                            displayName = phoneNum;
                        } else {
                            displayName = email;
                        }

                        activity.resultMap.put("id", id);
                        activity.resultMap.put("uuid", uuid);
                        activity.resultMap.put("name", displayName);
                        activity.resultMap.put("email", email);
                        activity.resultMap.put("phonenum", phoneNum);

                        activity.resultMap.put("vivoToken", activity.authToken);
                        JSONObject result = new JSONObject();
                        result.put("id", id);
                        result.put("openid", openid);
                        // The account manager gets the openid here, before returnResult and before
                        // what 9 is sent.
                        activity.accountManager.setmainOpenId(openid);
                        result.put("authtoken", activity.authToken);
                        String hidedName = displayName;
                        result.put("name", FunctionUtils.hideSomeCharOfEmail(hidedName));
                        String jsonResult = result.toString();
                        activity.returnResult(activity.resultMap, jsonResult);
                        message.what = 9;
                        // For example, a stat of 200 records "200*#*1", and a stat of 403 under
                        // default records "403*#*0".
                        FunctionUtils.saveEventValues("017", stat + "*#*" + "1",
                                activity.context);

                        break;
                    default:

                        FunctionUtils.saveEventValues("017", stat + "*#*" + "0",
                                activity.context);
                        message.what = 10;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message.what = 13;
                message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                        "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {

            // For connStatus 202 the body is ignored and what 13 carries the network error string;
            // msg.obj logged here is still null at this point.
            Log.i("RegisterPhoneActivity", "message.obj =" + message.obj);
            message.what = 13;
            message.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                    "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(message);
    }
}
