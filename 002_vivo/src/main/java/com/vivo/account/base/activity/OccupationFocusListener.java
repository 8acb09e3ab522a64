package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * Checks the role occupation when its field loses focus.
 */
final class OccupationFocusListener
  implements View.OnFocusChangeListener
{
  private CommitUserIdentifyActivity activity;

  OccupationFocusListener(CommitUserIdentifyActivity paramCommitUserIdentifyActivity)
  {
    this.activity = paramCommitUserIdentifyActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Checks only when focus leaves the field.
    if (!paramBoolean)
      CheckFormatUtil.checksize(this.activity.self, this.activity.roleClassesInput, true, "请填写角色职业");
  }
}
