/*
 * Handles clicks on the web view's back, forward, refresh and home buttons, matching each by its
 * portrait or landscape resource id looked up by name. When the intent's tab extra equals one
 * fixed escaped string, back and forward do nothing, and refresh and home call requestGameDetail.
 * In every other case they move through the WebView history, reload the current URL or load the
 * activity's class-level url.
 */
package com.vivo.account.base.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.vivo.account.base.Utils.MResource;

final class WebViewNavClickListener implements OnClickListener {

    private AccountAssistWebViewActivity activity;

    WebViewNavClickListener(AccountAssistWebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.i("AccountAssistWebViewActivity", "v.getId()" + v.getId());

        if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_backward_portrait_layout") || v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_backward_land_layout")) {

            if (activity.getIntent().getStringExtra("tab").equals("\u653b\u7565")) {
                // In that tab mode the back click is consumed without effect.
                return;
            }

            activity.webView.goBack();

        } else if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_forward_portrait_layout") || v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_forward_land_layout")) {
            if (activity.getIntent().getStringExtra("tab").equals("\u653b\u7565")) {

                return;
            }

            activity.webView.goForward();
        } else if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_refresh_portrait_layout") || v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_refresh_land_layout")) {

            if (activity.getIntent().getStringExtra("tab").equals("\u653b\u7565")) {
                activity.requestGameDetail();
                return;
            }

            // Refresh passes the page's current URL back to loadUrl.
            activity.webView.loadUrl(activity.webView.getUrl());

        } else if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_home_portrait_layout") || v.getId() == MResource.getIdByName(activity.getApplication(), "id", "webview_home_land_layout")) {

            if (activity.getIntent().getStringExtra("tab").equals("\u653b\u7565")) {
                activity.requestGameDetail();
                return;
            }

            // Home loads the url field shared by the class, whatever page is showing.
            activity.webView.loadUrl(AccountAssistWebViewActivity.url);


        }

    }
}
