/*
 * Runnable wrapper that calls FunctionUtils.importDB with the activity's mContext; the code that
 * posts it chooses the thread it runs on.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.Utils.FunctionUtils;

final class LoginImportDbRunnable implements Runnable {
    private LoginActivity activity;

    LoginImportDbRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FunctionUtils.importDB(this.activity.mContext);
    }
}
