/*
 * Stand-in for the Alipay SDK's PayTask: the billing service is absent here, so every payment
 * answers "cancelled by the user" (resultStatus 6001, no result), in the
 * "resultStatus={..};memo={..};result={..}" form that ResultChecker.alipayResponse parses.
 * A test may hand the next answer in with setPendingResult; it is used once.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Status the payment app reports when the user leaves the payment. */
    static final String STATUS_CANCELLED = "6001";

    private static String pendingResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string; blocks like the real call and returns the raw result string.
     * No payment app is present, so the answer is cancelled unless a test set one.
     */
    public String pay(String orderInfo) {
        String result = takePendingResult();
        if (result != null) {
            return result;
        }
        // Without a pending result, this stub answers 6001 to every call and shows no payment
        // screen, where Alipay's PayTask opens its payment page and returns the user's outcome.
        return "resultStatus={" + STATUS_CANCELLED + "};memo={cancelled: no payment app for "
                + (activity != null ? activity.getPackageName() : "unknown") + "};result={}";
    }

    /** For tests only: the raw result string the next pay() returns. */
    public static synchronized void setPendingResult(String result) {
        pendingResult = result;
    }

    private static synchronized String takePendingResult() {
        String result = pendingResult;
        pendingResult = null;
        return result;
    }
}
