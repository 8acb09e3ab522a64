/*
 * A debug-only layout observer that changes nothing. It writes each new and old bounds pair to the
 * Display log, together with AssistView's static rawX.
 */
package com.vivo.assist.widget;

import android.view.View;

import com.vivo.assist.util.LogUtil;

/**
 * Logs the assist button's bounds each time its layout changes (a new window position, a new
 * background, a rotation).
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private AssistView assistView;

    LayoutChangeListener(AssistView assistView) {
        this.assistView = assistView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // For example, a 60-pixel button moved from 0,0 to 100,50 logs layout (100,50,160,110) was
        // (0,0,60,60). rawX is static, so it is the latest value shared by every AssistView.
        LogUtil.display("AssistView layout (" + left + "," + top + "," + right + "," + bottom + ") was ("
                + oldLeft + "," + oldTop + "," + oldRight + "," + oldBottom + ") rawX " + AssistView.rawX);
    }
}
