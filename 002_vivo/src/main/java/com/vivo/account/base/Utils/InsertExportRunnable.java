/*
 * Runnable that exports the database using the Context held by a VivoInsertAndExportDBUtil, which
 * starts it on a new thread.
 */
package com.vivo.account.base.Utils;

/**
 * 导出数据库
 *
 */
final class InsertExportRunnable implements Runnable{
    private VivoInsertAndExportDBUtil util;
    InsertExportRunnable(VivoInsertAndExportDBUtil util) {
        this.util = util;
    }
    @Override
    public final void run() {
        FunctionUtils.exportDB(util.context);
    }
}
