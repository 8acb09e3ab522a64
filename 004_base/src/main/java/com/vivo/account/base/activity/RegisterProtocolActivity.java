/*
 * Shows the registration terms, fetched from a server, and returns RESULT_OK to its caller when
 * the user agrees. onCreate starts a HandlerThread with a RegisterProtocolHandler and creates a
 * RegisterProtocolResultHandler, then posts message 1 to the worker handler; the retry button
 * posts the same message. loadProtocol hides the web view and the retry button, shows progress,
 * disables the agree button and sends a request with no parameters whose reply goes to
 * RegisterProtocolResponseCallback. Leaving by back or refuse finishes without a result.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;

import java.util.HashMap;

public class RegisterProtocolActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "RegisterProtocolActivity";
    /**
     * Started in onCreate and quit in onDestroy.
     */
    private HandlerThread backgroundThread = null;
    private RegisterProtocolHandler workerHandler = null;
    Handler uiHandler = null;

    ProgressBar progressBar = null;
    WebView protocolWebView = null;
    Button agreeButton = null;
    TextView retryButton = null;
    private Button backButton;
    private Context context;
    private Configuration configuration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        context = this;

        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_registe_protocol"));
        backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        backButton.setOnClickListener(new RegisterProtocolBackListener(this));
        progressBar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id", "load_progress"));
        protocolWebView = (WebView) findViewById(MResource.getIdByName(getApplication(), "id", "protocol_content"));
        protocolWebView.getSettings().setSupportZoom(false);
        protocolWebView.setWebChromeClient(new RegisterProtocolWebChromeClient(this, (byte) 0));
        agreeButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "agree_btn"));
        agreeButton.setOnClickListener(this);
        // Starts disabled; loadProtocol disables it again at the start of each load.
        agreeButton.setEnabled(false);
        retryButton = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "retry_btn"));
        retryButton.setClickable(true);
        retryButton.setOnClickListener(this);
        configuration = getResources().getConfiguration();

        // The worker handler must exist before message 1 is posted below.
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("com.vivo.account.base.HandlerThread");
            backgroundThread.start();
            workerHandler = new RegisterProtocolHandler(this, backgroundThread.getLooper());
        }

        if (uiHandler == null) {
            uiHandler = new RegisterProtocolResultHandler(this, (byte) 0);
        }

        // Message 1 queues the first load on the worker thread.
        workerHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (backgroundThread != null) {
            backgroundThread.quit();
        }
    }

    /**
     * setResult must come before finish. The caller then receives RESULT_OK, and RegisterActivity
     * ticks its agreement box on that result.
     */
    public void agreeBtnClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED.
     */
    public void refuseBtnClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The retry button shows progress right away and queues another message 1. Other views clicked
     * here do nothing.
     */
    public void onClick(View v) {
        if (v == agreeButton) {
            agreeBtnClick();
        } else if (v == retryButton) {
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            workerHandler.sendEmptyMessage(1);
        }
    };

    // hides the content and requests the protocol text from the server
    void loadProtocol() {
        retryButton.setVisibility(View.GONE);
        protocolWebView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        agreeButton.setEnabled(false);
        // The map is empty, so the request carries no parameters.
        HashMap map = new HashMap();
        new HttpConnect(this, null, null)
                .connect("https://accounts.example/pro/regpro", null, map, 1, 1, null,
                        new RegisterProtocolResponseCallback(this, (byte) 0));
    }
}
