/*
 * An empty holder whose constructor accepts the view but neither stores it nor acts on it.
 */
package com.vivo.assist.widget;

/**
 * Made by AssistView's constructor, which keeps no reference to it: the button's drags are
 * handled in AssistView.onTouchEvent and its taps by the click listener AssistWindowManager sets,
 * so there is nothing to set up on the view here.
 */
final class GestureHelper {

    GestureHelper(AssistView view) {
    }
}
