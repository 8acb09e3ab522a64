/*
 * Feeds a ListView with SubAccount rows, choosing for each row between an account entry and an
 * add-new-ID entry. The list passed in is kept by reference, so later changes to it, or changes
 * made through addMsgItem, show up once the list view redraws. getView reuses inflated rows
 * through SubAccountViewHolder and resets the shared views first. It then picks one of four
 * layouts from editMode, the item's add flag and whether the row is the last one.
 */
package com.vivo.account.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;

import java.util.ArrayList;

public class SubAccountAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList accounts;
	private boolean editMode;
	
	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException; edit mode
	 * starts off.
	 */
	public SubAccountAdapter(Context context,int textId,ArrayList resourceId) {
		activity=(Activity)context;
		accounts = resourceId;
		editMode = false;
		}
	
	public SubAccountAdapter(Context context,ArrayList resourceId,boolean editmode) {
		
		activity=(Activity)context;
		accounts = resourceId;
		editMode = editmode;
		}
	
	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 SubAccountViewHolder viewHolder =null; 
		SubAccount msgItem = (SubAccount) accounts.get(position);
		 View view = null; 
		 if (convertView == null) {  
		 viewHolder = new SubAccountViewHolder();   
		 LayoutInflater inflater = activity.getLayoutInflater();
		 view = inflater.inflate(MResource.getIdByName(activity.getApplication(),
					"layout", "vivo_subaccount_listview_item"), parent, false);
		 viewHolder.addIdView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","add_sub_account_id"));
		 viewHolder.nameView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","sub_account_id"));
		 viewHolder.loginMsgView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","loginmsg"));
		 viewHolder.renameView = (TextView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","sub_account_rename"));
		 viewHolder.arrowView = (ImageView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","arrow_image"));
		 viewHolder.dottedLineView = (ImageView) view.findViewById(MResource.getIdByName(activity.getApplication(),"id","vivo_listview_item_dotted_line_image"));
		 // The layout's original arrow drawable is stored as the arrow's tag, so a recycled row
		 // can get it back after the add branch has replaced it.
		 viewHolder.arrowView.setTag(viewHolder.arrowView.getDrawable());

		 view.setTag(viewHolder);
		 } else {
			 
			 view = convertView; 

			 viewHolder = (SubAccountViewHolder) view.getTag();
		 
		 }
		 Log.i("ViewHolder","ViewHolder"+editMode+"msgItem.getmShowAddButton()"+msgItem.getmShowAddButton()+"position"+position+"getCount()"+getCount());
		// Recycled rows are first restored to the layout's defaults, because each branch changes
		// only some views.
		viewHolder.nameView.setVisibility(View.VISIBLE);
		viewHolder.addIdView.setVisibility(View.GONE);
		viewHolder.loginMsgView.setVisibility(View.VISIBLE);
		viewHolder.dottedLineView.setVisibility(View.VISIBLE);
		viewHolder.arrowView.setImageDrawable((Drawable) viewHolder.arrowView.getTag());
		// Edit mode with a normal account shows the ID and login time with the arrow visible.
		if (editMode && !msgItem.getmShowAddButton()) {
			viewHolder.nameView.setText("游戏ID:" + msgItem.getMnickname());
			viewHolder.loginMsgView.setText(msgItem.getMlastlogintime());
			viewHolder.arrowView.setVisibility(View.VISIBLE);
		}
		else if(editMode && msgItem.getmShowAddButton()){
			// Edit mode with the add entry replaces the name and login text with an add label and
			// the add-button icon, and hides the divider.
			viewHolder.nameView.setVisibility(View.GONE);
			viewHolder.addIdView.setVisibility(View.VISIBLE);
			viewHolder.addIdView.setText("新建游戏ID");
			viewHolder.loginMsgView.setVisibility(View.GONE);
			viewHolder.arrowView.setVisibility(View.VISIBLE); 
			viewHolder.arrowView.setImageResource(MResource.getIdByName(activity.getApplication(),"drawable","vivo_account_addsubaccount_btn"));
			viewHolder.dottedLineView.setVisibility(View.GONE);

		}else if(!editMode && !msgItem.getmShowAddButton() && (position==(getCount()-1))){
			// The last row outside edit mode, for example position 2 of 3, matches the general
			// case but drops the bottom divider.
			viewHolder.nameView.setText("游戏ID:" + msgItem.getMnickname());
			viewHolder.loginMsgView.setText(msgItem.getMlastlogintime());
			viewHolder.renameView.setVisibility(View.VISIBLE);
			viewHolder.dottedLineView.setVisibility(View.GONE);

			
		}
		else{
			// Any other row, including an add entry outside edit mode, shows the ID, the login
			// time and the rename label.
			viewHolder.nameView.setText("游戏ID:" + msgItem.getMnickname());
			viewHolder.loginMsgView.setText(msgItem.getMlastlogintime());
			viewHolder.renameView.setVisibility(View.VISIBLE);

		}

		return view;
	}
	
	
	
	/**
	 * Appends each element, casting it to SubAccount. It does not call notifyDataSetChanged, so
	 * the caller must.
	 */
	public void addMsgItem(ArrayList list) {
	
		for (int i = 0; i < list.size(); i++) {
			accounts.add((SubAccount) list.get(i));

		}
		
	}

	/**
	 * Replaces the backing list by reference without notifying the view.
	 */
	public void setObject(ArrayList persons) {
		accounts = persons;
	}

	public ArrayList getObject() {
		return accounts;
	}

}
