/*
 * Snaps the assist view to whichever screen side its center is nearer, keeping the top of its
 * frame rectangle. It returns LEFT or RIGHT, plus TOP or BOTTOM when the center sits exactly on
 * that edge.
 */
package com.vivo.assist.align;

import android.content.Context;
import android.graphics.Rect;

import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.widget.AssistView;

/**
 * 无动画的靠左或者靠右策略:
 * 最终水平靠左(x=0)或者靠右(x=screenWidth-mWidth)
 *
 */
public class LeftRightNoAnimationAlign implements AlignStrategy {

    @Override
    public int align(Context context, AssistView v, AssistWindowManager assistWindowManager, int left, int top) {
        int alignPosition = 0;
        Rect frameRect=new Rect();
        int viewWidth = v.getWidth();
        int viewHeight=v.getHeight();

        int centerX = left + viewWidth / 2;
        int centerY = top + viewHeight / 2;
        v.getRectInFrame(frameRect);
        int bottomDistance = Math.abs(centerY - assistWindowManager.getLcdHeight() + assistWindowManager.getStatusHeight());
        
        // Example: with screen width 1080 and center x 700, 700 is greater than 380, so the view
        // goes right, at 1080 minus its width; a tie goes left.
        if(Math.abs(centerX)>Math.abs(centerX-assistWindowManager.getLcdWidth())){
        	alignPosition |= RIGHT;
            assistWindowManager.updateAssistButtonPos(assistWindowManager
                    .getLcdWidth() - viewWidth, frameRect.top);
    	}else {
    		 alignPosition |= LEFT;
    	     assistWindowManager.updateAssistButtonPos(0, frameRect.top);
    	}
       if (centerY == 0) {
            alignPosition |= TOP;
        }
       if(bottomDistance==0){
    	   alignPosition |= BOTTOM;
       }
        return alignPosition;
    }
}
