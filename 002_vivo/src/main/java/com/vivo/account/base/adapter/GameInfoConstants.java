/*
 * A single mutable static switch backs both queries, so news and strategy are always on or off
 * together. The switch starts true.
 */
package com.vivo.account.base.adapter;

/**
 * Whether the game info screens use the strategy-content service; its news and strategy lists
 * come with it.
 */
public class GameInfoConstants {

    public static boolean HAS_HUANJUN = true;

    public static boolean hasHJNews() {
        return HAS_HUANJUN;
    }

    public static boolean hasHJStrategy() {
        return HAS_HUANJUN;
    }
}
