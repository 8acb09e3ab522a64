/*
 * Copies the current account from BBKAccountManager into the local DBHelper database, then exports
 * the database on a background thread. insertAndExportDB runs the insert synchronously first, so
 * the export starts only after the insert has returned. update changes a stored password, and
 * exportDB can also be called on its own.
 */
package com.vivo.account.base.Utils;

import android.content.Context;

import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.data.DBHelper;

public class VivoInsertAndExportDBUtil {
    /**
     * Package-private so InsertExportRunnable can read it for the export.
     */
    Context context;
    private DBHelper dbHelper;
    private BBKAccountManager accountManager;

    public VivoInsertAndExportDBUtil(Context context) {
        this.context = context;
        accountManager = new BBKAccountManager(context);
        dbHelper = new DBHelper(context);
    }

    public void insertAndExportDB() {
        VivoLog.e("VivoInsertAndExportDBUtil", "------insertAndExportDB() enter -------");
        insertUserInDB();
        exportDB();
    }

    private void insertUserInDB() {
        VivoLog.e("VivoInsertAndExportDBUtil", "---------------insertUserInDB() enter------------------");
        // Insert failures are only printed, so insertAndExportDB still goes on to the export.
        try {
            dbHelper.add(accountManager.getAccountId(), accountManager.getMainToken(), accountManager.getAccountNum(), accountManager.getPassword(),
                    accountManager.getmainOpenId(), context.getPackageName(),String.valueOf(accountManager.getVisitor()),accountManager.getUuid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** Puts the new password on the local database's row of the account. */
    public void update(String account, String pwd) {
        VivoLog.e("VivoInsertAndExportDBUtil", "---------------update() enter------------------");
        dbHelper.update(account, pwd);
    }

    public void exportDB() {
        VivoLog.e("VivoInsertAndExportDBUtil", "---------------exportDB() enter------------------");
        // Each call starts a new thread, so exportDB returns before the export finishes.
        new Thread(new InsertExportRunnable(this)).start();
    }
}
