/*
 * Runnable that exports the database through FunctionUtils, using the context of the activity
 * reached through the given LoginMessageHandler.
 */
package com.vivo.account.base.activity;

import com.vivo.account.base.Utils.FunctionUtils;

final class DbExportTask implements Runnable {
    private LoginMessageHandler handler;

    DbExportTask(LoginMessageHandler loginMessageHandler) {
        this.handler = loginMessageHandler;
    }

    @Override
    public final void run() {
        FunctionUtils.exportDB(this.handler.activity.mContext);
    }
}
