/*
 * Stores two longs per user in a private preferences file. One is the remaining countdown. The
 * other, under the user name plus "_savedAt", is the wall-clock time it was saved. Reading
 * subtracts the time elapsed since saving from the stored remainder, so the count keeps running
 * while no screen shows it.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, per account being registered, how long its verification-code timer still had to run when
 * the screen closed, so that a new screen for the same account resumes the countdown.
 */
public class RegisterManager {

    private static final String PREFS_NAME = "register_timer";

    private static final String SAVED_AT = "_savedAt";

    private final SharedPreferences prefs;

    public RegisterManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Records the countdown's remaining milliseconds for the user, as of now. */
    public void setUserAndTime(String user, long remainingMillis) {
        // Nothing is stored for a null user.
        if (user == null) {
            return;
        }
        // commit writes synchronously, so the values are on disk before the screen goes away.
        prefs.edit().putLong(user, remainingMillis)
                .putLong(user + SAVED_AT, System.currentTimeMillis()).commit();
    }

    /** @return the milliseconds the user's countdown still has to run, 0 once it has ended */
    public long getTimeByUser(String user) {
        // Example: 60000 ms saved and read 25000 ms later gives 35000. Read 70000 ms later, it
        // gives -10000, which is returned as 0. An unknown user reads 0 minus the current time,
        // which also ends as 0.
        long remaining = prefs.getLong(user, 0L) - (System.currentTimeMillis()
                - prefs.getLong(user + SAVED_AT, 0L));
        return remaining > 0L ? remaining : 0L;
    }

    /** Forgets every user's countdown. */
    public void cleanSp() {
        // clear removes every key in the file, including each _savedAt entry.
        prefs.edit().clear().commit();
    }
}
