package com.vivo.assist.widget;

/**
 * Sets up the assist button's gestures: a tap is a click (it opens or closes the panel), a long
 * press is nothing, so a press held before a drag doesn't turn into a long click.
 */
final class GestureHelper {

    GestureHelper(AssistView view) {
        view.setClickable(true);
        view.setLongClickable(false);
    }
}
