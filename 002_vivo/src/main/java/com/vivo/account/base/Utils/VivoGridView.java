/*
 * A LinearLayout that shows one child view per feed image and remembers which view belongs to
 * which image Uri. setAdapter must be called before addData, which has the adapter build a view
 * for the new image and appends it; removeView(Uri) looks that view up and removes it.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.account.base.adapter.MyFeedPicAdapter;
import com.vivo.account.base.model.MFeedImageInfo;

import java.util.HashMap;
import java.util.Map;

public class VivoGridView extends LinearLayout{

	 private MyFeedPicAdapter adapter;
     private Map viewsByUri;

	public VivoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public VivoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VivoGridView(Context context) {
		super(context);
		initViews();
	}
	private void initViews(){
		viewsByUri = new HashMap();
	}
    public void setAdapter(MyFeedPicAdapter adapter) {
        this.adapter = adapter;
    }

    public void addData(MFeedImageInfo info){
    	// The index given to getView is the current child count plus one, e.g. 3 when two images
    	// are shown.
    	int viewIndex = getCount()+1;
         VivoLog.e("VivoGridView", " --------before  childCount:"+getCount()+" viewIndex: "+viewIndex);
         adapter.setData(info);
         View view = adapter.getView(viewIndex, null, null);
         addView(view);
         // A repeated Uri replaces the stored mapping while the earlier view stays in the layout,
         // so only the latest view can be removed by Uri.
         viewsByUri.put(info.getUri(), view);
         VivoLog.e("VivoGridView", " --------add view : "+view);
         VivoLog.e("VivoGridView", " --------after  childCount: "+getCount()+" viewIndex: "+viewIndex);
    }
    public void removeView(Uri uri) {
        VivoLog.e("VivoGridView", " --------before uri: "+uri+" childCount: "+getCount());
        View view = (View)viewsByUri.get(uri);
        VivoLog.e("VivoGridView", " --------delete view : "+view);
    	removeView(view); 		
        viewsByUri.remove(uri);
        VivoLog.e("VivoGridView", " --------after  childCount: "+getCount());
    	
    }
    /**
     * Nulls the map, so addData and removeView must not be called after this.
     */
    public void onDestroy() {
        viewsByUri.clear();
        viewsByUri = null;
    }
    public int getCount(){
    	return getChildCount();
    }
}
