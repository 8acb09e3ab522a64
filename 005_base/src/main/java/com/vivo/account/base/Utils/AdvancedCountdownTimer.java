/*
 * Abstract countdown driven by a CountdownTimerHandler created with each instance. start posts
 * message code 1 after one interval, or calls onFinish at once when no time remains. pause posts
 * code 2 and resume posts code 1; each first removes the other code and places its own at the
 * front of the queue. cancel removes both.
 */
package com.vivo.account.base.Utils;

import android.os.Handler;

public abstract class AdvancedCountdownTimer {
	long millisInFuture;
	final long interval;
	long remainingMillis;

	public AdvancedCountdownTimer(long millisInFuture, long interval) {
		this.millisInFuture = millisInFuture;
		this.interval = interval;
		this.remainingMillis = millisInFuture;
	}

	// Sets the remaining time from a progress percentage.
	public final void seek(int percent) {
		synchronized (this) {
			// For example, with millisInFuture 60000 and percent 25, remaining becomes 75 * 60000
			// / 100 = 45000. A percent of 100 gives 0, so a later start finishes at once.
			this.remainingMillis = ((100 - percent) * this.millisInFuture / 100);
		}
	}

	public final void cancel() {
		this.handler.removeMessages(1);
		this.handler.removeMessages(2);
	}

	public final void resume() {
		this.handler.removeMessages(2);
		handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1));
	}

	public final void pause() {
		this.handler.removeMessages(1);
		handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
	}

	public synchronized final AdvancedCountdownTimer start() {

		if (this.remainingMillis <= 0) {
			onFinish();
			return AdvancedCountdownTimer.this;
		}

		handler.sendMessageDelayed(handler.obtainMessage(1), this.interval);
		return AdvancedCountdownTimer.this;
	}

	public abstract void onTick(long aMillisUntilFinished, int percent);

	public abstract void onFinish();

	private Handler handler = new CountdownTimerHandler(this);

}
