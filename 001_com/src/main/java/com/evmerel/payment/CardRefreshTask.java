package com.evmerel.payment;

import java.util.TimerTask;

/**
 * Timer callback that leaves the card screen with a non-success result.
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
    	activity.gotoResultActivity(false);
    }

}
