/*
 * Turns the text reply to an account request into a handler message for the personal center. It
 * disconnects and drops the reply if the activity is finishing. For response code 300 it reads the
 * JSON "stat": a stat of 200 stores the phone number and security questions in the account manager
 * and sends code 34. Any other stat sends code 35 with the reply's "msg". A JSONException or
 * response code 202 sends code 13 with the no-network string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalCenterResponseListener implements HttpResponed {
    private AccountPersonalCenterActivity activity;

    PersonalCenterResponseListener(AccountPersonalCenterActivity activity, byte b) {
        this(activity);
    }

    private PersonalCenterResponseListener(AccountPersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void respond(HttpConnect connect, Object object, int responseCode, String response) {
        connect.disconnect();
        // Checking isFinishing first keeps a late reply from sending messages to an activity that
        // is closing.
        if (this.activity.isFinishing()) {
            Log.d("AccountPersonalCenterActivity", "Finishing");
            return;
        }
        Message msg = this.activity.handler.obtainMessage();
        Log.d("AccountPersonalCenterActivity", "connStatus=" + responseCode + ", RegisteResponed.in=" + response);
        if (responseCode == 300) {
            try {
                JSONObject resp = new JSONObject(response);
                switch (resp.getInt("stat")) {
                    case 200:
                        msg.what = 34;
                        String strQuestion = resp.getString("question");
                        // The question is read twice. First it is read as a string to test for
                        // emptiness. When it is non-empty, it is read again as a JSON array kept
                        // on the activity, and trimQuestions condenses that array into the string
                        // stored below.
                        if (!(strQuestion == null || strQuestion.trim().equals(""))) {
                            this.activity.questionArray = resp.getJSONArray("question");
                            strQuestion = this.activity.accountManager.trimQuestions(this.activity.questionArray);
                        }
                        String new_phone_num = resp.getString("phonenum");
                        // When the account was logged in by phone number, replace the stored account with the new number
                        if (this.activity.accountManager.getAccountNum().equals(this.activity.accountManager.getPhoneName())) {
                            FunctionUtils.delelteAccountInfo(this.activity.context, this.activity.accountManager.getAccountNum());
                            this.activity.accountManager.setAccountNum(new_phone_num);
                        }
                        // The new number becomes the phone name in both cases; the account number
                        // changes only when it equalled the old phone name.
                        this.activity.accountManager.setPhoneName(new_phone_num);
                        this.activity.accountManager.setQuesTion(strQuestion);
                        break;
                    default:
                        msg.obj = resp.getString("msg");
                        msg.what = 35;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 13;
                msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
            }
        } else if (responseCode == 202) {
            msg.what = 13;
            msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
        }
        Log.d("AccountPersonalCenterActivity", "message.obj =" + msg.obj);
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public final void respond(HttpConnect connect, Object object, int responseCode, Bitmap response) {
    }
}
