/*
 * Supplies one row per entry in the owning PopupMenu's items list. Each row shows the account name
 * and its formatted last-login time, and the divider is hidden on the last row. Both row clicks
 * and delete clicks go to the menu's shared itemClickListener.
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

/**
 * Adapter for the account list in PopupMenu; it reads popupMenu.items on every call, so
 * changes to that list show after notifyDataSetChanged.
 */
final class PopupMenuAdapter extends BaseAdapter {
    private PopupMenu popupMenu;

    private PopupMenuAdapter(PopupMenu p) {
        popupMenu = p;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PopupMenuAdapter(PopupMenu p, byte unused) {
        this(p);
    }

    @Override
    public int getCount() {
        // A null or empty items list yields zero rows, so the list shows nothing instead of
        // failing.
        if (popupMenu.items != null && popupMenu.items.size() > 0) {
            return popupMenu.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return popupMenu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Child views are inflated and looked up only for a new row; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            convertView = popupMenu.mInflater.inflate(
                    MResource.getIdByName(popupMenu.context, "layout", "vivo_menu_list_item"), null);

            viewHolder = new ViewHolder();
            viewHolder.userName = (TextView)convertView.findViewById(popupMenu.getIdByName("user_name"));
            viewHolder.lastLogonTime = (TextView)convertView.findViewById(popupMenu
                    .getIdByName("last_logon_time"));

            viewHolder.layout = (RelativeLayout)convertView.findViewById(popupMenu.getIdByName("account_layout"));
            viewHolder.deleteButton = (ImageView)convertView.findViewById(popupMenu
                    .getIdByName("del_his_account_btn"));
            viewHolder.divider = convertView.findViewById(popupMenu.getIdByName("his_user_line"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        MAccountInfo info = (MAccountInfo)getItem(position);
        // An empty login time hides the field. Otherwise the stored text is parsed as a long, so
        // it must be a decimal number, and is then formatted.
        if (TextUtils.isEmpty(info.getLoginTime())) {
            viewHolder.lastLogonTime.setVisibility(View.GONE);
            viewHolder.lastLogonTime.setText(VivoDateUtils.formatTime(System.currentTimeMillis()));
        } else {
            viewHolder.lastLogonTime.setVisibility(View.VISIBLE);
            viewHolder.lastLogonTime
                    .setText(VivoDateUtils.formatTime(Long.valueOf(info.getLoginTime())));
        }
        // With three items, only position 2 hides its divider, so no line follows the final row.
        if (position == (getCount() - 1)) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        viewHolder.userName.setText(info.getName());

        // Both views carry the row position so the shared click listener can tell which account
        // was tapped. Recycling overwrites these tags on each bind.
        viewHolder.layout.setTag(position);
        viewHolder.deleteButton.setTag(Integer.valueOf(position));
        // This keyed tag marks the delete button apart from the row layout. The key must be a
        // resource id, because View rejects any other key.
        viewHolder.deleteButton.setTag(popupMenu.getIdByName("del_his_account_btn"), Boolean.valueOf(true));

        viewHolder.layout.setOnClickListener(popupMenu.itemClickListener);
        viewHolder.deleteButton.setOnClickListener(popupMenu.itemClickListener);
        return convertView;
    }
}
