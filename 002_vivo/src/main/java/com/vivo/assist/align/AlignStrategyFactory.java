/*
 * Maps a strategy type to an AlignStrategy. Only the horizontal no-animation type is handled; any
 * other type returns null.
 */
package com.vivo.assist.align;

/**
 * 对齐算法factory
 */
public class AlignStrategyFactory {

    public static final int ALIGN_STRATEGY_HORIZENTAL_NO_ANIM = 0; //靠不带动画的左右对齐策略
    public static final int ALIGN_STRATEGY_DEFAULT = ALIGN_STRATEGY_HORIZENTAL_NO_ANIM;
    /**
     * The no-argument form uses the default type, which is the left/right no-animation strategy.
     */
    public static AlignStrategy createAlignStrategy() {
        return createAlignStrategy(ALIGN_STRATEGY_DEFAULT);
    }

    public static AlignStrategy createAlignStrategy(int type) {
        AlignStrategy alignStrategy = null;
        switch (type) {
            case ALIGN_STRATEGY_HORIZENTAL_NO_ANIM:
                alignStrategy = new LeftRightNoAnimationAlign();
                break;
        }
        return alignStrategy;
    }
}
