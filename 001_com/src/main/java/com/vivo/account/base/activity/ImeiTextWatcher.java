/*
 * Guards the IMEI field of CommitUserIdentifyActivity. Text longer than 15 characters is cut to
 * its first 15, the cursor moves to the end and a format warning appears. After every edit the
 * next button is enabled only while isInputComplete returns true.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

final class ImeiTextWatcher
  implements TextWatcher
{
  private CommitUserIdentifyActivity activity = null;

  ImeiTextWatcher(CommitUserIdentifyActivity activity)
  {
    this.activity = activity;
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public final void afterTextChanged(Editable s)
  {
    if ((!TextUtils.isEmpty(s)) && (s.length() > 15))
    {
      String imei = String.valueOf(s.subSequence(0, 15));
      // setText re-enters this watcher; the nested pass sees exactly 15 characters and skips the
      // trim, so it does not loop.
      this.activity.imeiInput.setText(imei);
      this.activity.imeiInput.setSelection(imei.length());
      Toast.makeText(this.activity, "IMEI码格式错误", Toast.LENGTH_SHORT).show();
    }
    if (this.activity.isInputComplete())
    {
      this.activity.nextButton.setEnabled(true);
      return;
    }
    this.activity.nextButton.setEnabled(false);
  }
}
