/*
 * Runs on the password-recovery activity's handler and turns each message code into UI work:
 * closing the progress dialog, showing a toast with the message text, showing a numbered dialog,
 * or moving to the next step. For code 7 it picks the next step from three activity flags (email,
 * question, phone), either posting another background message or opening the identity-commit
 * screen. Messages that arrive after the activity has begun finishing are dropped.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class FindPasswordHandler2
  extends Handler
{
  private FindPasswordActivity activity;
  
  private FindPasswordHandler2(FindPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message message)
  {
    // Only code 14 fills this bundle, passing type 3 along with dialog 4.
    Bundle bundle = new Bundle();
    // Returning early keeps dialogs and new screens off an activity that is going away.
    if (activity.isFinishing()) {
      return;
    }
    Log.d("FindPasswordActivity", "msg.what=" + message.what);
    switch (message.what)
    {
    case 7: 
      Log.d("FindPasswordActivity", "hasEmail=" + activity.emailEnabled + ", hasPwdPro=" + activity.questionEnabled);
      // Choose the recovery path from the available email, question and phone options
      if ((activity.emailEnabled) && (!activity.questionEnabled) && (!activity.phoneEnabled))
      {
        // Reached only when email is the sole option.
        FindPasswordActivity.sendBackgroundMessage(activity, 9);
        return;
      }
      // Question-only case: the step is reset to 1 before message 12 is posted.
      if ((!activity.emailEnabled) && (activity.questionEnabled) && (!activity.phoneEnabled))
      {
        FindPasswordActivity.resetStep(activity, 1);
        FindPasswordActivity.sendBackgroundMessage(activity, 12);
        return;
      }
      // Phone-only case posts message 16.
      if ((!activity.emailEnabled) && (!activity.questionEnabled) && (activity.phoneEnabled))
      {
        FindPasswordActivity.sendBackgroundMessage(activity, 16);
        return;
      }
      // With no option at all, the progress dialog closes and the identity-commit screen opens
      // with the uuid and the trimmed account text, using request code 0.
      if ((!activity.emailEnabled) && (!activity.questionEnabled) && (!activity.phoneEnabled))
      {
        FindPasswordActivity.dismissProgressDialog(activity, 0);
        Intent intent = new Intent(activity.context, CommitUserIdentifyActivity.class);
        intent.putExtra("uuid", activity.uuid);
        intent.putExtra("account", activity.accountNumInput.getEditableText().toString().trim());
        activity.startActivityForResult(intent, 0);
        return;
      }
      // Any mix of two or three enabled options ends here and shows dialog 3.
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      activity.showDialogSafely(3);
      return;
    // Codes 8, 15, 11 and every unlisted code cast message.obj to String for the toast, so senders
    // must put a String there or the cast throws ClassCastException.
    case 8: 
    case 15: 
    {
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      String text = (String)message.obj;
      Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
      return;
    }
    case 10: 
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      activity.showDialogSafely(2);
      return;
    case 11: 
    {
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      String text = (String)message.obj;
      Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
      return;
    }
    case 13: 
      Log.d("FindPasswordActivity", "Contants.MSG_NETWORK_CONNECT_FAILED");
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      // Code 13 shows dialog 100 instead of a toast.
      activity.showDialogSafely(100);
      return;
    case 14: 
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      bundle.putInt("type", 3);
      activity.showDialog(4, bundle);
      return;
    default: 
    {
      FindPasswordActivity.dismissProgressDialog(activity, 0);
      String text = (String)message.obj;
      Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
      return;
    }
    }
  }
  
  /**
   * The byte argument is ignored; it only gives this package-visible constructor a different
   * signature from the private one.
   */
  FindPasswordHandler2(FindPasswordActivity activity, byte unused)
  {
    this(activity);
  }
}
