/*
 * When the role-class field loses focus, it is passed to CheckFormatUtil.checksize with the
 * activity, a true flag and a prompt asking for the role's class. Gaining focus does nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class OccupationFocusListener
  implements View.OnFocusChangeListener
{
  private CommitUserIdentifyActivity activity;

  OccupationFocusListener(CommitUserIdentifyActivity activity)
  {
    this.activity = activity;
  }

  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (!hasFocus)
      CheckFormatUtil.checksize(this.activity.self, this.activity.roleClassesInput, true, "请填写角色职业");
  }
}
