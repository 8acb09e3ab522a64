/*
 * Turns the popup menu's list of saved accounts into list rows, each showing a user name and a
 * formatted last-login time. Rows are recycled, and their child views are cached in a
 * HistoryItemHolder kept in the row's tag. The adapter keeps only a reference to the menu and
 * reads the menu's inflater, context, items and click listener on every call. Each row's account
 * area and delete button carry the row position as a tag and share the menu's one click listener.
 */
package com.vivo.account.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoDateUtils;
import com.vivo.account.base.model.MAccountInfo;

final class HistoryAccountAdapter extends BaseAdapter {
    private PopupMenu menu;

    private HistoryAccountAdapter(PopupMenu menu) {
        this.menu = menu;
    }

    /**
     * A fresh row is inflated only when no recycled view is passed in; otherwise the holder saved
     * in its tag is reused. Either way, every field is rebound below, so no value from the row's
     * previous position survives.
     */
    public final View getView(int position, View convertView, ViewGroup unused) {
        HistoryItemHolder holder;
        if (convertView == null) {
            convertView = menu.mInflater.inflate(
                    MResource.getIdByName(menu.context, "layout", "vivo_menu_list_item"), null);
            holder = new HistoryItemHolder();
            holder.userNameView = (TextView) convertView.findViewById(menu.getIdByName("user_name"));
            holder.lastLogonTimeView = (TextView) convertView.findViewById(menu.getIdByName("last_logon_time"));
            holder.accountLayout = (RelativeLayout) convertView.findViewById(menu.getIdByName("account_layout"));
            holder.deleteButton = (ImageView) convertView.findViewById(menu.getIdByName("del_his_account_btn"));
            holder.userLine = convertView.findViewById(menu.getIdByName("his_user_line"));
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder) convertView.getTag();
        }
        MAccountInfo userBean = (MAccountInfo) getItem(position);
        final String lastLoginTime = userBean.getLoginTime();
        // An empty login time hides the time view, but its text is still set to the current time.
        if (TextUtils.isEmpty(lastLoginTime)) {
            holder.lastLogonTimeView.setVisibility(View.GONE);
            holder.lastLogonTimeView.setText(VivoDateUtils.formatTime(System
                    .currentTimeMillis()));
        } else {
            holder.lastLogonTimeView.setVisibility(View.VISIBLE);
            // A non-empty login time must parse as a decimal long, in the same unit as
            // System.currentTimeMillis used above; any other text makes Long.valueOf throw.
            long lastLogin = Long.valueOf(userBean.getLoginTime());
            holder.lastLogonTimeView.setText(VivoDateUtils.formatTime(
                    lastLogin));
        }
        // The divider line is hidden only on the final row. For example, with 3 items, position 2
        // hides it and positions 0 and 1 show it.
        if (position == getCount() - 1) {
            holder.userLine.setVisibility(View.GONE);
        } else {
            holder.userLine.setVisibility(View.VISIBLE);
        }
        holder.userNameView.setText(userBean.getName());
        // Both clickable views carry the row position so the shared listener can find the item.
        // The delete button also gets a true flag keyed by its own id, which lets a listener tell
        // a delete tap from a row tap.
        holder.accountLayout.setTag(position);
        holder.deleteButton.setTag(position);
        holder.deleteButton.setTag(menu.getIdByName("del_his_account_btn"), true);
        holder.accountLayout.setOnClickListener(menu.itemClickListener);
        holder.deleteButton.setOnClickListener(menu.itemClickListener);
        return convertView;
    }

    /**
     * A null or empty item list gives 0 rows, so a missing list never reaches getItem.
     */
    public final int getCount() {
        if (menu.items == null || menu.items.size() <= 0) {
            return 0;
        }
        return menu.items.size();
    }

    public final Object getItem(int position) {
        return menu.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Package-visible entry point that ignores its byte argument and passes the menu to the
     * private constructor.
     */
    HistoryAccountAdapter(PopupMenu menu, byte unused) {
        this(menu);
    }
}
