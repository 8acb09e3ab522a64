/*
 * Feeds a list with SubAccount rows and draws each entry either as an account row (nickname,
 * formatted last-login time, role, level) or as a footer. Both come from one inflated layout whose
 * views are resolved by name through MResource. Callers supply the list with setData and the
 * sizing values with setSubCount and setSubMax, and only setEdit triggers a redraw itself. getView
 * picks each row's background and divider line from the footer flag, the edit flag, the
 * orientation captured at construction and the row's position against subCount and subMax, so the
 * bottom row gets the edge background.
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

	/**
	 * A raw list that must hold only SubAccount items, because getView casts each element;
	 * getCount reports a null list as zero rows.
	 */
	private ArrayList data;
	private Activity activity;
	private boolean edit = false;
	private int subCount;
	private int subMax;
	/**
	 * Read once in the constructor, so only a newly built adapter reflects a later configuration
	 * change.
	 */
	private int orientation;
	
	public void setEdit(boolean edit) {
		this.edit = edit;
		notifyDataSetChanged();
	}

	public SubUserAdapter(Context pActivity) {
		// The context must be an Activity because its layout inflater and Application are used;
		// any other Context fails this cast.
		activity = (Activity) pActivity;
		orientation = activity.getResources().getConfiguration().orientation; 
	}

	@Override
	public int getCount() {
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getSubMax() {
		return subMax;
	}

	/**
	 * Setting subMax or subCount does not redraw the list; the new value takes effect on the next
	 * getView call.
	 */
	public void setSubMax(int subMax) {
		this.subMax = subMax;
	}

	public int getSubCount() {
		return subCount;
	}

	public void setSubCount(int subCount) {
		this.subCount = subCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewcache;
		SubAccount msgItem = (SubAccount) data.get(position);
		boolean isFootView = msgItem.isFootView();
		VivoLog.e("SubUserAdapter" , "position: " + position + " count: " + getCount() + " isFootView: " + isFootView + " subCount："+ subCount + "　subMax：　" +subMax + " isEdit：" +edit);
		// A row view is inflated only when the list has none to recycle, and its children are
		// cached in a ViewHolder on the view's tag so that recycled rows skip findViewById.
		if (convertView == null) {
			viewcache = new ViewHolder();
			
			LayoutInflater inflator = activity.getLayoutInflater();
			int layout = MResource.getIdByName(activity.getApplication(),"layout", "vivo_sub_edit_item_view");
			convertView = inflator.inflate(layout,parent, false);
			viewcache.accountIdView = (TextView) convertView.findViewById(MResource.getIdByName(activity.getApplication(),"id", "sub_account_id"));
			viewcache.loginMsgView = (TextView) convertView.findViewById(MResource.getIdByName(activity.getApplication(),"id", "loginmsg"));
			convertView.findViewById(MResource.getIdByName(activity.getApplication(),"id","sub_account_rename"));
			viewcache.arrowImage = (ImageView) convertView.findViewById(MResource.getIdByName(activity.getApplication(),"id", "arrow_image"));
			viewcache.userLayout = (LinearLayout) convertView.findViewById(MResource.getIdByName(activity.getApplication(), "id", "user_layout"));
			viewcache.footLayout = (LinearLayout) convertView.findViewById(MResource.getIdByName(activity.getApplication(), "id", "vivo_sub_foot_layout"));
			viewcache.footLine = convertView.findViewById(MResource.getIdByName(activity.getApplication(), "id", "vivo_foot_line"));
			viewcache.levelView = (TextView) convertView.findViewById(getViewId( "sub_account_level"));
			viewcache.roleView = (TextView)convertView.findViewById(getViewId( "sub_account_role"));
			convertView.setTag(viewcache);
		} else {
			viewcache = (ViewHolder) convertView.getTag();
		}
		
		if (isFootView) {
			viewcache.footLayout.setVisibility(View.VISIBLE);
			viewcache.userLayout.setVisibility(View.GONE);
		}else {
			viewcache.footLayout.setVisibility(View.GONE);
			viewcache.userLayout.setVisibility(View.VISIBLE);
			viewcache.accountIdView.setText("游戏ID:" + msgItem.getMnickname());
			// Long.valueOf throws NumberFormatException if the stored last-login time is empty or
			// not a decimal number.
			viewcache.loginMsgView.setText(VivoDateUtils.formatTime(
					Long.valueOf(msgItem.getMlastlogintime())));
			
			String role = msgItem.getSubrole();
			if (!TextUtils.isEmpty(role)) {
				viewcache.roleView.setText(role);
			}else {
				viewcache.roleView.setText("未获取角色信息");
			}
			String level = msgItem.getSublevel();
			if (!TextUtils.isEmpty(level)) {
				viewcache.levelView.setText(level);
			}else {
				// The level is cleared explicitly because a recycled view would otherwise keep the
				// previous row's level.
				viewcache.levelView.setText("");
			}
			
		}
		
		// In edit mode the footer is hidden even for the footer entry, whose user layout is
		// already gone, so that entry shows nothing.
		if (!edit) {
			viewcache.arrowImage.setImageResource(MResource.getIdByName(activity.getApplication(),"drawable", "vivo_list_item_arrow_selector"));
		}else {
			viewcache.arrowImage.setImageResource(MResource.getIdByName(activity.getApplication(),"drawable", "vivo_sub_list_edit_bg"));
			viewcache.footLayout.setVisibility(View.GONE);
		}
		

		if (isFootView) {
			VivoLog.e("1111111111111111111111");
			viewcache.footLayout.setBackgroundResource(MResource.getIdByName(activity,"drawable", "vivo_sub_account_foot_view_bg"));
			
			// For a landscape footer, the divider follows the edit flag, but with more than two
			// sub-accounts the landscape background is used and the divider is hidden; for
			// example, subCount 3 gets the landscape background and subCount 2 gets the default
			// item background.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				VivoLog.e("2222222222222222222222");
				if (edit) {
					viewcache.footLine.setVisibility(View.GONE);
				}else {
					viewcache.footLine.setVisibility(View.VISIBLE);
				}
				
				if (subCount > 2) {
					VivoLog.e("3333333333333333");
					viewcache.footLayout.setBackgroundResource(MResource.getIdByName(activity,"drawable", "vivo_sub_account_foot_view_bg_land"));
					viewcache.footLine.setVisibility(View.GONE);
				}else {
					VivoLog.e("444444444444444444");
					viewcache.footLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "vivo_sub_item_default_bg"));
				}
			}else {
				VivoLog.e("555555555555555555");
				viewcache.footLayout.setBackgroundResource(MResource.getIdByName(activity,"drawable", "vivo_sub_account_foot_view_bg"));
				viewcache.footLine.setVisibility(View.GONE);
			}
				
			
		}else {
			VivoLog.e("6666666666666666");
			// Every branch below sets both the background and the divider visibility, because
			// recycled views carry over state from other rows.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				VivoLog.e("7777777777777777777777");
				viewcache.footLine.setVisibility(View.VISIBLE);
				if (position == (subMax - 1) && subCount > 3){
					VivoLog.e("8888888888888888");
					viewcache.userLayout.setBackgroundResource(MResource.getIdByName(activity,"drawable", "vivo_sub_account_foot_view_bg"));
					viewcache.footLine.setVisibility(View.GONE);
				}else {
					VivoLog.e("99999999999999999999999");
					viewcache.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "vivo_sub_item_default_bg"));
				}
			}else {
				VivoLog.e("000000000000000000");
				// In portrait the bottom-edge background marks the row at index subMax - 1, or the
				// last real account when editing. For example, with subMax 5 and subCount 3, edit
				// on gives row 2 the bottom background and no divider, while edit off leaves row 2
				// with the default background and divider.
				if ((position == (subMax - 1)) || (position == (subCount - 1) && edit)) {
					VivoLog.e("aaaaaaaaaaaaaaaaaaaaaaaaaa");
					viewcache.userLayout.setBackgroundResource(MResource.getIdByName(activity,"drawable", "vivo_sub_account_foot_view_bg"));
					viewcache.footLine.setVisibility(View.GONE);
				}else {
					VivoLog.e("bbbbbbbbbbbbbbbbbbbbbbb");
					viewcache.userLayout.setBackgroundResource(MResource.getIdByName(activity, "drawable", "vivo_sub_item_default_bg"));
					viewcache.footLine.setVisibility(View.VISIBLE);
				}
			}
		}

		return convertView;
	}
	
	static class ViewHolder {
		TextView accountIdView;
		TextView loginMsgView;
		ImageView arrowImage;
		LinearLayout userLayout;
		LinearLayout footLayout;
		View footLine;
		TextView levelView;
		TextView roleView;
	}
	
	public void setData(ArrayList data){
		this.data = data;
	}

	public ArrayList getData() {
		return data;
	}
	
	public int getViewId(String name){
		return MResource.getIdByName(activity, "id", name);
	}
}
