/*
 * Hosts an in-app WebView page that the launch intent's tab extra chooses, and prepares it before
 * loading. initView binds the views for the current orientation and configures the WebView. It
 * then maps the tab to one of the static URLs and a title, and writes cookies built from device
 * and account data through setCookies or setGiftCookies. Finally it loads the page, requests a
 * strategy detail through requestGameDetail, or shows the bundled offline page. The static url,
 * mPkgName and mActivity keep the last opened page and instance across launches, and onKeyDown
 * compares the current page with url to decide whether Back walks WebView history.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoWebView;
import com.vivo.account.base.Utils.WebChrome;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;
import com.vivo.assist.AssistWindowManager;
import com.vivo.md5.Wave;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountAssistWebViewActivity extends Activity implements OnGestureListener {

    public final String TAG = "AccountAssistWebViewActivity";

    /**
     * Static, so it outlives this instance; initView reassigns it on each launch and this class
     * never clears it.
     */
    public static AccountAssistWebViewActivity mActivity;

    public Context mContext = this;

    VivoWebView webView;

    private RelativeLayout titleViewLayout;
    private LinearLayout titleRightBtnLayout;
    private TextView backwardView;
    private TextView forwardView;
    private TextView refreshView;
    private TextView homeView;

    RelativeLayout progressBarLayout;

    ProgressBar loadingProgressBar;

    /**
     * 标题文本
     */
    private TextView titleText;

    /**
     * Default title, kept when the tab extra is empty or matches no branch.
     */
    private String title = "个人中心";

    /**
     * 标题右方按钮
     */
    private Button titleRightBtn;

    /**
     * 账号管理器
     */
    BBKAccountManager accountManager;

    /**
     * 用于访问的网络地址
     */
    public static String url = Contants.server("http://203.0.113.10:1200/h5/mygift.html");
    public static String activeurl = Contants.server("http://h5.games.example/h5/activityList.html");

    /**
     * The five default URLs start empty; a numeric tab suffix of 6 to 10 picks one, and while it
     * is empty it fails isValidUrl, so the offline page is shown.
     */
    public static String defaulturl = "";
    public static String defaulturl1 = "";
    public static String defaulturl2 = "";
    public static String defaulturl3 = "";
    public static String defaulturl4 = "";

    public static String gifturl = Contants.server("http://h5.games.example/h5/mygift.html");
    public static String giftpackageurl = Contants.server("http://h5.games.example/h5/gift-certificate.html");
    public static String forumurl = Contants.server("http://forum.games.example/mvc/modulebbs?origin=555&packName=");
    /**
     * Created with this activity and handed to the WebChrome client in initView.
     */
    private Handler webChromeHandler = new ProgressHandler(this);

    String itemId = "";
    /** The strategy detail's HTML, set by StrategyDetailListener before it sends message 1. */
    String htmlContent;
    String tabValue = "";

    /**
     * One listener instance serves the back, forward, refresh and home views in both orientations.
     */
    private View.OnClickListener clickListener = new WebViewNavClickListener(this);

    private LinearLayout toolBarLayout;

    /**
     * Static and overwritten on every initView with this app's package name; setCookies and the
     * forum URL read it.
     */
    public static String mPkgName;
    AssistWindowManager windowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(MResource.getIdByName(getApplication(), "layout",
                "vivo_webview_layout"));
        // setCookies syncs through CookieSyncManager, which must exist first
        CookieSyncManager.createInstance(this);
        // initView must follow setContentView, because every view it binds comes from that layout.
        initView();
    }

    private void initView() {
        mPkgName = getPackageName();
        // A new account manager per launch supplies the open id, token and other values for the
        // cookies and the dynamic-info request.
        accountManager = new BBKAccountManager(this);
        mActivity = this;
        webView =
                (VivoWebView) findViewById(MResource.getIdByName(getApplication(), "id", "webview"));
        findViewById(MResource.getIdByName(getApplication(), "id", "vivo_webview_layout"));
        progressBarLayout =
                (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                        "progress_bar"));
        loadingProgressBar =
                (ProgressBar) findViewById(MResource.getIdByName(getApplication(), "id",
                        "loading_web_progress_bar"));
        webView.setWebChromeClient(new WebChrome(webChromeHandler, mContext));
        toolBarLayout =
                (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                        "tool_bar_layout"));
        // Views are bound only for portrait or landscape; the listener calls after these branches
        // assume one of them ran, since the fields are null otherwise.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolBarLayout.setVisibility(View.VISIBLE);
            titleViewLayout =
                    (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                            "title_view_layout"));
            titleText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                    "title"));
            backwardView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_backward_portrait_layout"));
            forwardView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_forward_portrait_layout"));
            refreshView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_refresh_portrait_layout"));
            homeView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_home_portrait_layout"));
            titleRightBtnLayout =
                    (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                            "titleRightBtn_layout"));
            titleRightBtn =
                    (Button) findViewById(MResource.getIdByName(getApplication(), "id",
                            "titleRightBtn"));

        }
        else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleViewLayout =
                    (RelativeLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                            "title_view_layout_land"));
            titleText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                    "title_land"));
            ((RelativeLayout) findViewById(
                    MResource.getIdByName(getApplication(), "id", "title_view_layout")))
                    .setVisibility(View.GONE);
            toolBarLayout.setVisibility(View.GONE);
            titleViewLayout.setVisibility(View.VISIBLE);
            backwardView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_backward_land_layout"));
            forwardView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_forward_land_layout"));
            refreshView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_refresh_land_layout"));
            homeView =
                    (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                            "webview_home_land_layout"));
            titleRightBtnLayout =
                    (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id",
                            "titleRightBtn_layout"));
            titleRightBtn =
                    (Button) findViewById(MResource.getIdByName(getApplication(), "id",
                            "titleRightBtn_land"));
        }
        backwardView.setOnClickListener(clickListener);
        forwardView.setOnClickListener(clickListener);
        refreshView.setOnClickListener(clickListener);
        homeView.setOnClickListener(clickListener);
        // The close button and its surrounding layout each get their own ClosePageClickListener
        // for this activity.
        titleRightBtn.setOnClickListener(new ClosePageClickListener(this));
        titleRightBtnLayout.setOnClickListener(new ClosePageClickListener(this));
        // DOM storage and JavaScript are enabled before the first load, and JsInterface is exposed
        // to page scripts under the name vivoaccount.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new JsInterface(), "vivoaccount");
        // LOAD_NO_CACHE plus clearCache(true) makes each load come from the network and also drops
        // the WebView's disk cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        Log.i(TAG, "getIntent()" + getIntent().getStringExtra("tab"));
        // Tab labels are matched exactly; cookies are written before loadUrl so that the first
        // request carries them, and the 攻略 tab writes none.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tab"))) {
            if (getIntent().getStringExtra("tab").equals("礼包")) {
                url = gifturl;
                title = "礼包";
                mPkgName = getPackageName();
                setCookies(this, url);
            }
            else if (getIntent().getStringExtra("tab").equals("活动")) {
                url = activeurl;
                title = "活动";
                mPkgName = getPackageName();
                setCookies(this, url);
            }
            else if (getIntent().getStringExtra("tab").equals("论坛")) {
                // mPkgName was just set to this app's package, so the forum URL ends with that
                // package name.
                url = forumurl + mPkgName;
                title = "论坛";
                setCookies(this, url);
            }
            else if (getIntent().getStringExtra("tab").equals("礼券")) {
                url = giftpackageurl;
                title = "礼券";
                setGiftCookies(this, url);
            }
            else if (getIntent().getStringExtra("tab").equals("攻略")) {
                url = giftpackageurl;
                title = "攻略";
            }
            else if (getIntent().getStringExtra("tab").contains("/")) {
                // "/" 之后的数字决定使用哪个默认地址
                switch (Integer.valueOf(getIntent().getStringExtra("tab").substring(
                        getIntent().getStringExtra("tab").lastIndexOf("/") + 1))) {
                    // Example: tab "News/7" gives suffix 7, so url becomes defaulturl1 and title
                    // becomes "News"; a suffix outside 6 to 10 leaves url at its previous static
                    // value, and a suffix that is not an integer makes Integer.valueOf throw.
                    case 6:
                        url = defaulturl;
                        break;
                    case 7:
                        url = defaulturl1;
                        break;
                    case 8:
                        url = defaulturl2;
                        break;
                    case 9:
                        url = defaulturl3;
                        break;
                    case 10:
                        url = defaulturl4;
                        break;

                }
                title =
                        getIntent().getStringExtra("tab").substring(
                                0,
                                getIntent().getStringExtra("tab").lastIndexOf("/"));
            }
        }
        VivoLog.e(TAG, "url: " + url);
        // The page loads only when getConnectionType returns nonzero and url passes isValidUrl;
        // otherwise the bundled offline.html asset is shown.
        if (NetworkUtilities.getConnectionType(this) != 0
                && isValidUrl(url)){
            // The 攻略 tab loads no URL: it needs an ID extra, finishes at once without one, and
            // otherwise requests the detail through requestGameDetail.
            if ("攻略".equals(getIntent().getStringExtra("tab"))) {
                itemId = getIntent().getStringExtra("ID");
                if (TextUtils.isEmpty(itemId)) {
                    finish();
                    return;
                }
                requestGameDetail();
            }
            else {
                // Other tabs, including an absent tab extra, load url as it stands, which can be a
                // value left from an earlier launch because url is static.
                webView.loadUrl(url);
            }

        }
        else{
            webView.loadUrl("file:///android_asset/offline.html");
        }
        // The title is set after the load decision, so it also shows over the offline page.
        titleText.setText(title);

        webView.setOnCustomScroolChangeListener(new ScrollChangeListener(this));
        webView.setWebViewClient(new OfflineWebViewClient(this));

    }

    /**
     * Asks HjDataClient for the detail of itemId; the result goes to the StrategyDetailListener
     * built with this activity.
     */
    final void requestGameDetail() {
        Log.d("AccountAssistWebViewActivity", "%%%%%%%requestStrategyDetail%%%%%%%");
        StrategyDetailListener callback = new StrategyDetailListener(this);
        HjDataClient.getInstance(this).requestInfoDetail(callback, itemId, HjRequestFrom.hj_gamedetial);
    }

    /**
     * Only checks for the substrings www or http anywhere in the text, for example "" fails and
     * "see www" passes; url must not be null.
     */
    static boolean isValidUrl(String url) {
        if (!url.contains("www") && !url.contains("http")) {
            return false;
        }
        return true;
    }

    Handler handler = new AccountAssistWebViewHandler(this);

    /**
     * Returns the installed versionCode of the context's own package, or 0 when the package
     * manager cannot find it.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Flag 0 asks for no extra package details; only versionCode is read.
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Clears every WebView cookie, not only those for url, then writes one name=value cookie per
     * parameter and a final s cookie computed over all the values.
     */
    public void setCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        String strImei = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            strImei = tm.getDeviceId();
            strImei = tm.getDeviceId();
        }

        // A missing device id, or the value "0", is replaced by the fixed 15-digit value, so the
        // imei cookie is never empty.
        if (TextUtils.isEmpty(strImei)) {
            strImei = "012345678987654";
        }
        else if (strImei.equals("0")) {
            strImei = "012345678987654";
        }
        String strModel = android.os.Build.MODEL;
        long elapsedtime = SystemClock.elapsedRealtime();
        getVersionCode(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status ", "1");
        params.put("pkgName", mPkgName);//包名
        params.put("imei", strImei);//IMEI
        try {
            // Only this method URL-encodes the model, so a model name with spaces is written with
            // plus signs; setGiftCookies writes it raw.
            params.put("model", URLEncoder.encode(strModel, "UTF-8"));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }//机型
        params.put("elapsedtime", String.valueOf(elapsedtime));//自系统启动的毫秒数
        params.put("app_version", String.valueOf("30"));//版本号code
        params.put("from", "1");//来源
        params.put("ec", accountManager.getEmmcId());//数据
        params.put("n", accountManager.getmainOpenId());
        params.put("r", accountManager.getMainToken());
        // The k cookie value comes from Wave.getM2 over this fixed-order list: "30", open id,
        // package name, token.
        ArrayList<String> vMd5 = new ArrayList<String>();
        vMd5.add("30");
        vMd5.add(accountManager.getmainOpenId());
        vMd5.add(mPkgName);
        vMd5.add(accountManager.getMainToken());
        params.put("k", Wave.getM2(vMd5));
        ArrayList<String> list = new ArrayList<String>();
        // HashMap iteration order is unspecified, so the values reach list, and therefore the s
        // cookie input, in that order rather than insertion order; adding or renaming a key can
        // reorder them.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();//取出键
            String value = entry.getValue();//取出值
            list.add(value);
            cookieManager.setCookie(url, key + "=" + value);
            // Syncing after each cookie pushes it to storage at once; the sync after s covers the
            // last one.
            CookieSyncManager.getInstance().sync();
        }
        //整体做一次集合
        cookieManager.setCookie(url, "s=" + Wave.getM2(list));
        CookieSyncManager.getInstance().sync();
        // A cookie that is missing after syncing is only logged; initView still goes on to load
        // the page.
        if(cookieManager.getCookie(url)==null){
            Log.w(TAG, "mWebView cookies not stored, url" + url);
        }
        Log.i(TAG, "mWebView cookies set, url" + url);

    }

    /**
     * Same flow as setCookies for the 礼券 page with a different set: no pkgName, ec or k, but p,
     * av, cs, q and, when a uuid exists, has are added.
     */
    public void setGiftCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        String strImei = null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            strImei = tm.getDeviceId();
            strImei = tm.getDeviceId();
        }
        if (TextUtils.isEmpty(strImei)) {
            strImei = "012345678987654";
        }
        else if (strImei.equals("0")) {
            strImei = "012345678987654";
        }

        String strModel = android.os.Build.MODEL;
        long elapsedtime = SystemClock.elapsedRealtime();
        getVersionCode(context);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status ", "1");

        params.put("imei", strImei);//IMEI

        params.put("p", accountManager.getAccountNum());
        params.put("av", String.valueOf(Build.VERSION.SDK_INT));

        params.put("cs", "0");

        params.put("model", strModel);
        params.put("elapsedtime", String.valueOf(elapsedtime));//自系统启动的毫秒数
        params.put("app_version", String.valueOf("30"));//版本号code
        // A null value becomes the text null in the cookie, for example q=null when getUuid
        // returns null.
        params.put("n", accountManager.getmainOpenId());//数据
        params.put("q", accountManager.getUuid());
        String uuid = accountManager.getUuid();
        // has is added only for a non-empty uuid; otherwise the cookie is absent rather than set
        // to 0.
        if (uuid != null) {
            if (uuid != "") {
                if (!TextUtils.isEmpty(uuid)) {
                    params.put("has ", "1");
                }
            }
        }

        params.put("r", accountManager.getMainToken());
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();//取出键
            String value = entry.getValue();//取出值
            list.add(value);
            cookieManager.setCookie(url, key + "=" + value);
            CookieSyncManager.getInstance().sync();
        }
        //整体做一次集合
        cookieManager.setCookie(url, "s=" + Wave.getM2(list));
        Log.i(TAG, "mWebView cookies set, url" + url);
        CookieSyncManager.getInstance().sync();

    }

    /**
     * 请求游戏动态信息（礼包、活动数量）
     */
    Map<String, String> requestGameDynamicInfo() {
        // Builds the query for gift and activity counts, sends it to
        // ACCOUNT_CLIENTREQUEST_GAMEDYNAMIC_URL with the reply going to GiftResponseListener, and
        // returns the same map it sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("av", String.valueOf(Build.VERSION.SDK_INT));
        params.put("content", mContext.getPackageName());
        String strImei = null;
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // Unlike the cookie methods, the device id is sent as it is, including null or "0".
            strImei = tm.getDeviceId();
        }
        params.put("model", Build.MODEL);
        params.put("imei", strImei);
        params.put("openid", accountManager.getmainOpenId());
        params.put("token", accountManager.getMainToken());
        params.put("type", "g;a");
        HttpConnect connect = new HttpConnect(mContext, null, null);
        connect.setappendGreneralInfomation(false);
        connect.setappendSDKGreneralInfomation(true);
        connect.connect(Contants.ACCOUNT_CLIENTREQUEST_GAMEDYNAMIC_URL, null, params, 0, 0, null,
                new GiftResponseListener(this, (byte) 0));
        return params;
    }

    /**
     * Every gesture callback returns false, leaving the event unconsumed; onScroll only logs.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i(TAG, "onScroll" + e1.getY());

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history only when the current page is not the starting url and
        // history exists; otherwise Activity's default Back handling runs, for example when Back
        // is pressed on the start page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            webView.getUrl();
            Log.i(TAG, "mWebView.getUrl()" + webView.getUrl() + "mWebView.canGoBack()"
                    + webView.canGoBack());
            if (webView != null && !TextUtils.isEmpty(webView.getUrl())
                    && !webView.getUrl().equals(url)) {
                if (webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
