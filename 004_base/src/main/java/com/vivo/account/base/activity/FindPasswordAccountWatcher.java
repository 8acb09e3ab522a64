/*
 * After every edit, copies the trimmed account input into FindPasswordActivity.presetAccount and
 * runs CheckFormatUtil.checkAccountNum on the field with false as its last argument. The
 * before-change and during-change callbacks do nothing, so checks see only the finished text.
 */
package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class FindPasswordAccountWatcher
  implements TextWatcher
{
  final FindPasswordActivity activity;

  FindPasswordAccountWatcher(FindPasswordActivity findPasswordActivity)
  {
    activity = findPasswordActivity;
  }

  public final void afterTextChanged(Editable s)
  {
    activity.presetAccount = activity.accountNumInput.getEditableText().toString().trim();
    CheckFormatUtil.checkAccountNum(activity.context, activity.accountNumInput, false);
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
