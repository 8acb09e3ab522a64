package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Calls access$1300 and then cancels the activity's timer, so no further tasks run on it.
 */
final class CancelTimerTask extends TimerTask
{
  private RegisterwayActivity activity;

  CancelTimerTask(RegisterwayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    RegisterwayActivity.access$1300(this.activity, true);
    this.activity.timer.cancel();
  }
}
