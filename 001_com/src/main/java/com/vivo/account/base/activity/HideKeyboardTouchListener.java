/*
 * Hides the soft keyboard for the touched view's window on every touch and reports the touch as
 * consumed.
 */
package com.vivo.account.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener implements OnTouchListener {

    private VivoGameSDKBaseActvitiy activity;

    HideKeyboardTouchListener(VivoGameSDKBaseActvitiy vivogamesdkbaseactvitiy) {
        activity = vivogamesdkbaseactvitiy;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InputMethodManager immLogin = (InputMethodManager) activity
                .getSystemService("input_method");
        immLogin.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning true consumes the event, so the view's own touch handling, such as clicks,
        // does not run.
        return true;
    }

}
