package com.vivo.account.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * Stores the trimmed account on each edit and rechecks its format.
 */
final class FindPasswordAccountWatcher
  implements TextWatcher
{
  final FindPasswordActivity activity;

  FindPasswordAccountWatcher(FindPasswordActivity paramFindPasswordActivity)
  {
    activity = paramFindPasswordActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    FindPasswordActivity localFindPasswordActivity1 = activity;
    String str = activity.accountNumInput.getEditableText().toString().trim();
    localFindPasswordActivity1.presetAccount = str;
    boolean bool1 = false;
    // False is passed as the third flag on every edit.
    CheckFormatUtil.checkAccountNum(activity.context, activity.accountNumInput, bool1);
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
