/*
 * Drives an AdvancedCountdownTimer through self-posted messages with what 1. Each message
 * subtracts the interval from the remaining time, then finishes, waits out a last partial
 * interval, or reports a tick with the percent elapsed and schedules the next one. The timer
 * object is the lock, so these field updates run inside its monitor.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时定时器handler
 *
 */
final class CountdownHandler extends Handler {
    private AdvancedCountdownTimer timer;
    CountdownHandler(AdvancedCountdownTimer countdownTimer) {
        timer = countdownTimer;
    }
    @Override
    public final void handleMessage(Message msg) {
        synchronized (timer) {
            if (msg.what == 1) {
                timer.remainingMillis -= timer.interval;
                if (timer.remainingMillis <= 0) {
                    // Finishing posts no further message, so the chain of ticks stops here.
                    timer.onFinish();
                    //剩余时间小于时间间隔
                } else if (timer.remainingMillis < timer.interval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1),
                            timer.remainingMillis);
                } else {
                    // Percent elapsed uses integer division: with millisInFuture 10000 and
                    // remainingMillis 7000, (100 * 3000) / 10000 gives 30.
                    timer.onTick(timer.remainingMillis, new Long(
                            (100 * (timer.millisInFuture - timer.remainingMillis))
                                    / timer.millisInFuture)
                            .intValue());
                    sendMessageDelayed(obtainMessage(1), timer.interval);
                }
            }
        }
    }
}
