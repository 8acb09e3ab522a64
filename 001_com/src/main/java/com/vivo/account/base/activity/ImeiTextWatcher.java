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

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    if ((!TextUtils.isEmpty(paramEditable)) && (paramEditable.length() > 15))
    {
      String str = String.valueOf(paramEditable.subSequence(0, 15));
      this.activity.imeiInput.setText(str);
      this.activity.imeiInput.setSelection(str.length());
      Toast.makeText(this.activity, "IMEI码格式错误", 0).show();
    }
    if (this.activity.isInputComplete())
    {
      this.activity.nextButton.setEnabled(true);
      return;
    }
    this.activity.nextButton.setEnabled(false);
  }
}
