/*
 * Next-button handler on the email registration screen. It checks connectivity, reads and
 * validates the email, then either reopens the commit page at once or asks the server for a
 * verification code. The outcome of that request arrives later through the activity's handler, not
 * in this class.
 */
package com.vivo.account.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.GetVerifyCodeManager;
import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

final class RegisterEmailNextClickListener
  implements View.OnClickListener
{
  private RegisterEmailActiviy activity;

  RegisterEmailNextClickListener(RegisterEmailActiviy activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    // A connection type of 0 is treated as offline: dialog 100 is shown and no input is read.
    if (NetworkUtilities.getConnectionType(this.activity.context) == 0)
    {
      this.activity.showDialogSafely(100);
      return;
    }
    // The trimmed text is stored on the activity's userName before any check, so it is overwritten
    // even when validation then fails.
    this.activity.userName = this.activity.accountNameInput.getEditableText().toString().trim();
    if (!TextUtils.isEmpty(this.activity.userName))
    {
      if (CheckFormatUtil.checkEmail(this.activity, this.activity.accountNameInput))
      {
        // A non-zero time means a code was sent within the last 60 s, so the commit page opens
        // at once and resumes the countdown.
        long sendTime = this.activity.registerManager.getTimeByUser(this.activity.userName);
        if (sendTime != 0L)
        {
          RegisterEmailActiviy.startRegisterCommit(this.activity);
          return;
        }
        // Dialog 0 is shown before the request. The map sent holds one entry, the email under
        // "account".
        this.activity.showDialogSafely(0);
        HashMap map = new HashMap();
        map.put("account", this.activity.userName);
        new GetVerifyCodeManager(this.activity.context, this.activity.handler).getVerifyCode(map);
        return;
      }
      // Each failed check shows a short toast and returns without touching the network.
      Toast.makeText(this.activity, "请填写正确的邮箱地址", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this.activity, "邮箱不能为空", Toast.LENGTH_SHORT).show();
  }
}
