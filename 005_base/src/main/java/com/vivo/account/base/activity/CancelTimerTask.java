package com.vivo.account.base.activity;

import java.util.TimerTask;

/**
 * Marks the wait as timed out and then cancels the activity's timer, so no further tasks run on it.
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
    this.activity.timedOut = true;
    this.activity.timer.cancel();
  }
}
