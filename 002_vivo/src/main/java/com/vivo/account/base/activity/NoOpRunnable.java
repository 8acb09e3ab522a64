/*
 * Runnable whose run does nothing; the activity passed to its constructor is not kept.
 */
package com.vivo.account.base.activity;

final class NoOpRunnable
  implements Runnable
{
  NoOpRunnable(GameInfoMoreListActivity activity)
  {
  }

  public final void run()
  {
  }
}
