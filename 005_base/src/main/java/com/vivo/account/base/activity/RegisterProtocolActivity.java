/*
 * Shows the registration agreement and reports the user's choice. onCreate starts a HandlerThread,
 * binds a ProtocolHandler to it and posts message 1, and retry posts the same message again.
 * loadProtocolContent hides the retry link and web view, shows the spinner, disables agree and
 * requests the text with HttpConnect, with ProtocolLoadResponder receiving the reply. Agree
 * returns RESULT_OK. Back and refuse finish without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;

public class RegisterProtocolActivity extends Activity implements OnClickListener {
    /**
     * Quit in onDestroy; workerHandler runs on its looper.
     */
    private HandlerThread workerThread = null;
    private ProtocolHandler workerHandler = null;
    /**
     * A ProtocolContentHandler created once in onCreate.
     */
    Handler handler = null;
    ProgressBar progressBar = null;
    WebView protocolWebView = null;
    Button agreeButton = null;
    TextView retryButton = null;
    private Button leftTitleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("RegisterProtocolActivity", "onCreate");
        
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_registe_protocol"));

        leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        leftTitleButton.setOnClickListener(new ProtocolCloseClickListener(this));
                
        progressBar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id",
                "load_progress"));
        protocolWebView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id",
                "protocol_content"));
        protocolWebView.getSettings().setSupportZoom(false);
        protocolWebView.setWebChromeClient(new ProtocolWebChromeClient(this, (byte) 0));
        agreeButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id",
                "agree_btn"));
        agreeButton.setOnClickListener(this);
        // Agree starts disabled, and loadProtocolContent disables it again on each load; nothing
        // in this class enables it.
        agreeButton.setEnabled(false);
        retryButton = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                "retry_btn"));
        retryButton.setClickable(true);
        retryButton.setOnClickListener(this);

        getResources().getConfiguration();

        // Both fields are null on a new instance, so on a fresh creation these guards always pass.
        if (workerThread == null) {
            workerThread = new HandlerThread("com.vivo.account.base.HandlerThread");
            workerThread.start();
            workerHandler = new ProtocolHandler(this, workerThread.getLooper());
        }
        if (handler == null) {
            handler = new ProtocolContentHandler(this, (byte) 0);
        }
        // Message 1 starts the first load as soon as the screen is built.
        workerHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onResume() {
        Log.d("RegisterProtocolActivity", "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("RegisterProtocolActivity", "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("RegisterProtocolActivity", "onDestroy");
        // Quitting the looper drops any message still queued, such as a pending retry.
        if (workerThread != null) workerThread.quit();
    }

    public void agreeBtnClick() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void refuseBtnClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClick(View v) {
        // Views are matched by reference against the two stored buttons, and any other view is
        // ignored.
        if (v == agreeButton) {
            agreeBtnClick();
        } else if (v == retryButton) {
            // Retry switches the screen back to the loading look before posting the same message 1
            // used by onCreate.
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            workerHandler.sendEmptyMessage(1);
        }
    }

    // Shows the loading state and requests the protocol content
    static void loadProtocolContent(RegisterProtocolActivity activity) {
        activity.retryButton.setVisibility(View.GONE);
        activity.protocolWebView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.agreeButton.setEnabled(false);
        // The request carries an empty parameter map.
        HashMap map = new HashMap<>();
        HttpConnect connect = new HttpConnect(activity, null, null);
        connect.connect("https://account-api.example/pro/regpro", null, map, 1, 1, null,
                new ProtocolLoadResponder(activity, (byte) 0));
    }
}
