/*
 * Small floating view that the user drags by moving its window and that opens the assist panel
 * when tapped without moving. On touch-down it records the finger's offset inside the view and its
 * screen position. Each move places the window so that offset stays under the finger. On touch-up
 * it compares positions to tell a tap from a drag. setParams must supply the window's layout
 * params before any move event, since moves write into them.
 */
package com.vivo.assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.vivo.account.base.Utils.MResource;

import java.lang.reflect.Field;

/**
 * Small draggable floating window; a tap with no movement swaps it for the big window (the assist
 * panel).
 */
public class FloatWindowSmallView extends LinearLayout{
	/**
	 * Static and read from the inflated layout's params, so each new instance overwrites both
	 * sizes.
	 */
	public static int viewWidth;
	public static int viewHeight;
	/**
	 * Cached for all instances; zero means not yet read, so a failed lookup is tried again on the
	 * next call.
	 */
	private static int statusBarHeight;

	private WindowManager windowManager;

	private WindowManager.LayoutParams layoutParams;

	private float lastRawX;
	private float lastRawY;
	private float downRawX;
	private float downRawY;
	private float touchX;
	private float touchY;
	public FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "float_window_small"), this);
		View view = findViewById(MResource.getIdByName(context, "id", "small_window_layout"));
		viewWidth = view.getLayoutParams().width;
		viewHeight = view.getLayoutParams().height;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			touchY = event.getY();
			downRawX = event.getRawX();
			// The status bar height is subtracted from raw Y so the recorded positions are
			// measured below the status bar.
			downRawY = event.getRawY()-getStatusBarHeight();
			lastRawX = event.getRawX();
			lastRawY = event.getRawY()-getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			lastRawX = event.getRawX();
			lastRawY = event.getRawY()-getStatusBarHeight();
			// Example: grabbed at touchX 30 with lastRawX 400, the window's x becomes 370, keeping
			// the grab point under the finger.
			layoutParams.x = (int) (lastRawX-touchX);
			layoutParams.y = (int) (lastRawY-touchY);
			windowManager.updateViewLayout(this,layoutParams);
			break;
		case MotionEvent.ACTION_UP:
			// Exact float equality, so a move to any other position makes this a drag and the
			// panel does not open.
			if (downRawX == lastRawX && downRawY == lastRawY) {
				// The big window is the assist panel; the small window takes itself away.
				AssistWindowManager.getInstance(getContext()).showAssistPanel();
				windowManager.removeView(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
	public void setParams(WindowManager.LayoutParams params) {
		layoutParams = params;
	}

	/**
	 * 用于获取状态栏的高度。
	 *
	 * @return 返回状态栏高度的像素值。
	 */
	private int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				// Looks up the internal status bar dimension id by reflection; on any exception
				// the trace is printed and 0 is returned.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}
}
