/*
 * A scroll callback for VivoWebView that only writes diagnostics and never changes the page or the
 * activity.
 */
package com.vivo.account.base.activity;

import android.util.Log;

import com.vivo.account.base.Utils.VivoWebView;

/**
 * Follows the assist web page's scrolling; it only logs the new and old positions.
 */
final class ScrollChangeListener implements VivoWebView.ScrollInterface {
    private AccountAssistWebViewActivity activity;

    ScrollChangeListener(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSChanged(int left, int top, int oldLeft, int oldTop) {
        // Uses the activity's TAG so these lines appear with the rest of its log. For example, a
        // 40-pixel scroll down prints onSChanged 0,120 from 0,80.
        Log.i(activity.TAG, "onSChanged " + left + "," + top + " from " + oldLeft + "," + oldTop);
    }
}
