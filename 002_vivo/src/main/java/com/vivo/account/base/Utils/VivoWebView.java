/*
 * WebView that passes every scroll position change to one optional ScrollInterface after the base
 * class has handled it. The four values are the new and old horizontal and vertical scroll offsets
 * as WebView reports them.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * vivo webview
 *
 */
public class VivoWebView  extends WebView{

    private ScrollInterface scrollListener;
    public VivoWebView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public VivoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VivoWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t,
            int oldl, int oldt ) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll is handled as in a plain WebView.
        if (scrollListener != null) {
            scrollListener.onSChanged(l, t, oldl, oldt);
        }
    }
    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface){
        scrollListener = scrollInterface;
    }

    /**
     * 滚动接口
     *
     */
    public interface ScrollInterface {
        /**滚动接口*/
        public abstract void onSChanged(int l,
                                        int t, int oldl,
                                        int oldt);
    }
}
