/*
 * Base activity whose public hideKeyboradListener is a HideKeyboardTouchListener bound to itself.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.view.View;

public class VivoGameSDKBaseActvitiy extends Activity
{
  public View.OnTouchListener hideKeyboradListener = new HideKeyboardTouchListener(this);
}
