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
    public VivoWebView(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public VivoWebView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public VivoWebView(Context paramContext) {
        super(paramContext);
    }

    /**
     * The listener runs after the superclass has handled the scroll, with the same values: new x,
     * new y, old x, old y.
     */
    @Override
    protected void onScrollChanged(int paramInt1, int paramInt2,
            int paramInt3, int paramInt4 ) {
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        if (scrollListener != null) {
            scrollListener.onSChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        }
    }
    /**
     * Only one scroll listener is held; setting another replaces it, and null turns notifications
     * off.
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
        public abstract void onSChanged(int paramInt1,
                                        int paramInt2, int paramInt3,
                                        int paramInt4);
    }
}
