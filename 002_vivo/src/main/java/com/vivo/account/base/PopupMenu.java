/*
 * Shows a drop-down list of history accounts in a PopupWindow under an anchor view. setItems
 * removes the entry named like the current user, refreshes a HistoryAccountAdapter and copies
 * every adapter row into a LinearLayout inside a ScrollView, capping its height above three rows.
 * Row clicks reach the OnItemSelectedListener through MenuClickListener. Call setCurUserName
 * before setItems, because the filtering reads it at that moment.
 */
package com.vivo.account.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.model.MAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {

	public static final int DELETE_KEY = 0x000;
    public static final boolean DELETE_KEY_VALUE = true;
    Context context;
    PopupWindow popupWindow;
    protected LayoutInflater mInflater;
    OnItemSelectedListener itemSelectedListener;
    private ListView listView;
    private View contentView;
	private View anchor;
	List items;
	private String curUserName = "";
	private HistoryAccountAdapter adapter;
	private WindowManager windowManager;
	private ScrollView scrollView;
	private LinearLayout container;

	public PopupMenu(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;
		mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
		contentView = mInflater.inflate(MResource.getIdByName(
				PopupMenu.this.context, "layout", "vivo_popup_layout"), null);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    	DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    	windowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
    	float fontScale = mDisplayMetrics.scaledDensity;
		items = new ArrayList();
		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(contentView);
		// The width is read from the anchor once, here; an anchor that has not been laid out yet
		// reports 0.
		popupWindow.setWidth(anchor.getWidth());
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
	    popupWindow.setTouchable(true);
	    popupWindow.setFocusable(true);
	    popupWindow.setOutsideTouchable(true);
	    popupWindow.setBackgroundDrawable(
	    		(this.context.getResources()).getDrawable(
	    		MResource.getIdByName(this.context,
	    		"drawable", "translucent_background2")));
	    adapter = new HistoryAccountAdapter(this, (byte) 0);

		listView = (ListView) contentView.findViewById(getIdByName("items"));
		listView.setAdapter(adapter);
		popupWindow.setTouchInterceptor(new MenuTouchListener(this));
		scrollView = (ScrollView) contentView.findViewById(getIdByName("vivo_his_scoll_layout"));
		container = (LinearLayout) contentView.findViewById(getIdByName("vivo_his_listview"));
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * All rows share this listener, and clicks do nothing until setOnItemSelectedListener has been
	 * called.
	 */
	View.OnClickListener itemClickListener = new MenuClickListener(this);

	public List getItems() {
		return items;
	}
	
	public void setItems(List items) {
		// Only the first item whose getName equals curUserName is removed, and the caller's list
		// itself is changed. Every element must be an MAccountInfo, or the cast throws.
		if(!TextUtils.isEmpty(curUserName)){
			int size = items != null ? items.size():0;
			for (int i = 0; i < size; i++) {
				String name = ((MAccountInfo)items.get(i)).getName();
				if(curUserName.equals(name)){
					// The loop breaks right after the removal, so it never reads past the
					// shortened list.
					items.remove(i);
					break;
				}
			}
		}
		this.items = items;
		adapter.notifyDataSetChanged();
		// Old rows are cleared so repeated calls do not stack duplicates, and every row is rebuilt
		// with getView(i, null, null).
		container.removeAllViews();
		int size = adapter.getCount();
		for(int i = 0; i < size; i++){
			View itemView = adapter.getView(i, null, null);
			container.addView(itemView);
		}
		// From four rows up, the scroll view is fixed at 120dp converted to pixels, so the list
		// scrolls. With three or fewer rows its height is left as it was.
		if(size > 3){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)scrollView.getLayoutParams();
			params.height = FunctionUtils.dipToPix(context, 120);
			scrollView.setLayoutParams(params);
		}
		
	}

	/**
	 * An empty name turns off the filtering in setItems.
	 */
	public void setCurUserName(String curUserName){
		VivoLog.e("---------setCurUserName()enter ---------"+curUserName);
		this.curUserName = curUserName;
	}
	
	public void showAsDropDown(){
		popupWindow.showAsDropDown(anchor);
	}
	
	/**
	 * Does nothing when the window is not showing.
	 */
	public void dismiss(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
    public void setOnItemSelectedListener(OnItemSelectedListener listener)
    {
        itemSelectedListener = listener;
    }
	
	public interface OnItemSelectedListener
    {

        void onItemSelected(Boolean isDelete, int position);
    }
	
	/**
	 * Looks up an "id"-type resource by name through MResource. It serves both for finding layout
	 * views and for the delete-button tag key.
	 */
	public int getIdByName(String name){
        int id = MResource.getIdByName(context, "id", name);
        return id;
    }

}
