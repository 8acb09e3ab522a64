/*
 * Sends HTTP requests and reports each outcome to a HttpResponedSDK callback as a numeric code
 * plus the response text, or null when there is none. An instance builds one HttpClient in its
 * constructor and reuses it. connect stores the request in fields and, except for HEAD, adds
 * device and uptime parameters to the caller's map. It then sends types 0, 1 and 4 through the
 * HttpClient path and types 2 and 3 through HttpURLConnection. Retries on both paths count down
 * the shared tryNum field, so recursive and looping retries draw on one budget. disconnect closes
 * the client for good; static helpers read streams to text, classify the active network and
 * gzip-compress bytes.
 */
package com.vivo.account.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vivo.account.base.Contants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

/**
 * Each connect overwrites the stored request fields, and the retry paths read and decrement tryNum
 * on the instance, so calls that overlap on one instance share that state.
 */
public class HttpConnectSDK {

    /**
     * 调试开关
     */
    private boolean logEnabled = false;

    /**
     * Used to look up the telephony and connectivity services and to read the system settings.
     */
    private Context context = null;
    private Object requestTag = null; // 请求TAG
    /**
     * Receives every outcome: 300 with the body text on success, or one of the 2xx failure codes
     * with null.
     */
    private HttpResponedSDK callback = null; // 请求结果回调
    /**
     * Holds the address after Contants.server has mapped it; doHttpUrlConnection reads this field
     * rather than its own address parameter.
     */
    private String urlAddress = null; // 请求Url地址
    /**
     * This is the caller's own map, not a copy, so the keys that connect adds stay visible to the
     * caller afterwards.
     */
    private HashMap params = null; // 请求参数
    /**
     * Created once in the constructor and set to null by disconnect; no other method assigns a new
     * client.
     */
    private HttpClient httpClient = null; // HttpClient实例对象
    /**
     * Stays -1 until the first connect; connectAgain replays whatever value is stored here.
     */
    private int connectType = -1; // 请求类型
    /**
     * Retries left for the current request. Each retry decrements it, so with a value of 2 a
     * request is attempted at most three times.
     */
    private int tryNum = 0; // 尝试次数
    /**
     * When non-empty, the HttpURLConnection path sends the request to this host and passes the
     * real host in X-Online-Host.
     */
    private String proxyIp = null;
    private String userAgent = null;
    /**
     * The connection most recently opened by doHttpUrlConnection; connect disconnects it once it
     * has read the body.
     */
    private HttpURLConnection urlConnection;
    /**
     * Body stream of the last 200 response on the HttpURLConnection path, returned to connect,
     * which closes it while reading.
     */
    private InputStream inputStream;

    private int reserved = 0;

    /**
     * Set by disconnect; doHttpClient checks it before executing and answers 207 instead of
     * sending.
     */
    private boolean disconnected = false;

    /**
     * Used as the user agent whenever the constructor receives null.
     */
    public static final String DEFAULT_USER_AGENT = "SampleAccount";

    /**
     * HttpClient的GET请求方式
     */
    public static final int CONNECT_TYPE_HTTPCLIENT_GET = 0;

    /**
     * HttpClient的POST请求方式
     */
    public static final int CONNECT_TYPE_HTTPCLIENT_POST = 1;

    /**
     * HttpClient的HEAD请求方式
     */
    public static final int CONNECT_TYPE_HTTPCLIENT_HEAD = 4;

    /**
     * 默认返回结果接收方式,返回结果为String串
     */
    public static final int RETURN_TYPE_DEFAULT_IS_STRING = 0;

    /**
     * 返回结果接收方式,返回结果为InputStream流
     */
    public static final int RETURN_TYPE_IS_RESPONSE = 1;

    // 无网络连接
    public static final int CONNECTION_TYPE_NULL = 0;

    // 移动网络连接
    public static final int CONNECTION_TYPE_MOBILE = 1;

    // Wifi网络连接
    public static final int CONNECTION_TYPE_WIFI = 2;

    /**
     * Keys that connect writes into every non-HEAD request map. imei and elapsedtime are
     * overwritten on each call; model is added only when absent.
     */
    public static final String MIEI_CODE_TAG = "imei";
    public static final String MODEL_NUMBER_TAG = "model";
    public static final String ELAPSED_TIME_TAG = "elapsedtime";
    public static final String REQUEST_SOURCE_TAG = "cs";
    public static final String APP_VERSION_CODE ="appVersion";
    public static final String APP_VERSION_NAME ="appVersionName";
    public static final String PARAM_KEY_PIXEL = "pixel";
    public static final String TAG_FILE = "file";
    /**
     * 通用信息参数:sim卡1的开机时间
     */
    public static final String PARAM_SIM_TIME1 = "st1";
    /**
     * 通用信息参数:sim卡2的开机时间
     */
    public static final String PARAM_SIM_TIME2 = "st2";
    /**
     * 通用信息参数:sim卡1的运营商名称
     */
    public static final String PARAM_SIM_NAME1 = "sn1";
    /**
     * 通用信息参数:sim卡2的运营商名称
     */
    public static final String PARAM_SIM_NAME2 = "sn2";
    /**
     * 通用信息参数:sim卡个数
     */
    public static final String PARAM_SIM_COUNT = "sf";

