/*
 * A ListView that shows a loading footer and asks a LoadCallBack for more data once the user
 * scrolls to the end. onScroll adds the footer when the items overflow the screen and the last row
 * is visible. onScrollStateChanged then calls onLoadData when scrolling stops with the last row
 * still visible. Both do nothing until setNeedFooterView(true), and every scroll state change also
 * hides the soft keyboard.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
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

public class FooterListView extends ListView implements OnScrollListener {

    private boolean needFooterView = false;
    private LinearLayout footerView;
    private LayoutInflater inflater;
    private LoadCallBack loadCallBack;
    private boolean footLoading = false;
    private LinearLayout loadingView;
    private Context context;
    
    public FooterListView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        // A zero cache color hint keeps the list background visible while scrolling.
        setCacheColorHint(0);
        // A 1x1 transparent header is added, so adapter position 0 appears at list position 1 and
        // getCount counts one extra row.
        TextView titleBar = new TextView(this.getContext());
        titleBar.setBackgroundColor(0);
        titleBar.setHeight(1);
        titleBar.setWidth(1);
        addHeaderView(titleBar);
        inflater = LayoutInflater.from(context);
        // The footer is inflated here but added only from onScroll or addFooterView().
        footerView = (LinearLayout) inflater.inflate(
                MResource.getIdByName(context, "layout", "pull_to_refresh_footer"), null);
        loadingView = (LinearLayout) footerView.findViewById(MResource.getIdByName(context, "id", "footerview_loading"));
        setFooterViewLoading(true);
        setOnScrollListener(this);
    }

    public void setFooterViewLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public interface LoadCallBack {
        public void onLoadData();
    }

    public void setLoadDataListener(LoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

    /**
     * 是否需要自动加载更多数据，默认=false
     * 
     * @param needFooterView
     *            true:自动加载,false:不加载数据。
     */
    public void setNeedFooterView(boolean needFooterView) {
        this.needFooterView = needFooterView;
    }

    public void setmIsAuto(boolean isAuto) {

    }
    
    public void removeFooter(){
        removeFooterView(footerView);
    }

    public void addFooterView(){
        addFooterView(footerView);
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every state change, before the needFooterView check, so scrolling always closes
        // the keyboard.
        InputMethodManager mInputMethodManager=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Log.i("InfoMoreListFragment",
                "getFooterViewsCount()" + this.getFooterViewsCount() + "mIsFootLoading"
                        + this.footLoading + "getCount()" + (getCount())
                        + "getLastVisiblePosition()" + getLastVisiblePosition());
        if (!needFooterView) {
            return;
        }
        this.setFooterViewLoading(true);
        if (this.getFooterViewsCount() > 0 && this.footLoading) {
            // getCount includes the header and footer, so this holds when the footer itself is the
            // last visible row.
            if ((getCount() - 1) == this.getLastVisiblePosition()) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (loadCallBack != null) {
                        loadCallBack.onLoadData();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (!needFooterView) {
            return;
        }
        // The visible and total counts differ only when the rows do not all fit, which marks the
        // list as scrollable.
        if (visibleItemCount != totalItemCount) {
            this.footLoading = true;
        }
        if (this.getFooterViewsCount() <= 0) {
            if (visibleItemCount != totalItemCount) {
                // Adding the footer once the last row shows keeps the footer count above zero, so
                // later events skip this block.
                if ((this.getCount() - 1) == this.getLastVisiblePosition()) {
                    addFooterView(footerView);
                }
            }
        }
    }

    
}
