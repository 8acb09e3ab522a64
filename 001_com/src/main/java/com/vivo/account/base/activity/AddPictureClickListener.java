/*
 * Starts picking an image for the feedback form when clicked. If the activity's thumbnail map
 * already holds maxImageCount entries, it shows a fixed toast and stops instead.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class AddPictureClickListener implements View.OnClickListener {
    private UserFeedBackActivity activity;

    AddPictureClickListener(UserFeedBackActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // Uses >= so the cap also holds if the map is ever over it; e.g. maxImageCount 3 with
        // three thumbnails blocks the pick.
        if (this.activity.thumbnailMap.size() >= this.activity.maxImageCount) {
            Toast.makeText(this.activity.appContext, "\u60a8\u6bcf\u6b21\u6700\u591a\u80fd\u6dfb\u52a04\u5f20\u56fe\u7247\uff01", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setType("image/*");
        // 打开图片选择器
        this.activity.startActivityForResult(intent, this.activity.KITKAT_VALUE);
    }
}
