/*
 * The adapter holds at most one picture, the MFeedImageInfo last given to setData. getView builds
 * a new tile on every call, decodes the thumbnail from the picture's content Uri and tags the
 * delete icon. DeleteClickListener reads those tags back and reports to OnFeedImageListener. For
 * example, after setData(info), getCount is 1, and tile 0 carries tag 0 and info's Uri.
 */
package com.vivo.account.base.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.model.MFeedImageInfo;

import java.io.FileNotFoundException;

/**
 * Builds the picture tiles of the feedback screen for VivoGridView: a tile for the picture last
 * given to setData, with its thumbnail and a delete icon that reports to OnFeedImageListener.
 */
public class MyFeedPicAdapter extends BaseAdapter {

    /** Told when the delete icon of a tile is clicked. */
    public interface OnFeedImageListener {
        /**
         * position is the tile's index; uri is the picture shown in that tile.
         */
        void onDeleteItem(int position, Uri uri);
    }

    Context context;
    /**
     * May stay null if setOnFeedImageListener is never called.
     */
    OnFeedImageListener onFeedImageListener;
    private MFeedImageInfo info;

    public MyFeedPicAdapter(Context context) {
        this.context = context;
    }

    public void setOnFeedImageListener(OnFeedImageListener listener) {
        this.onFeedImageListener = listener;
    }

    public void setData(MFeedImageInfo info) {
        this.info = info;
    }

    @Override
    public int getCount() {
        // There is one tile at most: zero before setData or after setData(null).
        return info == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same info, since there is only one picture.
        return info;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // VivoGridView passes no parent; a LinearLayout like it keeps the tile's own size.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "vivo_feed_pic_item"),
                parent != null ? parent : new LinearLayout(context), false);
        PicItemViewHolder holder = new PicItemViewHolder();
        holder.itemLayout = (RelativeLayout) view.findViewById(MResource.getIdByName(context, "id", "vivo_feed_pic_item_layout"));
        holder.picImage = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "vivo_feed_pic"));
        holder.deleteImage = (ImageView) view.findViewById(MResource.getIdByName(context, "id", "vivo_delete_btn"));
        try {
            // The full image is decoded from the content Uri on each call. A missing file is only
            // logged, and the tile is left without a picture.
            holder.picImage.setImageBitmap(BitmapFactory.decodeStream(context.getContentResolver().openInputStream(info.getUri())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // DeleteClickListener reads the position and the picture's Uri back from the icon's tags.
        holder.deleteImage.setTag(position);
        // setTag with a key requires an application resource id as the key, which MResource
        // supplies here. This lets the Uri sit beside the plain position tag.
        holder.deleteImage.setTag(MResource.getIdByName(context, "id", "vivo_delete_btn"), info.getUri());
        holder.deleteImage.setOnClickListener(new DeleteClickListener(this, holder));
        view.setTag(holder);
        return view;
    }
}
