/*
 * A ListView that owns its own "load more" footer. onScroll attaches the footer once the items no
 * longer fit on screen and the last row is visible. onScrollStateChanged asks the LoadCallBack for
 * more data when scrolling stops at the bottom with the footer attached. Both callbacks do nothing
 * until setNeedFooterView(true) is called.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 自带页脚的listView
 */
public class FooterListView extends ListView implements OnScrollListener {
	private LinearLayout footerLayout,loadingView;
	private boolean needFooter = false;
	/**
	 * Only ever set to true, the first time the visible row count differs from the total, which
	 * happens once the rows overflow the screen.
	 */
	private boolean isFootLoading = false;
	private LoadCallBack loadCallBack;
	private LayoutInflater inflater;
	private Context context;

	public FooterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCacheColorHint(0);
		// A 1x1 transparent header row; it counts in getCount, so the last-position checks below
		// include it along with any footer.
		TextView tv = new TextView(getContext());
		tv.setBackgroundColor(Color.TRANSPARENT);
		tv.setHeight(1);
		tv.setWidth(1);
		this.addHeaderView(tv);
		inflater = LayoutInflater.from(context);
		// Inflated with no parent and not attached here; onScroll or addFooterView adds it to the
		// list later.
		footerLayout = (LinearLayout) inflater.inflate(
				MResource.getIdByName(context, "layout", "pull_to_refresh_footer"),
				null);
		loadingView = (LinearLayout) footerLayout.findViewById(MResource.getIdByName(
				context, "id", "footerview_loading"));
		setFooterViewLoading();
		this.setOnScrollListener(this);
	}

	public void setFooterViewLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	public void setLoadDataListener(LoadCallBack loadCallBack) { 
		this.loadCallBack = loadCallBack;
	}

	public void setNeedFooterView(boolean needFooter) {
		this.needFooter = needFooter;
	}

	public void setmIsAuto(boolean isAuto) {
	}

	public void removeFooter() {
		this.removeFooterView(footerLayout);
	}

	public void addFooterView(){
		this.addFooterView(footerLayout);
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Log.i("InfoMoreListFragment", "getFooterViewsCount()" + getFooterViewsCount() + "mIsFootLoading" + isFootLoading+ "getCount()"+getCount()+"getLastVisiblePosition()"+getLastVisiblePosition());

		if(!needFooter)
			return;
		setFooterViewLoading();

		// getCount()-1 is the last position including header and footer, so the callback fires
		// only when the very last row is on screen and scrolling has become idle.
		if (getFooterViewsCount() > 0 && isFootLoading
				&& (getCount() - 1) == getLastVisiblePosition()) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (loadCallBack != null) {
                    loadCallBack.onLoadData();
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if(!needFooter)
			return;
		if (visibleItemCount != totalItemCount) {
			isFootLoading = true;
		}
		if (getFooterViewsCount() <= 0 && visibleItemCount != totalItemCount
				&& (getCount() - 1) == getLastVisiblePosition()) {
			this.addFooterView(footerLayout); 
		}
	}

	public interface LoadCallBack {
		void onLoadData();
	}
}
