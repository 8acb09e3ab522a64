/*
 * Advances an AdvancedCountdownTimer under the timer's own lock. Each message 1 subtracts one
 * interval, then finishes, schedules a shorter last step, or reports progress and schedules the
 * next full interval.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Message;

final class CountdownTimerHandler extends Handler {
	private AdvancedCountdownTimer timer;

	CountdownTimerHandler(AdvancedCountdownTimer timer) {
		this.timer = timer;
	}

	public final void handleMessage(Message msg) {
		AdvancedCountdownTimer countdown = timer;
		synchronized (countdown) {
			switch (msg.what) {
				case 1 :
					countdown.remainingMillis -= countdown.interval; // 减去一个间隔
					if (countdown.remainingMillis <= 0) { // 如果还剩下的毫秒到头了
						countdown.onFinish();
					} else if (countdown.remainingMillis < countdown.interval) { // 如果还剩的毫秒小于一个间隔的时间
						// Example: 250 ms left with a 1000 ms interval waits 250 ms. The next pass
						// drops remaining to -750, so onFinish runs with no final onTick.
						sendMessageDelayed(obtainMessage(1), countdown.remainingMillis);
					} else {
						// Percent elapsed: 10000 ms total with 7000 left gives 100*3000/10000 =
						// 30.
						countdown.onTick(countdown.remainingMillis, (int) (100 * (countdown.millisInFuture
								- countdown.remainingMillis) / countdown.millisInFuture));
						sendMessageDelayed(obtainMessage(1), countdown.interval);
					}
					break;
			}
		}
	}
}
