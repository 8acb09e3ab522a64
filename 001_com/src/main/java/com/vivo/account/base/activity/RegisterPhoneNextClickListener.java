/*
 * Next-button handler on the phone registration screen. It checks connectivity, reads and
 * validates the mobile number, then either reopens the commit page or requests a verification
 * code. RegisterUiHandler2 handles the reply through the activity's handler; case 21 there opens
 * the commit page.
 */
package com.vivo.account.base.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vivo.account.base.GetVerifyCodeManager;
import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

final class RegisterPhoneNextClickListener
  implements View.OnClickListener
{
  private RegisterActivity activity;

  RegisterPhoneNextClickListener(RegisterActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    // A connection type of 0 counts as offline. Dialog 100 is shown and the input is not read.
    if (NetworkUtilities.getConnectionType(this.activity.context) == 0)
    {
      this.activity.showDialogSafely(100);
      return;
    }
    // The trimmed number is saved on the activity's userName first, so it changes even if the
    // checks below reject it.
    this.activity.userName = this.activity.accountNameInput.getEditableText().toString().trim();
    if (!TextUtils.isEmpty(this.activity.userName))
    {
      // A number that fails the format check gets a toast and stops here, before any stored send
      // time is looked up.
      if (!CheckFormatUtil.checkMobileNumber(this.activity.context, this.activity.accountNameInput))
      {
        Toast.makeText(this.activity, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
        return;
      }
      // A non-zero time for this user means a code was sent within the last 60 s, so the commit
      // page opens at once and resumes the countdown.
      long sendTime = this.activity.registerManager.getTimeByUser(this.activity.userName);
      if (sendTime != 0L)
      {
        RegisterActivity.startRegisterCommit(this.activity);
        return;
      }
      // Dialog 0 stays up until the handler closes it. The request map carries only the number
      // under "account".
      this.activity.showDialogSafely(0);
      HashMap map = new HashMap();
      map.put("account", this.activity.userName);
      new GetVerifyCodeManager(this.activity.context, this.activity.handler).getVerifyCode(map);
      return;
    }
    // Reached only when the trimmed input is empty.
    Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
  }
}
