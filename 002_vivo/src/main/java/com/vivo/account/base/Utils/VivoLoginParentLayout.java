/*
 * RelativeLayout that infers soft keyboard visibility from its own height changes and reports it
 * to one optional listener. Height growth counts as the keyboard hiding, and anything else as it
 * showing. Measurement and layout are left to RelativeLayout.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 父布局
 *
 */
public class VivoLoginParentLayout  extends RelativeLayout{
    public static final String TAG = "VivoLoginParentLayout";
    private onSizeChangeListener sizeChangeListener;
    public VivoLoginParentLayout( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VivoLoginParentLayout( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VivoLoginParentLayout( Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(sizeChangeListener != null) {
            // Equal heights, as in a width-only change, also report true. On the first layout the
            // old height is 0, so any real height reports false.
            if (h > oldh) {
                // 高度变大：软键盘收起
                sizeChangeListener.onSoftInputChange(false);
            }else {
                // 高度变小：软键盘弹出
                sizeChangeListener.onSoftInputChange(true);
            }
        }
        // The listener is told before the base class handles the new size.
        super.onSizeChanged(w, h, oldw, oldh);
    }




    /**
     * Only one listener is kept; passing null turns the reporting off.
     */
    public void setOnSizeChangeListener(onSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    /**
     * 软键盘监听事件
     */
    public interface onSizeChangeListener {
        void onSoftInputChange(Boolean b);
    }
}
