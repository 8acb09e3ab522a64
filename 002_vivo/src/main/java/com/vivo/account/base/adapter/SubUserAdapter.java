/*
 * Draws sub-account rows for a ListView, where an item flagged footView becomes a footer row
 * instead of an account entry. Callers supply the list through setData and the counters subMax and
 * subCount through setters. getView reads all three, plus the edit flag and the orientation
 * captured at construction, to pick each row's background and divider. setEdit redraws at once,
 * but setData and the counter setters do not notify, so the caller must refresh after them.
 */
package com.vivo.account.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoDateUtils;
import com.vivo.account.base.Utils.VivoLog;

import java.util.ArrayList;

public class SubUserAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList data;
    private boolean editMode = false;
    /**
     * orientation is read once in the constructor, so only a newly built adapter sees a rotation.
     */
    private int subMax, subCount, orientation;

    /**
     * Switches the edit state and redraws right away.
     */
    public void setEdit(boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    public SubUserAdapter(Context context) {
        activity = (Activity) context;
        orientation = activity.getResources().getConfiguration().orientation;

    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the adapter works before setData is called.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only getView reads subMax and subCount, to decide which row gets the bottom styling.
     */
    public int getSubMax() {
        return subMax;
    }

    public void setSubMax(int subMax) {
        this.subMax = subMax;
    }

    public int getSubCount(){
        return subCount;
    }

    public void setSubCount(int subCount){
        this.subCount = subCount;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubUserViewHolder viewHolder = null;
        SubAccount msgItem = (SubAccount) data.get(position);
        View view = null;
        boolean isFootView = msgItem.isFootView();
        VivoLog.e("", "position: " + position + " count: " + getCount() + " isFootView: " + isFootView +" subCount："+subCount+"\u3000subMax\uff1a\u3000"+subMax+" isEdit："+editMode);
        // A new row is inflated and its views are cached in the tag, while a recycled row reuses
        // them, so each branch below must set every view it relies on.
        if (convertView == null) {
            viewHolder = new SubUserViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(MResource.getIdByName(activity.getApplication(), "layout", "vivo_sub_edit_item_view"), parent, false);
            viewHolder.nameView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "sub_account_id"));
            viewHolder.timeView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "loginmsg"));
            view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "sub_account_rename"));
            viewHolder.arrowImage = (ImageView) view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "arrow_image"));
            viewHolder.userLayout = (LinearLayout) view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "user_layout"));
            viewHolder.footLayout = (LinearLayout) view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "vivo_sub_foot_layout"));
            viewHolder.divider = view.findViewById(MResource.getIdByName(activity.getApplication(), "id", "vivo_foot_line"));
            viewHolder.levelView = (TextView) view.findViewById(getViewId("sub_account_level"));
            viewHolder.roleView = (TextView) view.findViewById(getViewId("sub_account_role"));
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (SubUserViewHolder) view.getTag();

        }

        // footLayout and userLayout are toggled so that exactly one shows before the edit check
        // below.
        if (isFootView) {
            viewHolder.footLayout.setVisibility(View.VISIBLE);
            viewHolder.userLayout.setVisibility(View.GONE);

        } else {
            viewHolder.footLayout.setVisibility(View.GONE);
            viewHolder.userLayout.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText("游戏ID:" + msgItem.getMnickname());
            // Account rows need lastLoginTime to hold a decimal long, or Long.valueOf throws
            // NumberFormatException; footer rows skip this.
            viewHolder.timeView.setText(VivoDateUtils.formatTime(Long.valueOf(msgItem.getMlastlogintime())));
            String subRole = msgItem.getSubrole();
            if (!TextUtils.isEmpty(subRole)) {
                viewHolder.roleView.setText(subRole);
            }
            String subLevel = msgItem.getSublevel();
            viewHolder.levelView.setText(subLevel);
        }

        // Edit mode hides the footer layout even for a footer row, whose user layout is already
        // gone, so the footer row shows no content.
        if (!editMode) {
            viewHolder.arrowImage.setImageResource(MResource.getIdByName(activity.getApplication(), "drawable", "vivo_list_item_arrow_selector"));
        } else {
            viewHolder.arrowImage.setImageResource(MResource.getIdByName(activity.getApplication(), "drawable", "vivo_sub_list_edit_bg"));
            viewHolder.footLayout.setVisibility(View.GONE);
        }
        // A footer row's background and divider depend on orientation, and in landscape also on
        // subCount.
        if (isFootView) {
            VivoLog.e("1111111111111111111111");
            viewHolder.footLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "vivo_sub_account_foot_view_bg"));
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                VivoLog.e("2222222222222222222222");
                if (editMode) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                // In landscape with subCount 3, the land footer background is used and the divider
                // is hidden. With subCount 2, the default item background is used and the divider
                // keeps the edit-based setting from above.
                if (subCount > 2) {
                    VivoLog.e("3333333333333333");
                    viewHolder.footLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                            "vivo_sub_account_foot_view_bg_land"));
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    VivoLog.e("444444444444444444");
                    viewHolder.footLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                            "vivo_sub_item_default_bg"));
                }

            }else{
                VivoLog.e("555555555555555555");
                viewHolder.footLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                        "vivo_sub_account_foot_view_bg"));
                viewHolder.divider.setVisibility(View.GONE);
            }

        } else {
            VivoLog.e("6666666666666666");
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                VivoLog.e("7777777777777777777777");
                viewHolder.divider.setVisibility(View.VISIBLE);

                // In landscape the row at subMax - 1 takes the footer-style background only when
                // subCount exceeds 3, for example subMax 5, subCount 4 and position 4.
                if (position == subMax -1 && subCount > 3) {
                    VivoLog.e("8888888888888888");
                    viewHolder.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                            "vivo_sub_account_foot_view_bg"));
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    VivoLog.e("99999999999999999999999");
                    viewHolder.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                            "vivo_sub_item_default_bg"));
                }
            } else {
                VivoLog.e("000000000000000000");

                // In portrait the bottom style goes to position subMax - 1, or in edit mode to
                // position subCount - 1. For example, subCount 2 in edit mode styles position 1
                // this way and hides its divider.
                if (position == subMax - 1 || (position == subCount -1 && editMode)) {
                    VivoLog.e("aaaaaaaaaaaaaaaaaaaaaaaaaa");
                    viewHolder.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "vivo_sub_account_foot_view_bg"));
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    VivoLog.e("bbbbbbbbbbbbbbbbbbbbbbb");
                    viewHolder.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable",
                            "vivo_sub_item_default_bg"));
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }

            }
        }
        return view;
    }

    /**
     * Stores the list by reference and does not notify the view.
     */
    public void setData(ArrayList data) {
        this.data = data;
    }

    public ArrayList getData() {
        return data;
    }

    /**
     * Resolves a view id by resource name through MResource, the same way the inflating code does.
     */
    public int getViewId(String name) {
        return MResource.getIdByName(activity, "id", name);
    }
}
