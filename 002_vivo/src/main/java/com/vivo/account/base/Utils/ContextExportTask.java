/*
 * Runnable that runs FunctionUtils.exportDB with the held Context when a thread or executor starts
 * it.
 */
package com.vivo.account.base.Utils;

import android.content.Context;

/**
 *   Runnable class
 *
 */
final class ContextExportTask implements Runnable {

    private final Context context;
    ContextExportTask(Context context) {
        this.context = context;
    }
    @Override
    public final void run() {
        FunctionUtils.exportDB(context);
    }
}