    /**
     * 通用信息参数:网络类型
     */
    public static final String PARAM_NETWORK_TYPE = "nt";

    /**
     * 通用信息参数:sim卡1网络模式,优先wifi||移动移动网络||没网络
     */
    public static final String PARAM_SIM_MODE1 = "sm1";

    /**
     * 通用信息参数:sim卡2网络模式,优先wifi||移动移动网络||没网络
     */
    public static final String PARAM_SIM_MODE2 = "sm2";

    /**
     * 通用信息参数:sim卡1支持的网络模式,2G及3G
     */
    public static final String PARAM_SIM_NETCLASS_1 = "srm1";

    /**
     * 通用信息参数:sim卡2支持的网络模式,2G及3G
     */
    public static final String PARAM_SIM_NETCLASS_2 = "srm2";

    /**
     * 通用信息参数:当前选定网络模式为:2G或3G
     */
    public static final String PARAM_NET_STATE_CLASS_1 = "net_state_class_1";

    /**
     * 通用信息参数:当前选定网络模式为:2G或3G
     */
    public static final String PARAM_NET_STATE_CLASS_2 = "net_state_class_2";

    /**
     * 通用信息参数:当前选定sim卡的状态
     */
    public static final String PARAM_SIM_TYPE_1 = "sim_type_1";
    /**
     * 通用信息参数:当前选定sim卡的状态
     */
    public static final String PARAM_SIM_TYPE_2 = "sim_type_2";


