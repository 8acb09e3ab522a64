/*
 * A GridView that separates taps from drags using the system touch slop. It records where each
 * touch goes down. A move that has left the slop on either axis is consumed without being passed
 * to GridView. If the release or cancel lands outside the slop, the first pressed child is
 * un-pressed and the event is returned without GridView's own handling.
 */
package com.evmerel.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

public class PaymentGridView extends GridView {
	private ViewConfiguration viewConfiguration;
    /**
     * Refreshed from viewConfiguration on each release or cancel; moves use the last stored value.
     */
    private int touchSlop;
    private int downX, downY;
    
    public PaymentGridView(Context context) {
        super(context);

        viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public PaymentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            	downX = (int)event.getX();
                downY = (int)event.getY();

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

            	// Makes an adjustment to the touch judgment constants if needed
            	touchSlop = viewConfiguration.getScaledTouchSlop();

                // For example, with a slop of 16, a touch down at x=100 and released at x=120 has
                // travelled 20, which exceeds the slop, so it counts as a drag.
                if (    Math.abs(downX - event.getX()) > touchSlop
                        || Math.abs(downY - event.getY()) > touchSlop ) {

                    int gridIndexCount = getChildCount();

                    for (int i = 0; i < gridIndexCount; i++) {
                        View v = getChildAt(i);
                        if(v.isPressed()) {
                        	Log.d("PaymentGridView", "v"+v+"  "+i);
                        	v.setPressed(false);
                        	break;
                        }

                    }
                    // Returning here skips GridView's handling of this release, so the gesture is
                    // not treated as a tap.
                    return false;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                if (    Math.abs(downX - event.getX()) > touchSlop
                        || Math.abs(downY - event.getY()) > touchSlop ){
                	// Consumes the move without passing it to GridView; moves still inside the
                	// slop fall through to super.
                	return true;//滚动的逻辑
                }
            }break;

            default:
                break;
        }


        return super.onTouchEvent(event);
    }

}
