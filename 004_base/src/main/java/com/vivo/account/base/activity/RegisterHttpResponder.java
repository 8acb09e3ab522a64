/*
 * Turns the string reply of the register request into a Message for the activity's handler.
 * Connection status 300 with JSON stat 200 gives message 0, whose obj is a new JSON string with
 * openid, authtoken and a masked name and whose data Bundle holds the server msg. Any other stat
 * gives message 1 carrying the server msg. A JSON parse failure or any other connection status
 * gives message 13 with the network error string. The connection is disconnected before anything
 * is read.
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

final class RegisterHttpResponder implements HttpResponed {
    final RegisterActivity activity;

    private RegisterHttpResponder(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    RegisterHttpResponder(RegisterActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void respond(HttpConnect connect, Object ext, int connStatus, String data) {
        connect.disconnect();
        Message msg = activity.handler.obtainMessage();
        Log.d("RegisterActivity", "connStatus=" + connStatus);
        // Only status 300 is read as a reply with a body; the stat value inside it then decides
        // success.
        if (connStatus == 300) {
            try {
                JSONObject object = new JSONObject(data);
                int stat = object.getInt("stat");
                String mag = object.getString("msg");
                // msg.obj starts as the server msg, and any stat other than 200 keeps it.
                msg.obj = mag;
                switch (stat) {
                    case 200:
                        msg.what = 0;
                        // 用户注册
                        String nameString = object.getString("openid");
                        String loginWIFIString = object.getString("authtoken");
                        String nickName = object.getString("name");
                        String account = object.getString("uuid");
                        if (Contants.TEST_FLAG) {
                            Log.d("TestLogTAG", "**RegisteResponed, openid=" + nameString);
                        }
                        JSONObject back = new JSONObject();
                        back.put("openid", nameString);
                        back.put("authtoken", loginWIFIString);
                        // Only the name is masked through hideSomeCharOfEmail; openid and
                        // authtoken are passed on unchanged.
                        back.put("name", FunctionUtils.hideSomeCharOfEmail(nickName));
                        msg.obj = back.toString();

                        String msgLog = object.getString("msg");
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msgLog);
                        msg.setData(bundle);
                        break;
                    default:
                        msg.what = 1;
                        break;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                msg.what = 13;
                msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(),
                        "string", "vivo_get_data_network_error"));

            }
        } else {
            Log.i("RegisterActivity", "message.obj =" + msg.obj);
            msg.what = 13;
            msg.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string",
                    "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect connect, Object ext, int connStatus, Bitmap bitmap) {

    }

}
