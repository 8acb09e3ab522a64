package com.evmerel.payment;

import java.util.TimerTask;

/**
 * Timer callback that ends the one-second guard against repeated submit taps.
 */
final class CardRefreshTask extends TimerTask
{
    private CardActivity activity;

    CardRefreshTask(CardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
    	activity.submitting = false;
    }

}
