package com.vivo.account.base.Utils;

import android.os.Handler;
import android.os.Message;

final class CountdownTimerHandler extends Handler {
	private AdvancedCountdownTimer timer;

	CountdownTimerHandler(AdvancedCountdownTimer timer) {
		this.timer = timer;
	}

	public final void handleMessage(Message msg) {
		AdvancedCountdownTimer localObject = timer;
		synchronized (localObject) {
			switch (msg.what) {
				case 1 :
					localObject.remainingMillis -= localObject.interval; // 减去一个间隔
					if (localObject.remainingMillis <= 0) { // 如果还剩下的毫秒到头了
						localObject.onFinish();
					} else if (localObject.remainingMillis < localObject.interval) { // 如果还剩的毫秒小于一个间隔的时间
						sendMessageDelayed(obtainMessage(1), localObject.remainingMillis);
					} else {
						localObject.onTick(localObject.remainingMillis, (int) (100 * (localObject.millisInFuture
								- localObject.remainingMillis) / localObject.millisInFuture));
						sendMessageDelayed(obtainMessage(1), localObject.interval);
					}
					break;
			}
		}
	}
}
