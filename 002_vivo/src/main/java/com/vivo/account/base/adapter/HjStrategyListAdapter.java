/*
 * Binds HjInfoListItem entries to rows inflated from hj_strategy_list_item, reusing recycled rows.
 * The list can be swapped with setData; getView formats each entry's title, ctime and vcnt.
 */
package com.vivo.account.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huanju.data.content.raw.info.HjInfoListItem;
import com.vivo.account.base.Utils.MResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows of a strategy list: each HjInfoListItem shows its title, the day it was written and how
 * often it was viewed.
 */
public class HjStrategyListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    /**
     * One formatter is shared by all rows. It prints only the day, in the device's default time
     * zone, so ctime 0 shows as 1970-01-01 under UTC.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public HjStrategyListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /** The list is replaced, not copied; notifyDataSetChanged shows it. */
    public void setData(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with their items after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; a new row is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "layout", "hj_strategy_list_item"), parent, false);
        }
        // Every element must be an HjInfoListItem, or this cast throws.
        HjInfoListItem item = (HjInfoListItem) getItem(position);
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "strategy_title")))
                .setText(item.title);
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "strategy_time")))
                .setText(dateFormat.format(new Date(item.ctime)));
        ((TextView) convertView.findViewById(MResource.getIdByName(context, "id", "strategy_count")))
                .setText(String.valueOf(item.vcnt));
        return convertView;
    }
}
