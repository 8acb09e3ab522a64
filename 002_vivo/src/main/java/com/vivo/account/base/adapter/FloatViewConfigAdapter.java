/*
 * A thin ArrayAdapter subclass with no overrides. With this constructor the row layout must be a
 * TextView, and each row shows its item's toString().
 */
package com.vivo.account.base.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Adapter over the floating window's config items (FloatViewConfigData), drawn by ArrayAdapter
 * with the given row layout.
 */
public class FloatViewConfigAdapter extends ArrayAdapter {

    public FloatViewConfigAdapter(Context context, int resource, List items) {
        super(context, resource, items);
    }
}
