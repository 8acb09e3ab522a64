/*
 * Dialog button listener that dismisses the dialog and logs the current process id; the activity
 * passed to the constructor is not used.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Process;
import android.util.Log;

final class PidLogDialogListener implements OnClickListener {
    PidLogDialogListener(AccountPersonalCenterActivity activity) {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Log.i("AccountPersonalCenterActivity", "android.os.Process.myPid()" + Process.myPid());
    }
}
