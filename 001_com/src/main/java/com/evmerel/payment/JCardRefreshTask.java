package com.evmerel.payment;

import java.util.TimerTask;

/**
 * Timer callback that ends the one-second guard against repeated submit taps.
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
    	activity.paying = false;
    }

}