    /**
     * A null userAgent falls back to DEFAULT_USER_AGENT. proxyIp may be null, in which case the
     * HttpURLConnection path connects directly.
     */
    public HttpConnectSDK(Context context, String userAgent, String proxyIp) {
        this.context = context;
        if (userAgent == null) {
            this.userAgent = DEFAULT_USER_AGENT;
        } else {
            this.userAgent = userAgent;
        }
        this.proxyIp = proxyIp;
        disconnected = false;

        httpClient = AndroidHttpClient.newInstance(this.userAgent, this.context);

        // 设置尝试次数及请求超时、数据接收时间
        final boolean retry = true;
        // DefaultHttpRequestRetryHandler(3, true) allows up to three transport-level retries, even
        // for requests already sent. This is separate from the tryNum retries that doHttpClient
        // performs on top of it.
        DefaultHttpRequestRetryHandler handler = new DefaultHttpRequestRetryHandler(3, retry);
        httpClient.getParams().setParameter("http.method.retry-handler", handler);
        // Both values are in milliseconds: 15 s to establish a connection and 20 s of allowed
        // silence between reads.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000); // 请求超时
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000); // 读取超时
    }

    /**
     * Replays the stored request with tryNum 0, so no tryNum retries. The map still holds the keys
     * added last time; imei and elapsedtime get fresh values, and the keys added only when absent
     * are kept. Before any connect, the stored fields are still null and -1.
     */
    public void connectAgain() {
        connect(urlAddress, params, connectType, 0, requestTag, callback);
    }

    /**
     * Runs synchronously: the HttpClient path calls the callback inside doHttpClient, and the type
     * 2/3 path calls it before this method returns.
     */
    public void connect(String urlAddress, HashMap params, int connectType, int tryNum,
            Object requestTag, HttpResponedSDK callback) {

        this.callback = callback;
        this.requestTag = requestTag;
        // Only the stored field is mapped. The check for the two query addresses further down
        // still tests the urlAddress parameter as the caller passed it.
        this.urlAddress = Contants.server(urlAddress);
        this.params = params;
        this.tryNum = tryNum;
        this.connectType = connectType;
        // HEAD requests get no added parameters; doHttpClient builds them from the base address
        // alone anyway.
        if (connectType !=CONNECT_TYPE_HTTPCLIENT_HEAD) {


            if (null != this.params) {
                final TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final String imeiCode = telephonyManager.getDeviceId();
                final String model = Build.MODEL;
                final long elapsedTime = SystemClock.elapsedRealtime();

                // A missing id, or the value "0", is replaced by a fixed value, so the imei key is
                // present in every non-HEAD request with a map.
                if (imeiCode == null || imeiCode.equals("0")) {
                    this.params.put(MIEI_CODE_TAG, "012345678987654");
                } else {
                    this.params.put(MIEI_CODE_TAG, imeiCode);
                }

                // A model the caller has already supplied is kept; only a missing one is filled
                // from Build.MODEL.
                if (!this.params.containsKey(MODEL_NUMBER_TAG)) {
                    this.params.put(MODEL_NUMBER_TAG, model);
                }

                // Milliseconds since boot, as a decimal string.
                this.params.put(ELAPSED_TIME_TAG, String.valueOf(elapsedTime));


                if (logEnabled) {
                    Log.d("HttpConnect", "general information, mimi code is " + imeiCode);
                    Log.d("HttpConnect", "general information, model number is " + model);
                    Log.d("HttpConnect", "general information, elapsed Time number is"
                            + String.valueOf(elapsedTime));
                }


                // A caller-supplied cs value is left untouched.
                if (!this.params.containsKey(REQUEST_SOURCE_TAG)) {
                    // 添加前缀标识是哪个源发出的:0为未知
                    this.params.put(REQUEST_SOURCE_TAG, "0");
                }
                // Only requests to these two query addresses carry the SIM and network fields. The
                // match is a substring test on the address as the caller passed it.
                if (
                        urlAddress.contains("http://comm.inner.sample.example/upapk/apk/query")||
                            urlAddress.contains("http://sysupgrade.sample.example/checkapp/query")
                   ) {
                    // getLong throws SettingNotFoundException when the setting is absent, which
                    // the catch turns into 0.
                    long st1;
                    try {
                        st1 = android.provider.Settings.System.getLong(this.context.getContentResolver(), PARAM_SIM_TIME1);
                        if (st1 != 0) {
                            // The stored value is treated as an earlier elapsedRealtime reading
                            // and turned into the time elapsed since then. For example, a stored
                            // 5000 read at 65000 gives 60000, while a stored 0 stays 0.
                            st1 = SystemClock.elapsedRealtime() - st1;
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        st1 = 0;
                    }

                    String sn1;
                    try {
                        // getString returns null for an absent setting, and that null is later put
                        // into the map as it is.
                        sn1 = android.provider.Settings.System.getString(this.context.getContentResolver(), PARAM_SIM_NAME1);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        sn1 = null;
                    }

                    long st2;
                    try {
                        st2 = android.provider.Settings.System.getLong(this.context.getContentResolver(), PARAM_SIM_TIME2);
                        if (st2 != 0) {
                            st2 = SystemClock.elapsedRealtime() - st2;
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        st2 = 0;
                    }

                    String sn2;
                    try {
                        sn2 = android.provider.Settings.System.getString(this.context.getContentResolver(), PARAM_SIM_NAME2);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        sn2 = null;
                    }

                    // An absent or non-integer setting lands in the catch and leaves the count at
                    // 0.
                    int sf = 0;
                    try {
                        sf = android.provider.Settings.System.getInt(this.context.getContentResolver(), PARAM_SIM_COUNT);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        sf = 0;
                    }

                    // sm1 holds the net_state_class_1 setting, which is later sent under the srm1
                    // key; sm2 is handled the same way.
                    int sm1 = 0;
                    try {
                        sm1 = android.provider.Settings.System.getInt(this.context.getContentResolver(), PARAM_NET_STATE_CLASS_1);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        sm1 = 0;
                    }

                    int sm2 = 0;
                    try {
                        sm2 = android.provider.Settings.System.getInt(this.context.getContentResolver(), PARAM_NET_STATE_CLASS_2);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        sm2 = 0;
                    }
                    // srm1 holds the sim_type_1 text, which is later sent under the sm1 key.
                    String srm1;
                    try {
                        srm1 = android.provider.Settings.System.getString(this.context.getContentResolver(), PARAM_SIM_TYPE_1);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        srm1 = "UNKNOWN";
                    }

                    String srm2;
                    try {
                        srm2 = android.provider.Settings.System.getString(this.context.getContentResolver(), PARAM_SIM_TYPE_2);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        srm2 = "UNKNOWN";
                    }

                    this.params.put(PARAM_SIM_TIME1, String.valueOf(st1));
                    // sn1 and sn2 can be null. HashMap stores null values, and on a GET the query
                    // builder turns them into the text "null".
                    this.params.put(PARAM_SIM_NAME1, sn1);
                    this.params.put(PARAM_SIM_TIME2, String.valueOf(st2));
                    this.params.put(PARAM_SIM_NAME2, sn2);
                    this.params.put(PARAM_SIM_COUNT, String.valueOf(sf));

                    // networkReq stays null unless the active network is connected Wi-Fi or
                    // mobile.
                    String networkReq = null;
                    final ConnectivityManager conn = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    final NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                    if (networkInfo != null && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                        final int netType = networkInfo.getType();
                        if (netType == ConnectivityManager.TYPE_WIFI) {
                            networkReq = networkInfo.getTypeName();
                        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                            // On mobile the value becomes extra info, an underscore and the
                            // subtype name. For example, extra info "apn" and subtype "LTE" give
                            // "apn_LTE", and null extra info gives "null_LTE".
                            networkReq = networkInfo.getExtraInfo();
                            networkReq = networkReq + "_" +   networkInfo.getSubtypeName();
                        }
                    }
                    this.params.put(PARAM_NETWORK_TYPE, networkReq);

                    // String.valueOf(Object) turns a null setting into the text "null"; the catch
                    // fallback is "UNKNOWN".
                    this.params.put(PARAM_SIM_MODE1, String.valueOf(srm1));
                    this.params.put(PARAM_SIM_MODE2, String.valueOf(srm2));
                    this.params.put(PARAM_SIM_NETCLASS_1, String.valueOf(sm1));
                    this.params.put(PARAM_SIM_NETCLASS_2, String.valueOf(sm2));

                }
            }

        }
        if (true == logEnabled && this.params != null) {
            Log.d("HttpConnect", "connect, generalInformation cs is "
                    + this.params.get(REQUEST_SOURCE_TAG));
            Log.d("HttpConnect", "connect, generalInformation miei is "
                    + this.params.get(MIEI_CODE_TAG));
            Log.d("HttpConnect", "connect, generalInformation elapsedtime is "
                    + this.params.get(ELAPSED_TIME_TAG));
            Log.d("HttpConnect", "connect, generalInformation model number  is "
                    + this.params.get(MODEL_NUMBER_TAG));

        }

        if (logEnabled) {
            Log.d("HttpConnect", "connect, mUrlAddress = " + this.urlAddress);
            Log.d("HttpConnect", "connect, mTryNum = " + this.tryNum);
            Log.d("HttpConnect", "connect, proxy ip = " + proxyIp);
            Log.d("HttpConnect", "connect, connect type  = " + this.connectType);
        }

        // 选择请求类型
        switch (connectType) {
        case CONNECT_TYPE_HTTPCLIENT_GET:
        case CONNECT_TYPE_HTTPCLIENT_POST:
        case CONNECT_TYPE_HTTPCLIENT_HEAD:
            doHttpClient(this.urlAddress, params, connectType);
            break;
        case 2:
        case 3:
            // convertStreamToString reads the stream to its end and closes it before urlConnection
            // is disconnected.
            InputStream stream = doHttpUrlConnection(this.urlAddress, params, connectType);
            if (callback != null) {
                callback.respond(this, requestTag, stream != null ? 300 : 202,
                        stream != null ? convertStreamToString(stream) : null);
            }
            // The failure returns inside doHttpUrlConnection disconnect on their own, so the
            // connection is closed here only after a stream was returned.
            if (stream != null && urlConnection != null) {
                urlConnection.disconnect();
            }
            break;
        default:
            // Unknown types are only logged; the callback is not invoked.
            Log.e("HttpConnect", "connect, unsupport connect type: " + connectType);
            break;
        }

    }

    /**
     * 断开服务连接地址
     */
    public void disconnect() {
        // AndroidHttpClient is not a DefaultHttpClient, so a client from the constructor takes the
        // close branch. Afterwards requests on the HttpClient path answer 207 until a new instance
        // is created.
        if (null != httpClient) {
            if (httpClient instanceof DefaultHttpClient) {
                httpClient.getConnectionManager().shutdown();
            } else if (httpClient instanceof AndroidHttpClient) {
                final AndroidHttpClient client = (AndroidHttpClient) httpClient;
                client.close();
            }
        }
        disconnected = true;
        httpClient = null;
    }

    /**
     * HttpClient方式请求服务地址
     *
     * @param urlAddress 服务地址
     * @param params 请求参数
     * @param requestType 请求类型
     */
    private void doHttpClient(String urlAddress,
                              HashMap params, int requestType) {
        // baseUrl keeps the address without a query. Retries and HEAD start from it, so each retry
        // rebuilds the query instead of appending a second one.
        String baseUrl = urlAddress;
        HttpRequestBase httpRequest = null;
        if (requestType == CONNECT_TYPE_HTTPCLIENT_GET) {
            String paramString = "";
            try {
                // Keys and values must be Strings, because the casts below throw
                // ClassCastException on anything else. A null map yields an empty query, and
                // HashMap iteration order decides the parameter order.
                Iterator iter = params != null ? params.entrySet().iterator()
                        : new HashMap().entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String paramName = (String) entry.getKey(); // 参数名称
                    String paramVaule = (String) entry.getValue(); // 参数值

                    // Only the key "city" is encoded as GBK; every other name and value is encoded
                    // as UTF-8. A null name or value is concatenated as the text "null".
                    if ((paramName != null)
                            && (paramName.equals("city"))) {
                        paramName = URLEncoder.encode(paramName, "gbk");
                        if ((paramVaule != null)) {
                            paramVaule = URLEncoder.encode(paramVaule, "gbk");
                        }
                    }

                    else {
                        if ((paramName != null)) {
                            paramName = URLEncoder.encode(paramName, "UTF-8");
                            if ((paramVaule != null)) {
                                paramVaule = URLEncoder.encode(paramVaule,
                                        "UTF-8");
                            }

                        }
                    }

                    // 请求参数
                    paramString = paramString + "&" + paramName + "="
                            + paramVaule;

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.respond(this, requestTag,
                            201, null);
                }
                return;
            }

            if (!paramString.equals("")) {
                // Every entry was prefixed with "&", so replacing only the first one gives a
                // query. For example, a=1 and b="x y" build "&a=1&b=x+y", which is appended as
                // "?a=1&b=x+y".
                String paramBaseUrl = paramString.replaceFirst("&", "?");
                urlAddress += paramBaseUrl;
            }

            if (logEnabled) {
                Log.d("HttpConnect", "doHttpClient, doGet the url after encode is "
                        + urlAddress);
            }
            // 向请求对象中设置请求参数
            try {
                // HttpGet rejects an address that is not a valid URI with
                // IllegalArgumentException, which is reported as 201 without a retry.
                httpRequest = new HttpGet(urlAddress);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.respond(this, requestTag,
                            201, null);
                }
                return;
            }

        } else if (requestType == CONNECT_TYPE_HTTPCLIENT_POST) {
            // list stays null when there are no params; the POST is then sent without an entity.
            List list = null;
            if (params != null) {
                list = new ArrayList();
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String paramName = (String) entry.getKey(); // 参数名称
                    String paramVaule = (String) entry.getValue(); // 参数值
                    list.add(new BasicNameValuePair(paramName, paramVaule));
                }
            }

            try {
                httpRequest = new HttpPost(urlAddress);
                if (logEnabled) {
                    Log.i("httpRequest",
                            "doHttpClient, doPost the url = " + urlAddress
                                    + ", params = " + params);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.respond(this, requestTag,
                            201, null);
                }
                return;
            }
            try {
                // The body is chosen in this order. With sdkeventdata, only that value is sent, as
                // gzip of its UTF-8 bytes, and the other params are left out. With elog, a
                // multipart body is sent. Otherwise the params are form-encoded.
                if (params != null && params.containsKey("sdkeventdata")) {

                    String data = (String) params.get("sdkeventdata");
                    byte[] dataCompress = compress(data.getBytes("UTF-8"));
                    ByteArrayInputStream bis = new ByteArrayInputStream(dataCompress);
                    InputStreamEntity reqEntity = new InputStreamEntity(bis,
                            dataCompress.length);
                    ((HttpPost) httpRequest).setEntity(reqEntity);

                } else if (params != null && params.containsKey("elog")) {
                    final MultipartEntity reqEntity = new MultipartEntity();
                    for (NameValuePair nameValuePair: (List<NameValuePair>)list){
                        if (nameValuePair.getName().equals("elog")){
                            // The elog value is taken as a file path and attached as a file part;
                            // every other pair becomes a UTF-8 text part.
                            FileBody fileBody = new FileBody(new File(nameValuePair.getValue()));
                            reqEntity.addPart(nameValuePair.getName(),fileBody);
                        } else{
                            reqEntity.addPart(nameValuePair.getName(),
                                    new StringBody(nameValuePair.getValue(), Charset.forName("UTF-8")));
                        }
                    }
                    ((HttpPost) httpRequest).setEntity(reqEntity);
                } else if (list != null) {
                    UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(list, "UTF-8");
                    ((HttpPost) httpRequest).setEntity(reqEntity);
                }
            } catch (Exception e) {
                // Any failure while building the entity, such as from the unchecked rethrow in
                // compress, ends the request with 201 and no retry.
                e.printStackTrace();
                if (callback != null) {
                    callback.respond(this, requestTag, 201, null);
                }
                return;
            }
        } else if (requestType == CONNECT_TYPE_HTTPCLIENT_HEAD) {
            try {
                // HEAD uses the bare base address and sends no parameters.
                httpRequest = new HttpHead(baseUrl);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.respond(this, requestTag,
                            201, null);
                }
                return;
            }
        } else {
            // connect only calls this method with types 0, 1 or 4, so this branch is reached only
            // by other callers.
            Log.e("HttpConnect",
                    "doHttpClient, unspport connect type: " + requestType);
            return;
        }

        // The client is checked only after the request object is built, so a disconnected instance
        // still builds the request and then answers 207.
        HttpClient httpClient = this.httpClient;
        if (disconnected || httpClient == null) {
            if (callback != null) {
                callback.respond(this, requestTag,
                        207, null);
            }
            return;
        }

        // 读取网络类型
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is not attempted at all and the callback gets 202.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo == null) {
            if (callback != null) {
                callback.respond(this, requestTag, 202, null);
                Log.i("HttpConnect", "connect failed");
            }
            return;

        }

        int netType = netInfo.getType(); // 网络类型
        // On mobile, the system default proxy is written into the shared client's params. Nothing
        // removes it, so later requests on the same instance keep using it, including over Wi-Fi.
        if (netType == ConnectivityManager.TYPE_MOBILE) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null && port != -1) {
                if (logEnabled) {
                    Log.d("HttpConnect", "doHttpClient, Proxy host: is " + host + " port is: "
                            + port);
                }
                HttpHost proxy = new HttpHost(host, port, "http");
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                HttpClientParams.setRedirecting(httpClient.getParams(), true);
            }
        }
        // Redirects are enabled for every request, whether or not a proxy was set.
        HttpClientParams.setRedirecting(httpClient.getParams(), true);

        InputStream is = null;
        String result = null;
        HttpResponse response = null;
        final long start = System.currentTimeMillis();
        if (logEnabled) {
            Log.i("HttpConnect", "doHttpClient, start execute httpRequest, the base url = "
                    + baseUrl);
        }

        httpRequest.addHeader("Cache-Control", "no-cache");
        try {
            // This call performs the whole exchange and blocks up to the configured timeouts,
            // after the client's own retry handler has had its attempts.
            response = httpClient.execute(httpRequest);
            Log.d("HttpConnect", "doHttpClient, http response status = "
                    + response.getStatusLine().getStatusCode());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            httpRequest.abort();
            Log.e("HttpConnect", "doHttpClientConnect, can't connect because ClientProtocolException");
            if (callback != null) {
                callback.respond(this, requestTag,
                        201, null);
            }
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            httpRequest.abort();
            Log.e("HttpConnect", "doHttpClientConnect, can't connect because IllegalArgumentException");
            if (callback != null) {
                callback.respond(this, requestTag,
                        202, null);
            }
            return;
        } catch (IOException e) {
            Log.e("HttpConnect", "doHttpClientConnect, get a IOException when connect to server");
            e.printStackTrace();
            httpRequest.abort();
            // Each retry recurses with the base address and the same params. For example, with
            // tryNum 1, a first IOException drops it to 0 and retries once; a second failure
            // reports 202.
            if (tryNum > 0) {
                tryNum--;
                doHttpClient(baseUrl, params, requestType);
                return;
            } else {
                Log.e("HttpConnect",
                        "doHttpClientConnect, can't connect because IOException");
                if (callback != null) {
                    callback.respond(this, requestTag,
                            202, null);
                }
                return;
            }
        } catch (IllegalStateException e) {
            Log.e("HttpConnect",
                    "doHttpClientConnect, get a IllegalStateException when connect to server");
            e.printStackTrace();
            httpRequest.abort();
            if (tryNum > 0) {
                tryNum--;

                doHttpClient(baseUrl, params, requestType);
                return;
            } else {
                Log.e("HttpConnect",
                        "doHttpClientConnect, can't connect because IllegalStateException");
                if (callback != null) {
                    callback.respond(this, requestTag,
                            202, null);
                }
                return;
            }
        } catch (NullPointerException e) {
            Log.e("HttpConnect",
                    "doHttpClientConnect, get a NullPointerException when connect to server");
            e.printStackTrace();
            httpRequest.abort();
            if (tryNum > 0) {
                tryNum--;
                doHttpClient(baseUrl, params, requestType);
                return;
            } else {
                Log.e("HttpConnect",
                        "doHttpClientConnect, can't connect because NullPointerException");
                if (callback != null) {
                    callback.respond(this, requestTag,
                            202, null);
                }
                return;
            }
        }

        // A missing status line is retried like a transport error; once the retries are used up it
        // reports 204.
        StatusLine statusLine = response.getStatusLine();
        if (statusLine == null) {
            httpRequest.abort();
            Log.e("HttpConnect", "doHttpClientConnect, get status line is null");
            if (tryNum > 0) {
                tryNum--;
                doHttpClient(baseUrl, params, requestType);
                return;
            } else {
                Log.e("HttpConnect", "can not get the status code");
                if (callback != null) {
                    callback.respond(this, requestTag,
                            204, null);
                }
                return;
            }
        }

        int statusCode = statusLine.getStatusCode(); // 服务器状态代码
        final long end = System.currentTimeMillis();
        // tt2 is the time in milliseconds from just before execute until the status line was read;
        // it is only logged.
        long tt2 = end - start;
        if (logEnabled) {
            Log.i("HttpConnect", "tt2 = " + tt2 + ", baseUrl = " + baseUrl);
        }

        // Only 200 counts as success. Any other code, 204 or 304 included, is retried while tryNum
        // lasts and then reported as 205.
        if (statusCode == 200) {
            // 判断响应实体是否为空
            HttpEntity entity = response.getEntity();

            // A null entity skips the read, so result stays null and the callback still receives
            // 300 with null.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (null != entity) {
                try {
                    // 获取响应实体的输出流
                    is = entity.getContent();
                    Header header = response.getFirstHeader("Content-Encoding");//获取首个名字为“Content-Encoding”的消息头
                    if (header != null) {
                        // Only the exact value "gzip" switches on decompression; any other
                        // encoding is read as raw bytes.
                        if (header.getValue().equals("gzip")){//判断是否为GZIP消息头
                            is = new GZIPInputStream(new BufferedInputStream(is));//采用GZIPInputStream封装类来解析来自GZip消息头的数据
                        }
                    }
                    // Reads fill an 8192-byte buffer and flush it to baos once it holds at least
                    // 4096 bytes, or at end of stream. For example, reads of 3000 and 2000 bytes
                    // flush 5000 at once, and the final -1 flushes whatever is left.
                    byte[] chars = new byte[8192];
                    int len = 0; // 标志成功读和未成功读取的(-1)
                    int pos = 0; // 缓冲中当前的位置
                    int minRead = chars.length / 2; // 读取的阀值
                    // 设置完成标志
                    while (true) {
                        if (len == -1) {
                            // The loop stops on the pass after read returned -1. baos.toString
                            // decodes with the platform default charset.
                            result = baos.toString();
                            break;

                        } else {
                            // Each read and flush holds this instance's monitor, so it waits for
                            // any other code synchronized on the same object.
                            synchronized (this) {
                                len = is.read(chars, pos, chars.length - pos);
                                if (len != -1) {
                                    pos += len;
                                }
                                if (len == -1 || pos >= minRead) {
                                    baos.write(chars, 0, pos);
                                    pos = 0;
                                }
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    // getContent throws IllegalStateException when the content cannot be supplied
                    // again. That case is retried, and once the retries are used up it is reported
                    // as 206.
                    httpRequest.abort();
                    Log.e("HttpConnect",
                            "doHttpClientConnect, get an IllegalStateException when get content from HttpResonse");
                    if (tryNum > 0) {
                        tryNum--;
                        doHttpClient(baseUrl, params, requestType);
                        return;
                    } else {
                        Log.e("HttpConnect",
                                "doHttpClientConnect, can not get content from HttpResponse because IllegalStateException");
                        if (callback != null) {
                            callback.respond(this, requestTag,
                                    206, null);
                        }
                        // 关闭返回流信息
                        if (null != is) {
                            try {
                                // Setting is to null after closing keeps the finally block from
                                // closing the same stream a second time.
                                is.close();
                                is = null;
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                        return;

                    }

                } catch (IOException e) {
                    // A read or decompression failure aborts the request and is retried like a
                    // transport error, or reported as 206 once the retries are used up.
                    httpRequest.abort();
                    e.printStackTrace();
                    Log.e("HttpConnect", "doHttpClientConnect, get an IOException when get content from HttpResponse");
                    if (tryNum > 0) {
                        tryNum--;
                        doHttpClient(baseUrl, params, requestType);
                        return;
                    } else {
                        Log.e("HttpConnect",
                                "doHttpClientConnect, can not get content from HttpResponse because IOException");
                        if (callback != null) {
                            callback.respond(this, requestTag,
                                    206, null);
                        }

                        // 关闭返回流信息
                        if (null != is) {
                            try {
                                is.close();
                                is = null;
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                        return;

                    }

                } finally {
                    // 关闭返回流信息
                    if (null != is) {
                        // This also runs when a catch block has started a retry, so the stream of
                        // the failed attempt is closed after the retry returns.
                        try {
                            is.close();
                            is = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 解析返回结果
            if (callback != null) {
                // Logs the whole body whether or not logEnabled is set.
                Log.i("HttpConnect", "inputSteamString" + result);
                callback.respond(this, requestTag, 300, result);
            }

            // Aborting after the body has been read releases the connection back to the client.
            httpRequest.abort();
        } else {
            // The error response is discarded without its body being read.
            httpRequest.abort();
            Log.e("HttpConnect", "doHttpClientConnect, get wrong status code : " + statusCode);
            if (tryNum > 0) {
                tryNum--;
                doHttpClient(baseUrl, params, requestType);
                return;
            }

            Log.e("HttpConnect", "doHttpClientConnect, status code error, status code is "
                    + statusCode);
            if (callback != null) {
                callback.respond(this, requestTag, 205, null);
            }

        }

    }

    /**
     * 建立HttpUrlConnection请求返回数据流对象
     *
     * @param baseUrl 请求服务地址
     * @param params 请求参数
     * @param requestType 请求类型
     */

    private InputStream doHttpUrlConnection(String baseUrl, HashMap params, int requestType) {

        // Each pass opens a new connection. continue starts the next attempt, and every retry path
        // first decrements the shared tryNum.
        for (;;) {
            try {
                // With a proxy, the full target address is appended after the proxy host and a
                // slash, and the real host goes in X-Online-Host below.
                if (proxyIp != null && proxyIp.length() > 0) {
                    // 使用二通道时用proxy ip取代域名,默认会直接走proxy ip出去;
                    String proxyUrl = "http://" + proxyIp + "/" + urlAddress;
                    URL url = new URL(proxyUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();

                } else {
                    URL url = new URL(urlAddress);
                    urlConnection = (HttpURLConnection) url.openConnection();
                }

            } catch (IOException e) {
                if (tryNum > 0) {
                    tryNum--;
                    continue; // 重试
                } else {
                    Log.e("HttpConnect", "联网创建出错");
                    return null;
                }
            }

            // A null connection is handled like a failure to open: retry while tryNum lasts,
            // otherwise return null.
            if (null == urlConnection) {
                if (tryNum > 0) {
                    tryNum--;
                    continue; // 重试
                } else {
                    Log.e("HttpConnect", "无法建立连接.");
                    return null;
                }
            }

            // 设置服务提交方式
            try {
                // Types 3 and 2 differ only in the request-hs header. setRequestMethod is not
                // called, so the connection uses HttpURLConnection's default method, GET.
                if (requestType == 3) {
                    urlConnection.setRequestProperty("request-hs", "post");
                } else if (requestType == 2) {
                    urlConnection.setRequestProperty("request-hs", "get");
                } else {
                    Log.e("HttpConnect",
                            "do http connection, unsupport connect type: " + requestType);
                    return null;
                }

                // This tests only for null, so an empty proxyIp still adds the header. getPort
                // returns -1 when the address has no explicit port, which makes the value
                // "host:-1".
                if (proxyIp != null) {
                    URL url = new URL(urlAddress);
                    urlConnection.setRequestProperty("X-Online-Host",
                            url.getHost() + ":" + url.getPort());
                }

                // Parameters travel as request headers, with names and values URL-encoded as
                // UTF-8. A null value makes URLEncoder.encode throw NullPointerException, which
                // the catch below turns into a null return.
                if (params != null) {
                    // 设置请求参数
                    Iterator iter = params.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String paramName = (String) entry.getKey(); // 参数名称
                        paramName = URLEncoder.encode(paramName, "UTF-8");
                        String paramVaule = (String) entry.getValue(); // 参数值
                        paramVaule = URLEncoder.encode(paramVaule, "UTF-8");
                        // 设置请求服务参数
                        urlConnection.setRequestProperty(paramName, paramVaule);
                    }

                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            }

            // 获取服务器状态码
            int responseCode = 0;
            try {
                // getResponseCode sends the request and waits for the reply. Any failure here,
                // timeouts included, is retried while tryNum lasts.
                responseCode = urlConnection.getResponseCode();

            } catch (Exception e) {
                if (tryNum > 0) {
                    tryNum--;
                    continue; // 重试
                } else {
                    Log.e("HttpConnect", "can not get the status code");
                    urlConnection.disconnect();
                    return null;
                }
            }

            if (responseCode == 200) {
                try {
                    // The stream is kept in the field and returned; connect reads it to the end
                    // and closes it.
                    inputStream = urlConnection.getInputStream();
                    if (null != inputStream) {
                        break; // 成功获取
                    } else {
                        if (tryNum > 0) {
                            tryNum--;
                            // Recursion is used here instead of continue, but tryNum is the same
                            // field, so the retry budget is shared either way.
                            return doHttpUrlConnection(baseUrl, params, requestType); // 重试
                        } else {
                            Log.e("HttpConnect", "get nothing from server");
                            urlConnection.disconnect();
                            return null;
                        }
                    }
                } catch (IOException e) {
                    if (tryNum > 0) {
                        tryNum--;
                        continue; // 重试
                    } else {
                        Log.e("HttpConnect", "get content error");
                        urlConnection.disconnect();
                        return null;
                    }
                }
            } else {
                // Any code other than 200 is retried while tryNum lasts, then logged, and null is
                // returned.
                if (tryNum > 0) {
                    tryNum--;
                    continue; // 重试
                } else {
                    Log.e("HttpConnect", "status code error, status code is " + responseCode);
                    urlConnection.disconnect();
                    return null;
                }
            }
        }
        return inputStream; // 返回数据流对象
    }

    /**
     * 将流对象转换为字符串
     *
     * @param is 流对象
     * @return 返回服务器响应数据
     */
    public static String convertStreamToString(InputStream is) {
        // Decodes with the platform default charset and appends "\n" to every line. For example,
        // "a\r\nb" becomes "a\nb\n", so a non-empty result always ends with a newline.
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            for (;;) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned; the stream is closed in every
            // case.
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 获取网络连接类型
     *
     * @param context 系统全局环境
     * @return 网络连接类型 ,CONNECTION_TYPE_MOBILE移动网络,CONNECTION_TYPE_WIFI Wifi网络,
     *         CONNECTION_TYPE_NULL 无网络连接
     */
    public static int getConnectionType(Context context) {
        // Reports WIFI or MOBILE only for a connected network of that type; no network, a network
        // that is not connected, or any other type gives CONNECTION_TYPE_NULL.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo == null) {
            return CONNECTION_TYPE_NULL;
        }

        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return CONNECTION_TYPE_NULL;
        }

        int netType = networkInfo.getType(); // 网络类型
        if (netType == ConnectivityManager.TYPE_WIFI) {
            return CONNECTION_TYPE_WIFI;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            return CONNECTION_TYPE_MOBILE;
        } else {
            return CONNECTION_TYPE_NULL;
        }
    }

    /**
     *使用GZip进行压缩
     */
    public static byte[] compress(byte[] data) {
        try {
            // Closing the byte-array streams releases nothing; output is captured before them only
            // for order's sake.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // 压缩
            compress(bais, baos);

            byte[] output = baos.toByteArray();
            baos.flush();
            baos.close();
            bais.close();
            return output;
        } catch (Throwable e) {
            // Any failure is rethrown unchanged, checked exceptions included, so callers can use
            // this method without a throws clause.
            throw rethrowUnchecked(e);
        }
    }


    /**
     * 使用gzip进行压缩
     */
    public static void compress(InputStream is, OutputStream os) throws IOException{
        // Copies in 1024-byte chunks. Closing the gzip stream writes its trailer and also closes
        // os, so os is unusable once this returns.
        GZIPOutputStream gos = new GZIPOutputStream(os);
        int count;
        byte data[] = new byte[1024];
        while ((count=is.read(data, 0, 1024)) != -1) {
            gos.write(data, 0, count);
        }
        gos.flush();
        gos.close();
    }

    // 不包装地重新抛出任意异常(包括受检异常)
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time,
        // so the original throwable is thrown as it is. The return type only lets callers write
        // throw before the call.
        throw (T) thrown;
    }

}
