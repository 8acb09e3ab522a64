package com.evmerel.payment;

import java.util.TimerTask;

/**
 * Timer callback that leaves the card screen with a non-success result.
 */
final class JCardRefreshTask extends TimerTask
{
    private JCardActivity activity;

    JCardRefreshTask(JCardActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
    	activity.gotoResultActivity(false);
    }

}
