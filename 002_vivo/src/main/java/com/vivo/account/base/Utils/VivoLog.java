/*
 * Wrappers over android.util.Log that log only while DEBUG is true; as that constant is true,
 * every call logs. The one-argument forms use the tag sdx, and the Thread form logs the thread's
 * id and name.
 */
package com.vivo.account.base.Utils;

import android.util.Log;

public class VivoLog {

    public static final boolean DEBUG = true;

    public static void i(String tag, String msg){
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg){
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(Thread thread) {
        if (DEBUG) {
            e("sdx", "－－－－Thread－－－－id: " + thread.getId() + " name:" + thread.getName());
        }
    }

    public static void e(String msg) {
        e("sdx", msg);
    }
}
