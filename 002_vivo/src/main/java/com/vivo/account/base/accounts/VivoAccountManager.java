/*
 * Holds process-wide account state and schedules the SDK's reports. Static entry points store the
 * context and the role or timing values in static fields, then call dispatch, which lazily starts
 * one HandlerThread with an AccountMessageHandler bound to the singleton and posts an empty
 * message carrying the request code. The handler reads those statics when it runs, so values
 * written by a later call before the message is handled are the ones sent. Instance methods wrap
 * BBKAccountManager and notify registered OnVivoAccountChangedListener objects of login, cancel
 * and removal.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.adapter.FloatViewConfigJsonParser;
import com.vivo.assist.AssistService;
import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.panel.Panel;
import com.vivo.assist.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class VivoAccountManager {

	/**
	 * Created on the first getInstance call and never replaced, so contexts passed to later calls
	 * are ignored.
	 */
	private static VivoAccountManager instance;
	BBKAccountManager accountManager;
	/**
	 * Raw list with no duplicate check, so a listener registered twice is notified twice.
	 */
	private ArrayList listeners = new ArrayList();
	private static final String TAG = "VivoAccountManager";
	static String roleId = "";
	static String roleLevel = "";
	static String serviceArea = "";
	static String serviceAreaName = "";
	static String roleName = "";
	private static HandlerThread handlerThread = null;
	private static AccountMessageHandler messageHandler = null;
	private static Intent assistIntent;
	/**
	 * Written by each public static entry point before it dispatches; dispatch and handler cases
	 * 15 and 16 read it.
	 */
	static Context appContext;
	AssistMessageHandler uiHandler = new AssistMessageHandler(this);
	Context context;
	FloatViewConfigJsonParser configParser;
	public int status = 0;
	static AssistWindowManager assistWindowManager;
	ArrayList configList;
	/**
	 * Parallel arrays filled by ConfigResponder, one slot per config entry in list order; null
	 * until the first successful config reply.
	 */
	static int[] configTypes;
	static int[] configSerials;
	/**
	 * Epoch milliseconds; 0 until vivoAccountonDestroy or reportPlayTimeInfo sets it.
	 */
	static long playEndTime = 0;

	public int getGetDisplayWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public int getGetDisplayHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	public VivoAccountManager(Context context) {
		this.context = context;
		accountManager = new BBKAccountManager(context);
		Log.i(TAG, "instance" + instance);
	}

	public static VivoAccountManager getInstance(Context context) {
		if (instance == null) {
			// The context given on this first call becomes the manager's context and the one
			// BBKAccountManager is built with.
			instance = new VivoAccountManager(context);
		}
		return instance;
	}

	public void removeAccount() {
		accountManager.removeAccount();
		// Listeners are told iscancel true after the account has been removed.
		vivoAccountRemove(true);
	}

	public void registeListener(OnVivoAccountChangedListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void unRegistListener(OnVivoAccountChangedListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public void vivoAccountLogin(String name, String openid, String token) {
		OnVivoAccountChangedListener listener;
		Iterator iterator = listeners.iterator();
		// A successful login lets showVivoAssitView show the assist window.
		accountManager.setLoginSuccess(true);

		while (iterator.hasNext()) {
			listener = (OnVivoAccountChangedListener) iterator.next();
			listener.onAccountLogin(name, openid, token);
		}
	}

	public static void startAssistService() {
		assistIntent = new Intent(appContext, AssistService.class);
		appContext.startService(assistIntent);
	}

	public static void stopAssistService() {
		appContext.stopService(new Intent(appContext, AssistService.class));
		Log.i("AssistService", "stopService()");
	}

	public void vivoAccountLoginCancled() {
		OnVivoAccountChangedListener listener;
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			listener = (OnVivoAccountChangedListener) iterator.next();
			listener.onAccountLoginCancled();
		}
	}

	public void vivoAccountRemove(boolean iscancel) {
		OnVivoAccountChangedListener listener;
		Iterator iterator = listeners.iterator();

		while (iterator.hasNext()) {
			listener = (OnVivoAccountChangedListener) iterator.next();
			listener.onAccountRemove(iscancel);
		}
	}

	public static void vivoAccountStartAssistView(Context context) {
		Log.i("AssistivePoint", "context" + context);
		VivoAccountManager.appContext = context;
		// onStartApp requests the float-window config; the result arrives later through
		// ConfigResponder.
		onStartApp(context.getPackageName(), VivoAccountManager.configTypes);

	}

	public static void vivoAccountStopAssistView(Context context) {
		VivoAccountManager.appContext = context;
		Log.i("AssistivePoint", "context" + context + "mRemoteContext"
				+ VivoAccountManager.appContext);
		stopAssistService();
		onStopApp(context.getPackageName());
	}

	public static void onStartApp(String pkgName, int[] functionList) {
		// 请求悬浮窗配置
		dispatch(15);
	}

	public static void onStopApp(String pkgName) {
		LogUtil.mainLogic("AssistService onStopApp called at "
				+ System.currentTimeMillis());
		// When no window manager has been assigned there is nothing to hide, so the method returns
		// early.
		if (assistWindowManager == null) {
			return;
		}
		assistWindowManager.hideAssistPanel();
		assistWindowManager.hideAssistButton();
		assistWindowManager.removeAssistButton();
		Panel mPanel = assistWindowManager.getPanel();
		mPanel.clearFunctions();
		mPanel.updateTargetPackageName(null);
	}

	protected int[] mFunctions;

	public void registerAssistFunctions(int[] funcs) {
		mFunctions = funcs;
	}

	public static void vivoAccountreportRoleInfo(String id, String level,
			String area, String name, Context context,
			String areaName) {
		VivoAccountManager.appContext = context;
		roleId = id;
		roleLevel = level;
		serviceArea = area;
		roleName = name;
		serviceAreaName = areaName;

		// 上报角色信息
		dispatch(1);
	}

	

	public static void vivoAccountonDestroy(Context context) {
		VivoAccountManager.appContext = context;
		playEndTime = System.currentTimeMillis();
		// Stops the assist view before the start-time check, so it runs even when no play-time
		// report is sent.
		vivoAccountStopAssistView(context);
		// A start time of 0 or less skips the report, though playEndTime has still been updated.
		if (FunctionUtils.getloginStartTime(VivoAccountManager.appContext) > 0) {
			// 上报游戏时长
			dispatch(2);
		}
	}


	public static void reportPlayTimeInfo(Context context) {
		VivoAccountManager.appContext = context;
		playEndTime = System.currentTimeMillis();

		if (FunctionUtils.getloginStartTime(VivoAccountManager.appContext) > 0) {
			// 上报游戏时长
			dispatch(2);
		}
	}

	static void dispatch(int message) {
		// The thread and handler are created on the first dispatch and reused afterwards;
		// getInstance returns the existing singleton, so appContext only decides the manager if
		// none exists yet.
		if (handlerThread == null) {
			handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
			handlerThread.start();
			messageHandler = new AccountMessageHandler(getInstance(appContext),
					handlerThread.getLooper());
		}
		// Only what carries the request code; the data travels through the static fields read when
		// the handler runs.
		messageHandler.sendEmptyMessage(message);
	}
}
