/*
 * When the role-name field loses focus, it is passed to CheckFormatUtil.checksize with the
 * activity's context, a true flag and a prompt asking for the role name. Gaining focus does
 * nothing.
 */
package com.vivo.account.base.activity;

import android.view.View;

import com.vivo.account.base.Utils.CheckFormatUtil;

final class RoleNameFocusListener
  implements View.OnFocusChangeListener
{
  private CommitUserIdentifyActivity activity;

  RoleNameFocusListener(CommitUserIdentifyActivity paramCommitUserIdentifyActivity)
  {
    this.activity = paramCommitUserIdentifyActivity;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (!paramBoolean)
      CheckFormatUtil.checksize(this.activity.context, this.activity.roleNameEdit, true, "请填写角色名称");
  }
}
