/*
 * Handles the reply to a password-question request for FindPasswordActivity. It stores the
 * question text on the activity and posts what 14 (stat 200) or what 15 (any other stat) to its
 * uiHandler. A blank question leaves the raw string in place; a non-blank one is read again as a
 * JSON array and replaced by what accountManager.trimQuestions returns. Failures carry the
 * server's msg or the no-network string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FindPasswordByQuestionResponder
  implements HttpResponed
{
  private FindPasswordActivity activity;
  
  private FindPasswordByQuestionResponder(FindPasswordActivity act)
  {
    this.activity = act; }
  
  public final void respond(HttpConnect connection, Object tag, int connStatus, String response) {
    Log.d("FindPasswordActivity", new StringBuilder("connStatus=").append(connStatus).append(", FindPasswordByQuestionResponed.in=").append(response).toString());
    connection.disconnect();
    
    Message msg = this.activity.uiHandler.obtainMessage();
    if (connStatus != 300)
    {

      msg.what = 15;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
    }
    
    else
    {
      try
      {
        JSONObject obj = new JSONObject(response);
        int stat = obj.getInt("stat");
        
        // The field is first read as a string only to test whether it is blank. A missing question
        // field throws and ends as what 15 with the no-network text.
        this.activity.question = obj.getString("question");
        if ((this.activity.question == null) || (this.activity.question.trim().equals("")))
        {
          if (stat == 200) {
            msg.what = 14;
          }
          else
          {
            msg.obj = obj.getString("msg");
            msg.what = 15;
          }
          
        }
        else
        {
          // A non-blank question that is not a JSON array makes getJSONArray throw, so the reply
          // ends in the catch block as what 15.
          JSONArray array = obj.getJSONArray("question");
          
          this.activity.question = this.activity.accountManager.trimQuestions(array);
          // On what 14, msg.obj is left unset; the result lives in activity.question.
          if (stat == 200) {
            msg.what = 14;
          }
          else
          {
            msg.obj = obj.getString("msg");
            msg.what = 15;
          }
          
        }
      }
      catch (JSONException e)
      {

        e.printStackTrace();
        
        msg.what = 15;
        msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_no_network_title"));
      }
    }
    
    this.activity.uiHandler.sendMessage(msg);
  }
  

  public final void respond(HttpConnect connection, Object tag, int connStatus, Bitmap response) {}
  

  FindPasswordByQuestionResponder(FindPasswordActivity findPasswordActivity, byte b)
  {
    this(findPasswordActivity);
  }
}
