/*
 * WebChromeClient that reports page load progress to a Handler as a message with what 55 and the
 * progress in obj, and shows JavaScript confirm() as an AlertDialog when built with a Context.
 * Without a Handler progress is not reported, and without a Context confirm is left to the
 * WebView's default handling. The other callbacks defer to WebChromeClient, a few after logging
 * under the tag onJsAlert.
 */
package com.vivo.account.base.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebStorage.QuotaUpdater;
import android.webkit.WebView;

public class WebChrome extends WebChromeClient {
    /**
     * May be null, in which case progress changes are dropped.
     */
    private Handler handler;
    /**
     * Set only by the two-argument constructor; it must be able to host a window, as the confirm
     * dialog is shown with it.
     */
    private Context context;

    /**
     * This form leaves every confirm() to the WebView's default handling, as context stays null.
     */
    public WebChrome(Handler handler) {
        this.handler = handler;
    }
    public WebChrome(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * 进度变化时通知handler
     *
     * @param view
     * @param newProgress 返回新进度
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // One message goes out per progress change; obj holds newProgress boxed as an Integer, in
        // WebView's 0 to 100 range.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 55;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }
    }
    /**接收到网页标题*/
    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
    }
    /**接收到网页图标*/
    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }
    /**接收到网页图标地址*/
    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
    }

    /**
     * The custom-view and window callbacks below only add a log line before the default behaviour.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Log.i("onJsAlert", "onShowCustomView");
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        Log.i("onJsAlert", "onHideCustomView");
        super.onHideCustomView();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Log.i("onJsAlert", "onCreateWindow");
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        Log.i("onJsAlert", "onRequestFocus");
        super.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are only logged; the base result leaves the alert to the WebView's default
        // handling.
        Log.i("onJsAlert", "view"+view+"url"+url);

        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Returning false hands the confirm back to the WebView's default handling.
        if (context == null) {
            return false;
        }
        // show() needs a context that can host a window, such as an Activity. Returning true means
        // this class owns the JsResult, so exactly one of the two buttons or a cancel must complete it.
        new AlertDialog.Builder(context)
                .setTitle("App Titler")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this, result))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling the dialog, for example with the back key, resolves the page's
                    // confirm() as false, the same as the negative button.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                })
                .create()
                .show();
        return true;
    }

    /**
     * Prompts, before-unload dialogs, geolocation prompts, console messages, history and storage
     * quota callbacks from here on keep WebChromeClient's default behaviour.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public boolean onJsTimeout() {
        return super.onJsTimeout();
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        super.getVisitedHistory(callback);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, QuotaUpdater quotaUpdater) {
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }
}
