package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

/**
 * Checks the role level when its field loses focus.
 */
final class LevelFocusListener
  implements View.OnFocusChangeListener
{
  private CommitUserIdentifyActivity activity;

  LevelFocusListener(CommitUserIdentifyActivity paramCommitUserIdentifyActivity)
  {
    this.activity = paramCommitUserIdentifyActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Checks only when focus leaves the field.
    if (!paramBoolean)
      CheckFormatUtil.checksize(this.activity.self, this.activity.roleLevelInput, true, "请填写角色等级");
  }
}
