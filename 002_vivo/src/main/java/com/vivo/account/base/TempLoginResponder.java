/*
 * Turns the temporary-registration reply into one message for LoginCenter's resultHandler, and
 * only connStatus 300 is parsed. Stat 200 gives what 50 with the raw body in obj and the account
 * name, pwd and uuid in a Bundle. Stat 400 with a name gives 55. Anything else, including parse
 * errors and other statuses, gives 56 with a message string.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class TempLoginResponder implements HttpResponed {
    private LoginCenter center;

    TempLoginResponder(LoginCenter center) {
        this.center = center;
    }

    @Override
    public final void respond(HttpConnect con, Object tag, int connStatus, String in) {
        con.disconnect();
        VivoLog.d("LoginCenter", "-----------TempLoginResponed------------");
        VivoLog.d("LoginCenter","status: " + connStatus + ", msg: " + in);
        String errinfo = "";
        Bundle bd = null;
        // 56 is the starting value, and every branch below also sets type explicitly.
        int type = 56;
        if(connStatus == 300){
            try {
                JSONObject content = new JSONObject(in);
                int stat = content.getInt("stat");
                switch (stat) {
                case 200: {
                    type = 50;
                    String openid = content.getString("openid");
                    // These lookups discard their values, but each still throws JSONException when
                    // its key is missing, which sends the whole reply to the 56 path.
                    content.getString("authtoken");
                    content.getString("name");
                    errinfo = in;
                    String account = content.getString("name");
                    String pwd = content.getString("pwd");
                    String uuid = content.getString("uuid");
                    if (Contants.TEST_FLAG) {
                        Log.d("TestLogTAG", "TempLoginResponed, openid=" + openid);
                    }

                    // The bundle is created only in this branch, so message data is attached only
                    // to result 50.
                    bd = new Bundle();
                    bd.putString("account", account);
                    bd.putString("pwd", pwd);
                    bd.putString("uuid", uuid);
                    break;
                }
                case 3: {
                    type = 56;
                    errinfo = content.getString("msg");
                    break;
                }
                // Without a name key, case 400 falls through into default. With one, obj becomes
                // name + "&" + msg, so name "u1" and msg "taken" give "u1&taken".
                case 400:
                    if (content.has("name")) {
                        type = 55;
                        String name = content.getString("name");
                        errinfo = name + "&" + content.getString("msg");
                        break;
                    }
                default:
                    type = 56;
                    errinfo = content.getString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                type = 56;
                errinfo =center.context.getResources().getString(MResource.getIdByName(
                        center.context, "string", "vivo_get_data_network_error"));
            }
        }else{
            type = 56;
            errinfo =center.context.getResources().getString(MResource.getIdByName(
                    center.context, "string","vivo_get_data_network_error"));
        }

        // When resultHandler is null the parsed result is dropped and nothing is sent.
        if(center.resultHandler != null){
            Message msg = center.resultHandler.obtainMessage();
            msg.what = type;
            msg.obj = errinfo;
            if(bd != null) {
                msg.setData(bd);
            }
            center.resultHandler.sendMessage(msg);
        }

    }

    @Override
    public final void respond(HttpConnect con, Object tag, int connStatus, Bitmap bitmap) {

    }
}
