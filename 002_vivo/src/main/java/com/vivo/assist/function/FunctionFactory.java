/*
 * Maps the integer function ids 0 to 10 to the Function objects that panels turn into buttons. Ids
 * 0 to 5 each get their own subclass, which sets its own icon, title and command. Ids 6 to 10 all
 * become a DefaultFunction built from the matching static title string. Each created Function
 * carries its id back, so panels can key and switch on it.
 */
package com.vivo.assist.function;

import android.content.Context;

public class FunctionFactory {
    public static final int STRATERY = 0;
    public static final int FORUM = 1;
    public static final int GIFT = 2;
    public static final int ACCOUNT = 3;
    public static final int HIDE = 4;
    public static final int ACTIVITY = 5;
    public static final int DEFAULT_WEBVIEW = 6;
    public static final int DEFAULT_WEBVIEWONE = 7;
    public static final int DEFAULT_WEBVIEWTWO = 8;
    public static final int DEFAULT_WEBVIEWTHREE = 9;
    public static final int DEFAULT_WEBVIEWFOUR = 10;

    /**
     * These mutable titles are read when createFunction runs, so a change affects only functions
     * created afterwards; each one belongs to the id constant with the same prefix.
     */
    public static String DEFAULT_WEBVIEW_TITLE = "";
    public static String DEFAULT_WEBVIEWONE_TITLE = "";
    public static String DEFAULT_WEBVIEWTWO_TITLE = "";
    public static String DEFAULT_WEBVIEWTHREE_TITLE = "";
    public static String DEFAULT_WEBVIEWFOUR_TITLE = "";

    /**
     * Returns a new object on every call; for example, id 7 gives a DefaultFunction with id 7 and
     * the current DEFAULT_WEBVIEWONE_TITLE.
     */
    public static Function createFunction(Context context, int id) {
        switch (id) {
            case STRATERY:
                return new StrategyFunction(context);
            case FORUM:
                return new ForumFunction(context);
            case GIFT:
                return new GiftFunction(context);
            case ACCOUNT:
                return new AccountFunction(context);
            case HIDE:
                return new HideFunction(context);
            case ACTIVITY:
                return new ActivityFunction(context);
            case DEFAULT_WEBVIEW:
                return new DefaultFunction(context, DEFAULT_WEBVIEW_TITLE,
                        FunctionFactory.DEFAULT_WEBVIEW);
            case DEFAULT_WEBVIEWONE:
                return new DefaultFunction(context, DEFAULT_WEBVIEWONE_TITLE,
                        FunctionFactory.DEFAULT_WEBVIEWONE);
            case DEFAULT_WEBVIEWTWO:
                return new DefaultFunction(context, DEFAULT_WEBVIEWTWO_TITLE,
                        FunctionFactory.DEFAULT_WEBVIEWTWO);
            case DEFAULT_WEBVIEWTHREE:
                return new DefaultFunction(context, DEFAULT_WEBVIEWTHREE_TITLE,
                        FunctionFactory.DEFAULT_WEBVIEWTHREE);
            case DEFAULT_WEBVIEWFOUR:
                return new DefaultFunction(context, DEFAULT_WEBVIEWFOUR_TITLE,
                        FunctionFactory.DEFAULT_WEBVIEWFOUR);
            // Ids outside 0 to 10, such as -1 or 11, fall through to a null return.
            default:
                break;
        }
        return null;
    }

}
