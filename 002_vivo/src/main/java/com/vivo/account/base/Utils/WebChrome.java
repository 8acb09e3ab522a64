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
    private Handler handler;
    private Context context;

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
        // Progress is posted as what 55 with a boxed Integer, from 0 to 100. Receivers must match
        // both.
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

    @Override
    public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        Log.i("onJsAlert", "onShowCustomView");
        super.onShowCustomView(paramView, paramCustomViewCallback);
    }

    @Override
    public void onHideCustomView() {
        Log.i("onJsAlert", "onHideCustomView");
        super.onHideCustomView();
    }

    @Override
    public boolean onCreateWindow(WebView paramWebView, boolean paramBoolean1, boolean paramBoolean2, Message paramMessage) {
        Log.i("onJsAlert", "onCreateWindow");
        return super.onCreateWindow(paramWebView, paramBoolean1, paramBoolean2, paramMessage);
    }

    @Override
    public void onRequestFocus(WebView paramWebView) {
        Log.i("onJsAlert", "onRequestFocus");
        super.onRequestFocus(paramWebView);
    }

    @Override
    public void onCloseWindow(WebView paramWebView) {
        super.onCloseWindow(paramWebView);
    }

    @Override
    public boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
        Log.i("onJsAlert", "view"+paramWebView+"url"+paramString1);

        return super.onJsAlert(paramWebView, paramString1, paramString2, paramJsResult);
    }

    @Override
    public boolean onJsConfirm(WebView paramWebView, String paramString1, String paramString2, final JsResult paramJsResult) {
        // Without a context, false lets WebView handle confirm() itself.
        if (context == null) {
            return false;
        }
        // show() needs a context that can host a window, such as an Activity. Returning true means
        // this class owns the JsResult, so exactly one of the two buttons or a cancel must complete it.
        new AlertDialog.Builder(context)
                .setTitle("App Titler")
                .setMessage(paramString2)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, paramJsResult))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this, paramJsResult))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        paramJsResult.cancel();
                    }
                })
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView paramWebView, String paramString1, String paramString2, String paramString3, JsPromptResult paramJsPromptResult) {
        return super.onJsPrompt(paramWebView, paramString1, paramString2, paramString3, paramJsPromptResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult) {
        return super.onJsBeforeUnload(paramWebView, paramString1, paramString2, paramJsResult);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback) {
        super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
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
    public void onConsoleMessage(String paramString1, int paramInt, String paramString2) {
        super.onConsoleMessage(paramString1, paramInt, paramString2);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage) {
        return super.onConsoleMessage(paramConsoleMessage);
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
    public void getVisitedHistory(ValueCallback<String[]> paramValueCallback) {
        super.getVisitedHistory(paramValueCallback);
    }

    @Override
    public void onExceededDatabaseQuota(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, QuotaUpdater paramQuotaUpdater) {
        super.onExceededDatabaseQuota(paramString1, paramString2, paramLong1, paramLong2, paramLong3, paramQuotaUpdater);
    }

    @Override
    public void onReachedMaxAppCacheSize(long paramLong1, long paramLong2, QuotaUpdater paramQuotaUpdater) {
        super.onReachedMaxAppCacheSize(paramLong1, paramLong2, paramQuotaUpdater);
    }
}
