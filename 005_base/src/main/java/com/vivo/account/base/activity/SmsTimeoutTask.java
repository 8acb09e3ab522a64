/*
 * Timer task that calls sendDialogMessage(6) on the activity held by the SendSmsClickListener it
 * was given; that listener schedules it 2 s after sending the SMS.
 */
package com.vivo.account.base.activity;

import java.util.TimerTask;

final class SmsTimeoutTask extends TimerTask
{
  private SendSmsClickListener task;
  
  SmsTimeoutTask(SendSmsClickListener listener)
  {
    task = listener;
  }
  
  @Override
  public final void run()
  {
    task.activity.sendDialogMessage(6);
  }
}
