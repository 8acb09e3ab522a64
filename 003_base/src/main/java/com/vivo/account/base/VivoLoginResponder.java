/*
 * Turns the server reply to a regular account login into one Handler message for its LoginCenter.
 * After disconnecting, the string callback parses the JSON body and masks the email and phone. It
 * then builds a display name through LoginCenter.getDisplayName and works out a needNotify flag
 * from the visitor, password-protection and email fields. The outcome goes out through
 * loginCenter.handler as msg.what and a JSON string in msg.obj; on success it also carries a
 * Bundle holding uuid and needNotify.
 */
package com.vivo.account.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class VivoLoginResponder implements HttpResponed {
    private LoginCenter loginCenter; 
    
    VivoLoginResponder(LoginCenter loginCenter) {
        this.loginCenter = loginCenter;
    }

    @Override
    public void respond(HttpConnect sender, Object id, int status, String response) {
        // Disconnects before anything else, so every path releases the connection.
        sender.disconnect();
        Log.d("LoginCenter","VivoLoginResponed,connStatus="+status);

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
                    _msg = Contants.MSG_LOGIN_SUCCESS;
                    String openId = json.getString(Contants.TAG_OPEN_ID);
                    String authToken = json.getString(Contants.TAG_ACCOUNT_AUTHTOKEN);
                    String nickName = json.getString(Contants.TAG_NAME);
                    String email = json.getString(Contants.TAG_EMAIL);
                    String phoneNum = json.getString(Contants.TAG_PHONE_NUM);
                    String uuid = json.getString(Contants.TAG_UUID);
                    // hasPwdPro and visitor arrive as ints and count as true only when exactly 1;
                    // if either field is missing, getInt throws and control ends in the catch
                    // below.
                    int hasPwdPro = json.getInt(Contants.TAG_HAS_PWDPRO);
                    boolean hasPwdProNew = (hasPwdPro == 1);
                    boolean visitor = json.getInt(Contants.TAG_VISITOR) == 1;
                    /**
                     * needNotify 的条件为
                     * visitor不为true且hasPwdPro值不为1且email值为空
                     */
                    boolean needNotify = false;
                    // For example, visitor 0, hasPwdPro 0 and email "" give needNotify true, while
                    // a visitor of 1, a hasPwdPro of 1 or any non-empty email makes it false.
                    if (!visitor && !hasPwdProNew && (email == null || email.isEmpty())) {
                        needNotify = true;
                    }
                    // The openid reaches the debug log only while the mutable static TEST_FLAG is
                    // set.
                    if (Contants.TEST_FLAG) Log.d(Contants.TEST_TAG,"VivoLoginResponed, openid="+openId);
                    // The email and phone are masked before getDisplayName chooses among them and
                    // the nickname, and that result, not the raw nickname, goes into the posted
                    // JSON.
                    String finalName = LoginCenter.getDisplayName(loginCenter,nickName,
                            FunctionUtils.hideSomeCharOfEmail(email),
                            FunctionUtils.hideSomeCharOfNameOrPhone(phoneNum));
                    
                    JSONObject _jo = new JSONObject();
                    _jo.put(Contants.TAG_OPEN_ID, openId);
                    _jo.put(Contants.TAG_ACCOUNT_AUTHTOKEN, authToken);
                    _jo.put(Contants.TAG_NAME, finalName);
                    // Posted as a boolean even though the server sent it as an int.
                    _jo.put(Contants.TAG_VISITOR, visitor);
                    _obj = _jo.toString();
                    _data = new Bundle();
                    _data.putString(Contants.TAG_UUID, uuid);
                    _data.putBoolean(Contants.TAG_NEED_NOTIFY, needNotify);
                    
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

        // Nothing is posted when the LoginCenter has no handler.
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
