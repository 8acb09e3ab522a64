/*
 * Shows the detail of one strategy item, identified by the ID intent extra, in a WebView with
 * JavaScript and plugins turned on. onCreate asks HjDataClient for the detail with a
 * StrategyDetailCallback tied to this activity. The handler field is created together with the
 * activity. The WebView's timers and state follow the activity's resume, pause and destroy steps.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;

import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.vivo.account.base.Utils.MResource;

public class StrategyDetailActivity extends Activity {

    WebView webView = null;
    private String strategyId = "";
    String summary = "";
    Handler handler = new StrategyResultHandler(this);
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        strategyId = intent.getStringExtra("ID");
        // Finishes before any layout is set. webView then stays null, which is why the lifecycle
        // methods check it.
        if (TextUtils.isEmpty(strategyId)) {
            finish();
            return;
        }
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_webview_layout"));
        webView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id", "webview"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        Log.d("StrategyDetailActivity", "%%%%%%%requestStrategyDetail%%%%%%%");
        requestStrategyDetail();
    }


    private void requestStrategyDetail() {
        StrategyDetailCallback l = new StrategyDetailCallback(StrategyDetailActivity.this);
        // The request is tagged HjRequestFrom.hj_gamedetial and asks for the item with strategyId.
        HjDataClient.getInstance(this).requestInfoDetail(l, strategyId, HjRequestFrom.hj_gamedetial);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses timers for all WebViews in the process, and onResume undoes it
            // with resumeTimers. clearCache(true) also deletes disk cache files on every pause.
            webView.pauseTimers();
            webView.onPause();
            webView.clearCache(true);

        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
