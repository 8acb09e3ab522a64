/*
 * A GridView that is always measured with a huge AT_MOST height, so it lays out every row at full
 * height instead of scrolling inside itself.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
 
        // The shift keeps the size within the bits MeasureSpec leaves for size, since its top two
        // bits encode the mode.
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
 
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
 
}
