/*
 * Runnable that calls FunctionUtils.exportDB with the held Context, so the export can be handed to
 * a Thread or executor.
 */
package com.vivo.account.base.Utils;

import android.content.Context;

/**
 * export database
 *
 */
final class ContextExportRunnable implements Runnable {

    private final Context context;
    ContextExportRunnable(Context context) {
        this.context = context;
    }
    @Override
    public final void run() {
        FunctionUtils.exportDB(context);
    }
}
