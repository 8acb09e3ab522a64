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

    private PersonalCenterRegisterResponseHandler(AccountPersonalCenterActivity paramObject) {
        this.activity =  paramObject;
    }

    PersonalCenterRegisterResponseHandler(AccountPersonalCenterActivity paramObject, byte paramByte) {
        this(paramObject);
    }

    @Override
    public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, Bitmap paramBitmap) {
    }

    @Override
    public final void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString) {
    	paramHttpConnect.disconnect();
        // The message is sent on every path; a status other than 300 or 202 sends it with "what" 0
        // and a null obj.
        Message localMessage = activity.handler.obtainMessage();
        Log.d("AccountPersonalCenterActivity", "connStatus=" + paramInt + ", RegisteResponed.in=" + paramString);
        int i;
        if (paramInt == 300) {
            try {
                JSONObject localJSONObject = new JSONObject(paramString);
                i = localJSONObject.getInt("respCode");
                // respMsg is read before the switch, so every respCode carries the server text in
                // obj.
                localMessage.obj = localJSONObject.getString("respMsg");
                switch (i) {
                default:
                    localMessage.what = 22;
                    break;
                // Only respCode 200 is a success (what=21) and refreshes both balances; every
                // other code maps to 22.
                case 200:
                	localMessage.what = 21;
                	activity.vcoinBalance = localJSONObject.getString("vcoinBalance");
                	activity.userTicketBalance = localJSONObject.getString("userTicketBalance");
                	break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                localMessage.what = 13;
                localMessage.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
            }
        }else if (paramInt == 202) {
            // obj is still unset at this point, so this always logs null.
            Log.i("AccountPersonalCenterActivity", "message.obj =" + localMessage.obj);
            localMessage.what = 13;
            localMessage.obj = activity.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_get_data_network_error"));
        }
        activity.handler.sendMessage(localMessage);
    }
}
