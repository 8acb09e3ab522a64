/*
 * Maps the server's reply to a find-password-by-email request onto FindPasswordActivity's
 * uiHandler: what 10 when stat is 200 and what 11 otherwise. The message text is the server's msg
 * when the body parses, and the no-network string when the status is not 300 or the JSON cannot be
 * read.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class FindPasswordByEmailResponder
  implements HttpResponed
{
  private FindPasswordActivity activity;
  
  private FindPasswordByEmailResponder(FindPasswordActivity act)
  {
    this.activity = act; } 
  
  public final void respond(HttpConnect connection, Object tag, int connStatus, String response) {
    Log.d("FindPasswordActivity", new StringBuilder("FindPasswordByEmailResponed,connStatus=").append(connStatus).append(", in=").append(response).toString());
    
    // The connection is closed first, so every path below works only on the string already
    // received.
    connection.disconnect();
    
    Message msg = this.activity.uiHandler.obtainMessage();
    if (connStatus != 300)
    {

      msg.what = 11;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
    }
    else
    {
      try
      {
        JSONObject obj = new JSONObject(response);
        int stat = obj.getInt("stat");
        
        // msg is read before stat is tested, so a reply that lacks msg goes to the catch block as
        // what 11, even with stat 200.
        msg.obj = obj.getString("msg");
        
        if (stat == 200) {
          msg.what = 10;
        }
        else
        {
          msg.what = 11;
        }
      }
      catch (JSONException e)
      {

        e.printStackTrace();
        
        msg.what = 11;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
      }
    }
    
    this.activity.uiHandler.sendMessage(msg);
  }
  

  /**
   * Image replies are ignored and no message is sent.
   */
  public final void respond(HttpConnect connection, Object tag, int connStatus, Bitmap response) {}
  

  FindPasswordByEmailResponder(FindPasswordActivity findPasswordActivity, byte b)
  {
    this(findPasswordActivity);
  }
}
