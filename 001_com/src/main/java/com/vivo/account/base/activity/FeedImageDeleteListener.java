/*
 * Handles the delete tap on a feedback thumbnail. It removes the entry keyed by the image's Uri
 * from the activity's thumbnail map, then removes that Uri's view from the image grid. Finally it
 * refreshes the shown image count; the position argument is only logged.
 */
package com.vivo.account.base.activity;

import android.net.Uri;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.adapter.MyFeedPicAdapter.OnFeedImageListener;

// 预览图删除点击响应
final class FeedImageDeleteListener implements OnFeedImageListener {
   private UserFeedBackActivity activity;

   FeedImageDeleteListener(UserFeedBackActivity activity1) {
      this.activity = activity1;
   }

   @Override
   public void onDeleteItem(int position, Uri uri) {
      VivoLog.e("--before-postion:" + position +" uri: "+uri);

      Uri beanUri = (Uri)this.activity.thumbnailMap.remove(uri);

      VivoLog.e("---result:" + beanUri +" thumbnail_map size: "+(this.activity.thumbnailMap != null ? this.activity.thumbnailMap.size() : 0));
      this.activity.imageGrid.removeView(uri);
      this.activity.updateImageCount();
   }
}
