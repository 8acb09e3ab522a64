/*
 * Turns the server's answer to an account-number lookup into a message on FindPasswordActivity's
 * uiHandler, where what 7 means the account was found and what 8 carries an error text. On success
 * it writes uuid, email, mobile and the three recovery-option flags into the activity's fields
 * before the message is sent, so a handler that reacts to what 7 reads the new values. Each reply
 * that parses with a stat value is also recorded as event "019".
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

final class CommitAccountNumResponder
  implements HttpResponed
{
  private FindPasswordActivity activity;
  
  private CommitAccountNumResponder(FindPasswordActivity act)
  {
    this.activity = act;
  }
  

  public final void respond(HttpConnect connection, Object tag, int connStatus, String response)
  {
    Log.d("FindPasswordActivity", new StringBuilder("CommitAccountNumResponed,connStatus=").append(connStatus).append(", in=").append(response).toString());
    // The connection is closed before the body is examined, whatever the status.
    connection.disconnect();
    Message msg = this.activity.uiHandler.obtainMessage();
    // Only status 300 leads to parsing; any other status becomes what 8 with the no-network
    // string.
    if (connStatus != 300)
    {

      msg.what = 8;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
    }
    else {
      try {
        JSONObject obj = new JSONObject(response);
        int stat = obj.getInt("stat");
        String errorMsg = obj.getString("msg");
        // The server's msg is placed in the message for both outcomes, so on stat 200 it travels
        // with what 7.
        msg.obj = errorMsg;
        
        if (stat == 200)
        {

          msg.what = 7;

          this.activity.uuid = obj.getString("uuid");
          // Each of the three flags is true only for the value 1; 0, 2 or any other number gives
          // false.
          int emailInt = obj.getInt("hasEmail");
          if (emailInt == 1) {
            this.activity.emailEnabled = true;
          } else {
            this.activity.emailEnabled = false;
          }
          int questionInt = obj.getInt("hasPwdPro");
          if (questionInt == 1) {
            this.activity.questionEnabled = true;
          } else {
            this.activity.questionEnabled = false;
          }
          int phoneInt = obj.getInt("hasPhoneNum");
          if (phoneInt == 1) {
            this.activity.phoneEnabled = true;
          } else {
            this.activity.phoneEnabled = false;
          }
          this.activity.email = obj.getString("email");
          this.activity.mobile = obj.getString("phonenum");

          // Example: hasEmail 1, hasPhoneNum 0, hasPwdPro 1 records
          // "1*#*hasEmail:truehasPhone:falsehasPwdPro:true", with the values joined without
          // separators.
          FunctionUtils.saveEventValues("019", "1*#*hasEmail:" + this.activity.emailEnabled + "hasPhone:" + this.activity.phoneEnabled + "hasPwdPro:" + this.activity.questionEnabled, this.activity.context);
        }
        else
        {
          FunctionUtils.saveEventValues("019", "0*#*msg:" + errorMsg, this.activity.context);
          msg.what = 8;
        }
      }
      catch (JSONException e)
      {
        // A missing or wrongly typed field also ends here, possibly after some activity fields
        // were already written. For example, uuid and the flags may be set while email is absent,
        // and the message still becomes what 8 with the no-network text.
        e.printStackTrace();
        msg.what = 8;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
      }
    }
    
    this.activity.uiHandler.sendMessage(msg);
  }
  

  public final void respond(HttpConnect connection, Object tag, int connStatus, Bitmap response) {}
  

  CommitAccountNumResponder(FindPasswordActivity findPasswordActivity, byte b)
  {
    this(findPasswordActivity);
  }
}
