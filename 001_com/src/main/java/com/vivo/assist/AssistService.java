package com.vivo.assist;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.assist.panel.Panel;
import com.vivo.assist.util.LogUtil;

import java.util.List;
import java.util.Timer;

public class AssistService extends Service{

	AssistWindowManager windowManager;
	/**
	 * Created on the thread that builds the service, normally the main thread.
	 */
	Handler handler = new Handler();
    private HandlerThread handlerThread = null;
    private Timer timer;
    protected int[] mFunctions;
    public int status = 0;
    BBKAccountManager accountManager;

    public AssistService() {
        // this handler instance is not kept
        new Handler();
    }
    @Override
    public void onCreate(){
        super.onCreate();
        windowManager = AssistWindowManager.getInstance(getApplicationContext());
        accountManager = new BBKAccountManager(this);
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // the poll's show and hide tasks still waiting would bring a removed button back
        handler.removeCallbacksAndMessages(null);
    }
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only one poll timer runs no matter how often the service is started; AssistCheckTask runs
		// every 50 ms, about 20 times a second, with no first delay.
		if (timer == null) {
			timer = new Timer();
			// scheduleAtFixedRate catches up on missed runs, so a stalled task can fire several
			// times in a row.
			timer.scheduleAtFixedRate(new AssistCheckTask(this), 0, 50);
		}
		// The default return value controls whether the system restarts the service after killing
		// it.
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}
	
	/**
	 * Called when the target app starts. Does nothing here.
	 */
    public void onStartApp(String packageName, int[] functions){
    }

    /**
     * Called when the target app stops: hides the assist panel and button
     * and clears the panel.
     */
    public void onStopApp(String packageName){
    	LogUtil.mainLogic("AssistService onStopApp called at " + System.currentTimeMillis()); 
        windowManager.hideAssistPanel();
        windowManager.hideAssistButton();
        Panel panel = windowManager.getPanel();
        // The function list is cleared and the target set to null, so the next app starts with an
        // empty panel.
        panel.clearFunctions();
        panel.updateTargetPackageName(null);
    }
    
    public void registerAssistFunctions(int[] functions){
        mFunctions = functions;
    }

    /**
     * Whether a process of this package is running in the foreground.
     */
    boolean isAppOnForeground(Context context) {
        // Looks only at processes whose name equals the package name, so services running in
        // ":suffix" processes are never counted.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

}
