/*
 * Turns the server reply to a temporary login into one Handler message for the LoginCenter it was
 * given. The string callback disconnects the connection, parses the JSON body and fills three
 * values: a message code, a string object and an optional Bundle. It then posts them through
 * loginCenter.handler. The constructor must receive the LoginCenter whose context and handler
 * fields the callback reads.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class TempLoginResponder implements HttpResponed {
    private LoginCenter loginCenter; 
    
    TempLoginResponder(LoginCenter loginCenter) {
        this.loginCenter = loginCenter;
    }
    
    @Override
    public void respond(HttpConnect sender, Object id, int status, String response) {
        // Disconnects first and unconditionally, so the connection is released whatever the reply
        // turns out to be.
        sender.disconnect();
        Log.d("LoginCenter","TempLoginResponed,connStatus="+status);
        int _msg = Contants.MSG_LOGIN_FAILED;
        String _obj = null;
        Bundle _data = null;
        // Only connection status 300 is parsed; any other status posts MSG_LOGIN_FAILED with the
        // localized network-error string.
        if (status == 300) {
            try {
                JSONObject json = new JSONObject(response);
                int stat = 0;
                stat = json.getInt(Contants.TAG_STAT);
                if (stat == Contants.SERVER_STAT_SUCCESS) {
                    _msg = Contants.MSG_TEMP_LOGIN_SUCCESS;
                    String openId = json.getString(Contants.TAG_OPEN_ID);
                    String authToken = json.getString(Contants.TAG_ACCOUNT_AUTHTOKEN);
                    String nickName = json.getString(Contants.TAG_NAME);
                    JSONObject _jo = new JSONObject();
                    _jo.put(Contants.TAG_OPEN_ID, openId);
                    _jo.put(Contants.TAG_ACCOUNT_AUTHTOKEN, authToken);
                    _jo.put(Contants.TAG_NAME, nickName);
                    // msg.obj becomes a JSON string with openid, authtoken and name, while the
                    // account name, password and uuid travel separately in the message Bundle.
                    _obj = _jo.toString();
                    // Same field as TAG_NAME above, so the Bundle's "account" entry equals the
                    // name placed in the JSON string.
                    String name = json.getString("name");
                    String pwd = json.getString("pwd");
                    String uuid = json.getString("uuid");
                    // The openid reaches the debug log only while the mutable static TEST_FLAG is
                    // set.
                    if (Contants.TEST_FLAG) Log.d(Contants.TEST_TAG,"TempLoginResponed, openid="+openId);
                    _data = new Bundle();
                    _data.putString(Contants.TAG_ACCOUNT_NUM, name);
                    _data.putString("pwd", pwd);
                    _data.putString("uuid", uuid);
                } else {
                    _msg = Contants.MSG_LOGIN_FAILED;
                    _obj = json.getString(Contants.TAG_MESSAGE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                _msg = Contants.MSG_LOGIN_FAILED;
                _obj = loginCenter.context.getResources().getString(MResource.getIdByName(loginCenter.context, "string","vivo_get_data_network_error"));
            }

        } else {
            _msg = Contants.MSG_LOGIN_FAILED;
            _obj = loginCenter.context.getResources().getString(MResource.getIdByName(loginCenter.context, "string","vivo_get_data_network_error"));
        }

        // With no handler the result is dropped silently.
        if (loginCenter.handler != null) {
            Message msg = loginCenter.handler.obtainMessage();
            msg.what = _msg;
            msg.obj = _obj;
            if (_data != null) {
                msg.setData(_data);
            }
            loginCenter.handler.sendMessage(msg);
        }
    }
    
    @Override
    public void respond(HttpConnect sender, Object id, int status, Bitmap bitmap) {
        
    }

}
