/*
 * Dialog key listener that dismisses the dialog on the back key and consumes that event, leaving
 * every other key to default handling.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FindPasswordBackKeyListener  implements DialogInterface.OnKeyListener{
    
    final FindPasswordActivity activity;
    
    FindPasswordBackKeyListener(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true stops the dialog's own back handling from also processing this event.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dialog.dismiss();
            return true;
        } else{
            return false;
        }
    }
}
