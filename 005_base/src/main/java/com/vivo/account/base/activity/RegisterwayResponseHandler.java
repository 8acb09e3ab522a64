/*
 * Handles an account server reply for RegisterwayActivity. After closing the connection, it drops
 * the reply if the activity is finishing. Otherwise it parses the JSON, and on stat 200 builds a
 * string map and a compact JSON result from the account fields and gives both to
 * activity.returnResult before the handler message is sent. Other stats, parse errors and
 * connection failures become separate message codes for the activity's handler.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterwayResponseHandler implements HttpResponed {
    
    private RegisterwayActivity activity;
    
    private RegisterwayResponseHandler(RegisterwayActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is never read.
     */
    RegisterwayResponseHandler(RegisterwayActivity activity, byte b) {
        this(activity);
    }

    @Override
 public final void respond(HttpConnect conn, Object obj, int connStatus, Bitmap bitmap){
        
    }
    
    @Override
    public final void respond(HttpConnect conn, Object obj, int connStatus, String jsonstr) {
        conn.disconnect();
        if (this.activity.isFinishing()) {
            Log.d("AccountInfoActivityLog", "Finishing");
        } else {
            String email = "";
            Message message = this.activity.handler.obtainMessage();
            Log.d("AccountInfoActivityLog", "connStatus=" + connStatus);
            // For connStatus 300 the body is parsed; "msg" is stored as message.obj before the
            // switch, so codes 404 and 512 also carry the server text.
            if (connStatus == 300) {
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    int stat = json.getInt("stat");
                    message.obj = json.getString("msg");
                    switch (stat) {
                        case 200:
                            // what is set to 7 before the fields are read; if any getString below
                            // throws, the catch changes it to 8.
                            message.what = 7;
                            String uuid = "";
                            String id = "";
                              
                               // authToken is written to the activity before the other keys are
                               // read, so a reply missing a later key such as email leaves the new
                               // token in place while resultMap keeps its old value.
                               this.activity.authToken = json.getString("authtoken");
                            String openid = json.getString("openid");
                            id = json.getString("id");
                               uuid = json.getString("uuid");
                               String username = json.getString("name");
                               email = json.getString("email");
                               String phoneNum = json.getString("phonenum");
                               String displayName = "";
                               this.activity.resultMap = new HashMap<String, String>();
                               // The display name falls back in this order: name if non-empty,
                               // else phonenum if non-empty, else email; for example, name "" and
                               // phonenum "123" give "123".
                               if (username == null || username.equals("")) {
                                   if (phoneNum != null && !phoneNum.equals("")) {
                                       displayName = phoneNum;
                               } else {
                                       displayName = email;
                                   }
                            } else {
                                   displayName = username;
                            }
                            this.activity.resultMap.put("id", id);
                            this.activity.resultMap.put("uuid", uuid);
                            this.activity.resultMap.put("name", displayName);
                            this.activity.resultMap.put("email", email);
                            this.activity.resultMap.put("phonenum", phoneNum);
                            this.activity.resultMap.put("vivoToken", this.activity.authToken);
                            JSONObject result = new JSONObject();
                            result.put("id", id);
                            result.put("openid", openid);
                            result.put("authtoken", activity.authToken);
                            // Only the name in the JSON result goes through hideSomeCharOfEmail;
                            // resultMap keeps the plain display name.
                            result.put("name", FunctionUtils.hideSomeCharOfEmail(displayName));
                            String jsonResult = result.toString();
                            // returnResult runs before the handler message is sent, so the result
                            // is handed over before what 7 is posted.
                            this.activity.returnResult(this.activity.resultMap, jsonResult, phoneNum);
                            break;
                        case 404:
                            message.what = 404;
                            break;
                        case 512:
                            message.what = 512;
                            break;
                        default:
                            message.obj = json.getString("msg");
                            message.what = 8;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    message.what = 8;
                    message.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
            } else if (connStatus == 202) {
                // For connStatus 202, connection type 0 gives what 13 and any other type gives 51;
                // both carry the same network error text.
                if (NetworkUtilities.getConnectionType(this.activity) == 0) {
                    message.what = 13;
                    message.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                } else {
                    message.what = 51;
                    message.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
                }
            }
            Log.d("AccountInfoActivityLog", "message.obj =" + message.obj);
            this.activity.handler.sendMessage(message);
        }
    }
}
