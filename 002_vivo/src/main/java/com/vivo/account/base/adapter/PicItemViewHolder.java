/*
 * Caches a picture row's item and add layouts plus its delete and picture images.
 * DeleteClickListener hides itemLayout.
 */
package com.vivo.account.base.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class PicItemViewHolder {
    RelativeLayout itemLayout;
    RelativeLayout addLayout;
    ImageView deleteImage;
    ImageView picImage;
}
