/*
 * Handles a tap on a picture's delete button. It reads the item position and image Uri from the
 * tapped view's tags, reports them to the adapter's listener and hides the row at once.
 */
package com.vivo.account.base.adapter;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;

final class DeleteClickListener implements OnClickListener {

    private final PicItemViewHolder holder;
    private MyFeedPicAdapter adapter;

    DeleteClickListener(MyFeedPicAdapter adapter,
            PicItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The plain tag must hold an Integer position, because a missing tag fails when it is
        // unboxed.
        int loc = (Integer) v.getTag();
        Uri uriTag = (Uri) v.getTag(MResource.getIdByName(adapter.context, "id", "vivo_delete_btn"));
        VivoLog.e("----delete-------loc: " + loc + " uriTag: " + uriTag);
        if (adapter.onFeedImageListener != null) {
            adapter.onFeedImageListener.onDeleteItem(loc, uriTag);
            holder.itemLayout.setVisibility(View.GONE);
        }
    }
}
