/*
 * Base Activity whose helpers drive a shared title bar, looking up the views named "title_back"
 * and "title" through ResourceUtil at every call instead of caching them. The back image can be
 * shown, hidden or given a click listener, and the title text can be set from a string resource.
 * Each helper relies on setContentView having already placed those views, since findViewById is
 * called on the current layout.
 */
package com.evmerel.payment;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerel.payment.util.ResourceUtil;

public class BaseActivity extends Activity
{
	public void showTitleLeftButton(int resid)
	{
		ImageView mBack = (ImageView) findViewById(ResourceUtil.getId(getApplication(), "title_back"));
		mBack.setVisibility(View.VISIBLE);
	}

	public void onTitleLeftButtonPressed(OnClickListener listener)
	{
		ImageView mBack = (ImageView) findViewById(ResourceUtil.getId(getApplication(), "title_back"));
		mBack.setOnClickListener(listener);
	}

	public void showTitleMessage(int resId)
	{
		TextView mTitle = (TextView) findViewById(ResourceUtil.getId(getApplication(), "title"));
		mTitle.setText(resId);
	}

	public void setLeftButtonGone()
	{
		ImageView mBack = (ImageView) findViewById(ResourceUtil.getId(getApplication(), "title_back"));
		mBack.setVisibility(View.GONE);
	}

	public void setLeftButtonVisible()
	{
		ImageView mBack = (ImageView) findViewById(ResourceUtil.getId(getApplication(), "title_back"));
		mBack.setVisibility(View.VISIBLE);
	}
}
