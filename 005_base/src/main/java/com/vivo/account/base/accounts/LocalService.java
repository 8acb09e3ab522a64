/*
 * A service that can be both bound and started. Binding always returns the same LocalBinder, which
 * keeps no reference to the service. Every start command calls
 * VivoAccountManager.reportPlayTimeInfo. START_STICKY asks the system to recreate the service
 * after it is killed, which calls onStartCommand again, with a null intent.
 */
package com.vivo.account.base.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.os.Binder;

public class LocalService extends Service {
	private IBinder binder = new LocalBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Log.i("LocalService", "onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("LocalService", "onStart");

		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent,int flags,int startId) {
		Log.i("LocalService", "onStartCommand");

		VivoAccountManager.reportPlayTimeInfo(this);
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i("LocalService", "onDestroy");

		super.onDestroy();
	}

	public static class LocalBinder extends Binder
	{
	  public LocalBinder(LocalService service)
	  {
	  }
	}
}
