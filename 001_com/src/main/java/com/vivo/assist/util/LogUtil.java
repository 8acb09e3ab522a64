/*
 * Static debug-level logging helpers. Each category appends its name to the Assist tag, so
 * touchEvent logs under AssistTouchEvent, and logcat can filter one category at a time.
 */
package com.vivo.assist.util;

import android.util.Log;

/**
 * The assist window's log: one tag per kind of message (main logic, touch events, display).
 */
public class LogUtil {

    private static final String TAG = "Assist";

    public static void mainLogic(String msg) {
        Log.d(TAG + "MainLogic", msg);
    }

    public static void touchEvent(String msg) {
        Log.d(TAG + "TouchEvent", msg);
    }

    public static void display(String msg) {
        Log.d(TAG + "Display", msg);
    }

    /** Logs msg at the given android.util.Log priority (Log.DEBUG is 3). */
    public static void i(int priority, String msg) {
        // Unlike the other helpers, this one uses the bare Assist tag with a priority chosen by
        // the caller.
        Log.println(priority, TAG, msg);
    }
}
