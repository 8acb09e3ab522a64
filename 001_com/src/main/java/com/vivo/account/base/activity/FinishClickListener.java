/*
 * Closes UserFeedBackActivity on any click by calling finish; the clicked view is not inspected.
 */
package com.vivo.account.base.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private UserFeedBackActivity activity;

    FinishClickListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
