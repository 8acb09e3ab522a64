/*
 * Returns false for every key, so no key is consumed and the dialog handles each one, back
 * included, in its usual way.
 */
package com.vivo.account.base.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NoopKeyListener implements DialogInterface.OnKeyListener {
    NoopKeyListener(UserFeedBackActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
