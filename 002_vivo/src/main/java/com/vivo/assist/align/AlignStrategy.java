package com.vivo.assist.align;

import android.content.Context;

import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.widget.AssistView;

/**
 * 对齐策略接口
 */
public interface AlignStrategy {

    /**
     * Bit flags; the return value of align combines one horizontal and at most one vertical bit.
     */
    public static final int LEFT = 0x1;//靠左
    public static final int RIGHT = 0x2; //靠右
    /**
     * Masks for testing which horizontal or vertical bits are set in an align result.
     */
    public static final int HORIZENTAL_MASK = LEFT | RIGHT;

    public static final int TOP = 0x4;//靠上
    public static final int BOTTOM = 0x8; //靠下
    public static final int VERTICAL_MASK = TOP | BOTTOM;

    /**
     * 依据view的原点坐标left，top值进行对齐
     *
     * @param v    需要进行对齐的view
     * @param context 需要进行对齐的view所在的context，同v为同一envirement
     * @param assistWindowManager 窗口管理器
     * @param left    对齐前view的左边边界
     * @param top     对齐前view的顶部边界
     * @return 对齐之后view的对其方向
     */
    public int align(Context context, AssistView v, AssistWindowManager assistWindowManager, int left, int top);
}
