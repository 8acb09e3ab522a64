/*
 * Sends HTTP requests for the account module and reports each outcome through an HttpResponed
 * callback as a numeric code: 300 with a String or Bitmap on success, or a code from 201 to 207
 * with null on failure. connect stores the request in instance fields, adds device and client
 * parameters to the params map, and then dispatches by method: 0 and 1 run a GET or multipart POST
 * on the shared HttpClient, while 2 and 3 open an HttpURLConnection that sends the params as
 * request headers. The tryNum field is a retry budget that every retry path decrements, by looping
 * or by calling the same method again. cancelConnect only mutes callbacks, and disconnect shuts
 * the client down so that later HttpClient requests end with code 207.
 */
package com.vivo.account.base.net;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnect {
    /**
     * Opaque value handed back unchanged as the second argument of every callback.respond call.
     */
    private Object tag;
    private HttpResponed callback;
    private String url;
    /**
     * Shares its reference with the map the caller passed to connect, so the device and client
     * fields that connect adds also appear in the caller's map.
     */
    private HashMap params;
    private HashMap headers;
    private Context context;
    private HttpURLConnection urlConnection;
    private HttpClient httpClient;
    private InputStream inputStream;
    /**
     * Stays -1 until connect runs; connectAgain replays whatever value it holds.
     */
    private int connectType;
    /**
     * Retry budget: each failed attempt that is allowed to retry decrements it, so a start value
     * of 2 allows up to three attempts in total.
     */
    private int tryNum;
    /**
     * When non-empty, doUrlConnection sends the request to this host and names the real target in
     * an X-Online-Host header.
     */
    private String host;
    private int reserved;
    /**
     * Set by disconnect; doHttpClient then skips the network and reports 207.
     */
    private boolean disconnected;
    /**
     * Checked before every callback in doHttpClient. A request that is already running still
     * finishes, but its result is dropped.
     */
    private boolean cancelled;
    private Configuration configuration;
    /**
     * 0 reads the body as UTF-8 text; any other value decodes the body as a Bitmap.
     */
    private int resultType;
    public static final String RETURN_FILE = "1";
    public static final int RESULT_TYPE_STRING = 0;
    public static final int RESULT_TYPE_INPUTSTREAM = 1;
    public static final int CONNECT_TYPE_HTTPCLIENT_GET = 0;
    public static final int CONNECT_TYPE_HTTPCLIENT_POST = 1;
    /**
     * connect appends this same literal to the package name to build the from parameter.
     */
    public static final String FROM = "game";
    public static final String DEFAULT_USER_AGENT = "BBKAccountV2";

    /**
     * The Configuration is captured once here, so the locale parameter sent later reflects the
     * locale at construction time. The HttpClient is also created only here, so an instance cannot
     * make HttpClient requests again after disconnect.
     */
    public HttpConnect(Context c, String protocol, String localIp) {
        this.context = null;
        this.tag = null;
        this.callback = null;
        this.url = null;
        this.params = null;
        this.headers = null;
        this.httpClient = null;
        this.connectType = -1;
        this.tryNum = 0;
        this.host = null;
        this.reserved = 0;
        this.disconnected = false;
        this.cancelled = false;
        this.configuration = null;
        this.resultType = HttpConnect.RESULT_TYPE_STRING;
        this.context = c;
        this.configuration = this.context.getResources().getConfiguration();
        // Used only by doUrlConnection as the address to connect to instead of the URL's own host.
        this.host = localIp;
        this.disconnected = false;
        this.httpClient = BBKSSLSocketFactory.getNewHttpClient();
    }

    /**
     * Chains to the three-argument constructor first, so every default set there is kept except
     * resultType.
     */
    public HttpConnect(Context c, String protocol, String localIp, int resultType) {
        this(c, protocol, localIp);
        this.resultType = resultType;
    }

    /**
     * Only raises the flag. Nothing is aborted, so the network work continues and only the
     * callbacks are suppressed.
     */
    public void cancelConnect() {
        Log.d("HttpConnect", "Cancel Connect");
        this.cancelled = true;
    }

    /**
     * Replays the stored url, headers, params and method with a retry budget of 0, so the request
     * gets a single attempt. The added device fields are already in params and are overwritten
     * with the same keys. Before any connect call, the method is -1, so connect only logs an
     * unsupported type.
     */
    public void connectAgain() {
        this.connect(this.url, this.headers, this.params, this.connectType, 0, this.tag, this.callback);
    }

    /**
     * Stores the whole request in fields before dispatching, because the retry paths and
     * connectAgain read url, params and tryNum from the instance and not from the arguments.
     */
    public void connect(String url, HashMap headers, HashMap params, int method, int tryNum, Object tag, HttpResponed callback) {
        this.callback = callback;
        this.tag = tag;
        this.url = url;
        // A null map is replaced with an empty one, so the device fields can always be added and
        // the request helpers can iterate without a null check.
        if(params == null) {
            params = new HashMap();
        }

        this.params = params;
        this.headers = headers;
        this.tryNum = tryNum;
        this.connectType = method;
        // Always true at this point. The device fields are added only when TelephonyManager is
        // available, but cs is added in every case.
        if(this.params != null) {
            TelephonyManager tm = (TelephonyManager)this.context.getSystemService("phone");
            if(tm != null) {
                String deviceId = tm.getDeviceId();
                String model = Build.MODEL;
                // A null id or the id "0" is replaced by the fixed value on the else branch, so
                // the imei parameter is never missing when TelephonyManager exists.
                if(deviceId != null && !deviceId.equals("0")) {
                    this.params.put("imei", deviceId);
                } else {
                    this.params.put("imei", "012345678987654");
                }

                this.params.put("model", model);
                String packageName = this.context.getPackageName();
                Log.d("HttpConnect", "packageNames=" + packageName);
                // Joins the package name and the literal with an underscore, e.g.
                // "com.example.app" gives "com.example.app_game".
                this.params.put("from", String.valueOf(packageName) + "_" + "game");
                this.params.put("locale", this.configuration.locale.toString());
                this.params.put("verCode", "2");
            } else {
                Log.e("HttpConnect", "appendGreneralInfomation, can not get TelephonyManager instance");
            }

            this.params.put("cs", "0");
        }

        // Methods 2 and 3 produce no callback; the stream doUrlConnection returns is not used
        // here, although that method also keeps it in the inputStream field.
        switch(method) {
        case 0:
        case 1:
            this.doHttpClient(this.url, method);
            break;
        case 2:
        case 3:
            this.doUrlConnection(this.url, params, method);
            break;
        default:
            Log.e("HttpConnect", "connect, unsupport connect type: " + method);
        }

    }

    /**
     * DefaultHttpClient is shut down through its connection manager, and AndroidHttpClient is
     * closed. Either way the field is then nulled, and the constructor is the only place that
     * creates a client.
     */
    public void disconnect() {
        if(this.httpClient != null) {
            if(this.httpClient instanceof DefaultHttpClient) {
                ((DefaultHttpClient)this.httpClient).getConnectionManager().shutdown();
            } else if(this.httpClient instanceof AndroidHttpClient) {
                ((AndroidHttpClient)this.httpClient).close();
            }
        }

        this.disconnected = true;
        this.httpClient = null;
    }

    /**
     * Each pass of the loop builds a fresh request from the stored params; continue starts another
     * attempt after tryNum is decremented. Failures found while reading the content retry by
     * calling this method again instead of looping, which also rebuilds the request. A URL
     * containing "regpro" turns on extra checks of the content type and body.
     */
    private void doHttpClient(String url, int method) {
        HashMap params = this.params;
        HashMap headers = this.headers;
        boolean isGetProtocol = url.contains("regpro");

        while(true) {
            Log.d("HttpConnect", "doHttpClient,method=" + method + ", mTryNum=" + this.tryNum);
            boolean matchedKeyWord = false;
            HttpRequestBase mHttpRequest;
            // Reset on each pass, so text from a failed attempt is never carried into the next
            // one.
            String mContent = "";
            long startConnect;
            HttpResponse httpRespones;
            if(method == 0) {
                // Each entry adds "&key=value" with both parts URL-encoded; e.g. {a: "x y", b:
                // "1"} can give "&a=x+y&b=1", in map iteration order.
                String query = "";

                try {
                    for(Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
                        String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                        String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                        query = query + "&" + key + "=" + value;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 201, (String)null);
                    }

                    return;
                }

                // The base url stays unchanged so that a retry does not append the query again
                String requestUrl = url;
                if(!query.equals("")) {
                    // Only the first ampersand becomes the query separator, e.g. "&a=1&b=2"
                    // becomes "?a=1&b=2" appended to the URL.
                    requestUrl = url + query.replaceFirst("&", "?");
                }

                Log.d("HttpConnect", "url=" + requestUrl);

                try {
                    mHttpRequest = new HttpGet(requestUrl);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 201, (String)null);
                    }

                    return;
                }
            } else {
                // Any method other than 0 or 1 returns without a callback.
                if(method != 1) {
                    Log.e("HttpConnect", "doHttpClient, unspport connect type: " + method);
                    return;
                }

                try {
                    mHttpRequest = new HttpPost(url);
                    ((HttpRequestBase)mHttpRequest).setHeader("Charset", "UTF-8");
                    ((HttpRequestBase)mHttpRequest).setHeader("accept", "text/html");
                    ((HttpRequestBase)mHttpRequest).setHeader("accept-charset", "UTF-8");
                    if(headers != null) {
                        ((HttpRequestBase)mHttpRequest).setHeader("Cookie", (String)headers.get("Cookie"));
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 201, (String)null);
                    }

                    return;
                }

                // The key "file" is treated as a local file path and sent as an image/jpeg file
                // part; every other entry becomes a UTF-8 text part.
                MultipartEntity entity = new MultipartEntity();
                if(params != null) {
                    for(Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
                        String key = (String)entry.getKey();
                        String value = (String)entry.getValue();
                        if(key.equals("file")) {
                            FileBody fileBody = new FileBody(new File(value), "image/jpeg");
                            Log.d("HttpConnect", "mFileBody=" + fileBody);
                            entity.addPart(key, fileBody);
                        } else {
                            try {
                                StringBody stringBody = new StringBody(value, Charset.forName("UTF-8"));
                                entity.addPart(key, stringBody);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                if(this.callback != null && !this.cancelled) {
                                    this.callback.respond(this, this.tag, 201, (String)null);
                                }

                                return;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                if("uuid".equals(key) && (value == null || value.equals(""))) {
                                    Log.d("HttpConnect", "deleteAccount");
                                }

                                if(this.callback != null && !this.cancelled) {
                                    this.callback.respond(this, this.tag, 201, (String)null);
                                }

                                return;
                            }
                        }
                    }
                }

                ((HttpPost)mHttpRequest).setEntity(entity);
            }

            Log.i("HttpConnect", "params" + params);
            // The request is built before this check, so a disconnected instance still builds a
            // request but never sends it and ends with 207.
            HttpClient client = this.httpClient;
            if(!this.disconnected && client != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, the request ends with 202 at once and no attempt is
                // spent.
                if(networkInfo == null) {
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 202, (String)null);
                    }

                    return;
                }

                String extraInfo = networkInfo.getExtraInfo();
                Log.d("HttpConnect", "network_type=" + extraInfo);
                // Type 0 is ConnectivityManager.TYPE_MOBILE. The system default proxy is applied
                // only there, and it stays in the shared client's params for later requests on
                // this instance.
                if(networkInfo.getType() == 0) {
                    String proxyHost = Proxy.getDefaultHost();
                    int proxyPort = Proxy.getDefaultPort();
                    Log.d("HttpConnect", "Proxy host: is " + proxyHost + " port is: " + proxyPort);
                    if(proxyHost != null && proxyPort != -1) {
                        HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
                        client.getParams().setParameter("http.route.default-proxy", proxy);
                    }
                }

                // Redirects are followed by the client, so a 3xx response only reaches the status
                // check below if it is not followed.
                HttpClientParams.setRedirecting(client.getParams(), true);
                InputStream content = null;
                startConnect = System.currentTimeMillis();

                // ClientProtocolException ends with 201 and IllegalArgumentException with 202,
                // both without a retry. IOException, IllegalStateException and
                // NullPointerException retry while tryNum is above 0 and then end with 202. Every
                // path aborts the request first to release its connection.
                try {
                    httpRespones = client.execute((HttpUriRequest)mHttpRequest);
                } catch (ClientProtocolException e) {
                    Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                    e.printStackTrace();
                    ((HttpRequestBase)mHttpRequest).abort();
                    Log.e("HttpConnect", "doHttpClientConnect, can\'t connect because ClientProtocolException");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 201, (String)null);
                    }

                    return;
                } catch (IllegalArgumentException e) {
                    Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                    e.printStackTrace();
                    ((HttpRequestBase)mHttpRequest).abort();
                    Log.e("HttpConnect", "doHttpClientConnect, can\'t connect because IllegalArgumentException");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 202, (String)null);
                    }

                    return;
                } catch (IOException e) {
                    Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                    Log.e("HttpConnect", "doHttpClientConnect, get a IOException when connect to server");
                    e.printStackTrace();
                    ((HttpRequestBase)mHttpRequest).abort();
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "doHttpClientConnect, can\'t connect because IOException");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 202, (String)null);
                    }

                    return;
                } catch (IllegalStateException e) {
                    Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                    Log.e("HttpConnect", "doHttpClientConnect, get a IllegalStateException when connect to server");
                    e.printStackTrace();
                    ((HttpRequestBase)mHttpRequest).abort();
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "doHttpClientConnect, can\'t connect because IllegalStateException");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 202, (String)null);
                    }

                    return;
                } catch (NullPointerException e) {
                    Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                    Log.e("HttpConnect", "doHttpClientConnect, get a NullPointerException when connect to server");
                    e.printStackTrace();
                    ((HttpRequestBase)mHttpRequest).abort();
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "doHttpClientConnect, can\'t connect because NullPointerException");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 202, (String)null);
                    }

                    return;
                }

                Log.d("HttpConnect", "connect time : " + (System.currentTimeMillis() - startConnect));
                // A null response is retried while the budget lasts and then reported as 203.
                if(httpRespones == null) {
                    ((HttpRequestBase)mHttpRequest).abort();
                    Log.e("HttpConnect", "doHttpClientConnect, got httpRespones is null");
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "can not connect to server because get HttpRespones always null");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 203, (String)null);
                    }

                    return;
                }

                StatusLine statusLine = httpRespones.getStatusLine();
                // A missing status line is retried while the budget lasts and then reported as
                // 204.
                if(statusLine == null) {
                    ((HttpRequestBase)mHttpRequest).abort();
                    Log.e("HttpConnect", "doHttpClientConnect, get status line is null");
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "can not get the status code");
                    if(this.callback != null && !this.cancelled) {
                        this.callback.respond(this, this.tag, 204, (String)null);
                    }

                    return;
                }

                int statusCode = statusLine.getStatusCode();
                // Only 200 reads the body; any other code is aborted and retried, and ends with
                // 205 when the budget is used up.
                if(statusCode == 200) {
                    HttpEntity httpEntity = httpRespones.getEntity();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // The headers are only logged; their names and values are not used.
                    Header[] allHeaders = httpRespones.getAllHeaders();
                    if(allHeaders != null) {
                        for(int index = 0; index < allHeaders.length; ++index) {
                            Header header = allHeaders[index];
                            String headerName = header.getName();
                            String headerValue = header.getValue();
                            Log.d("HttpConnect", "header[" + index + "]=" + header.toString());
                        }
                    }

                    if(httpEntity != null) {
                        try {
                            if(httpEntity.getContentEncoding() != null) {
                                String contentEncoding = httpEntity.getContentEncoding().toString();
                                Log.d("HttpConnect", "httpEntity.getContentEncoding()=" + contentEncoding);
                            }

                            if(httpEntity.getContentType() != null) {
                                String contentType = httpEntity.getContentType().toString();
                                Log.d("HttpConnect", "httpEntity.getContentType()=" + contentType);
                                // For a "regpro" URL, a WML content type is treated as a wrong
                                // response. It is retried by calling this method again and
                                // reported as 204 when the budget is used up.
                                if(isGetProtocol && contentType.contains("application/vnd.wap.wmlc")) {
                                    ((HttpRequestBase)mHttpRequest).abort();
                                    if(this.tryNum <= 0) {
                                        Log.e("HttpConnect", "contenType error");
                                        if(this.callback != null && !this.cancelled) {
                                            this.callback.respond(this, this.tag, 204, (String)null);
                                        }
                                        return;
                                    }

                                    --this.tryNum;
                                    this.doHttpClient(url, method);
                                    return;
                                }
                            }

                            content = httpEntity.getContent();
                            Log.d("HttpConnect", "resultType=" + this.resultType);
                            String line;
                            // readLine drops line terminators, so the lines are joined with no
                            // separator; e.g. a body of "a\nb" yields "ab".
                            if(this.resultType == 0) {
                                InputStreamReader streamReader = new InputStreamReader(content, "utf-8");
                                BufferedReader reader = new BufferedReader(streamReader);

                                while((line = reader.readLine()) != null) {
                                    if(isGetProtocol && !matchedKeyWord && line.contains("vivo@步步高")) {
                                        matchedKeyWord = true;
                                    }

                                    mContent = mContent + line;
                                }

                                Log.d("HttpConnect", "isGetProtocol=" + isGetProtocol + ",matchEnd=" + matchedKeyWord);
                                // A "regpro" body without the keyword line counts as a bad
                                // response and takes the same retry-or-204 path as a wrong content
                                // type.
                                if(isGetProtocol && !matchedKeyWord) {
                                    Log.e("HttpConnect", "Can not match the key work, retry");
                                    Header[] retryHeaders = httpRespones.getAllHeaders();
                                    if(retryHeaders != null) {
                                        for(int mLength = 0; mLength < retryHeaders.length; ++mLength) {
                                            Header mContentType = retryHeaders[mLength];
                                            Log.d("HttpConnect", "header[" + mLength + "]=" + mContentType.toString());
                                        }
                                    }

                                    ((HttpRequestBase)mHttpRequest).abort();
                                    if(this.tryNum <= 0) {
                                        Log.e("HttpConnect", "contenType error");
                                        if(this.callback != null && !this.cancelled) {
                                            this.callback.respond(this, this.tag, 204, (String)null);
                                        }
                                        return;
                                    }

                                    --this.tryNum;
                                    this.doHttpClient(url, method);
                                    return;
                                }
                            }
                        } catch (IllegalStateException e) {
                            ((HttpRequestBase)mHttpRequest).abort();
                            Log.e("HttpConnect", "doHttpClientConnect, get an IllegalStateException when get content from HttpResonse");
                            if(this.tryNum > 0) {
                                --this.tryNum;
                                this.doHttpClient(url, method);
                                return;
                            }

                            Log.e("HttpConnect", "doHttpClientConnect, can not get content from HttpResponse because IllegalStateException");
                            if(this.callback != null && !this.cancelled) {
                                this.callback.respond(this, this.tag, 206, (String)null);
                            }
                            return;
                        } catch (IOException e) {
                            ((HttpRequestBase)mHttpRequest).abort();
                            e.printStackTrace();
                            Log.e("HttpConnect", "doHttpClientConnect, get an IOException when get content from HttpResponse");
                            if(this.tryNum > 0) {
                                --this.tryNum;
                                this.doHttpClient(url, method);
                                return;
                            }

                            Log.e("HttpConnect", "doHttpClientConnect, can not get content from HttpResponse because IOException");
                            if(this.callback != null && !this.cancelled) {
                                this.callback.respond(this, this.tag, 206, (String)null);
                            }
                            return;
                        } finally {
                            // Only text results close the stream here. For a Bitmap result, the
                            // stream must stay open until it is decoded below, where it is closed.
                            if(this.resultType == 0 && content != null) {
                                try {
                                    content.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    // With no callback, nothing is delivered and no Bitmap is decoded. A 200
                    // response with no entity still reports 300, with an empty string when
                    // resultType is 0.
                    if(this.callback != null) {
                        if(this.resultType == 0) {
                            if(!this.cancelled) {
                                this.callback.respond(this, this.tag, 300, mContent);
                            }
                        } else {
                            // Decoding happens before the cancel check, so a cancelled request
                            // still reads the whole image but does not deliver it.
                            Bitmap bitmap = BitmapFactory.decodeStream(content);
                            if(!this.cancelled) {
                                this.callback.respond(this, this.tag, 300, bitmap);
                            }

                            if(content != null) {
                                try {
                                    content.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    ((HttpRequestBase)mHttpRequest).abort();
                    return;
                }

                ((HttpRequestBase)mHttpRequest).abort();
                Log.e("HttpConnect", "doHttpClientConnect, get wrong status code : " + statusCode);
                if(this.tryNum > 0) {
                    --this.tryNum;
                    continue;
                }

                Log.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + statusCode);
                if(this.callback != null && !this.cancelled) {
                    this.callback.respond(this, this.tag, 205, (String)null);
                }

                return;
            }

            // Reached only when the instance is disconnected or has no client.
            if(this.callback != null && !this.cancelled) {
                this.callback.respond(this, this.tag, 207, (String)null);
            }

            return;
        }
    }

    /**
     * Reads into an 8192-byte buffer and copies the bytes to the output when at least 4096 have
     * collected or the stream ends. Each read asks for at most the space left, so the buffer
     * cannot overflow. For example, reads of 3000 and 2000 bytes collect 5000, which is flushed at
     * once. The bytes are decoded as UTF-8 only at the end, so a character split across flushes is
     * still decoded whole. An IOException returns null, and the stream is not closed here.
     */
    public String transferToString(InputStream inputStreams) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len = 0;
        int iCountBytes = 0;
        int iCountBytesWaterLeverKB = buffer.length / 2;

        try {
            while(len != -1) {
                // Each read and flush holds this instance's lock, so two threads using the same
                // instance do not interleave their buffer updates.
                synchronized(this) {
                    len = inputStreams.read(buffer, iCountBytes, buffer.length - iCountBytes);
                    if(len != -1) {
                        iCountBytes += len;
                    }

                    if(len == -1 || iCountBytes >= iCountBytesWaterLeverKB) {
                        baos.write(buffer, 0, iCountBytes);
                        iCountBytes = 0;
                    }
                }
            }

            return baos.toString("utf-8");
        } catch (IOException e) {
            Log.d("HttpConnect", "IOException");
            return null;
        }
    }

    /**
     * Reads this.url instead of the url argument. Setup errors return null at once, while failures
     * to connect, to get a response code or to read the body retry against tryNum. Non-200 codes
     * loop again until the budget is used up and then return null.
     */
    private InputStream doUrlConnection(String url, HashMap params, int method) {
        while(true) {
            try {
                if(this.host != null && this.host.length() > 0) {
                    String address = "http://" + this.host + "/" + this.url;
                    URL connectUrl = new URL(address);
                    this.urlConnection = (HttpURLConnection)connectUrl.openConnection();
                } else {
                    URL connectUrl = new URL(this.url);
                    this.urlConnection = (HttpURLConnection)connectUrl.openConnection();
                }
            } catch (IOException e) {
                if(this.tryNum > 0) {
                    --this.tryNum;
                    continue;
                }

                Log.e("HttpConnect", "联网创建出错");
                return null;
            }

            if(this.urlConnection == null) {
                if(this.tryNum > 0) {
                    --this.tryNum;
                    continue;
                }

                Log.e("HttpConnect", "无法建立连接.");
                return null;
            }

            try {
                // Only a request-hs header marks the request as post (3) or get (2); any other
                // method returns null before a request is sent.
                if(method == 3) {
                    this.urlConnection.setRequestProperty("request-hs", "post");
                } else {
                    if(method != 2) {
                        Log.e("HttpConnect", "do http connection, unsupport connect type: " + method);
                        return null;
                    }

                    this.urlConnection.setRequestProperty("request-hs", "get");
                }

                if(this.host != null) {
                    URL targetUrl = new URL(this.url);
                    String hostName = targetUrl.getHost();
                    String onlineHost = String.valueOf(hostName) + ":" + targetUrl.getPort();
                    this.urlConnection.setRequestProperty("X-Online-Host", onlineHost);
                }

                // Each parameter is URL-encoded and sent as a request header, not as a query
                // string or body.
                if(params != null) {
                    for(Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
                        String key = URLEncoder.encode((String)entry.getKey(), "UTF-8");
                        String value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                        this.urlConnection.setRequestProperty(key, value);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                this.urlConnection.disconnect();
                return null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                this.urlConnection.disconnect();
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                this.urlConnection.disconnect();
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                this.urlConnection.disconnect();
                return null;
            }

            int responseCode;
            try {
                // Any failure to read the status code is retried while the budget lasts.
                responseCode = this.urlConnection.getResponseCode();
            } catch (Exception e) {
                if(this.tryNum > 0) {
                    --this.tryNum;
                    continue;
                }

                Log.e("HttpConnect", "can not get the status code");
                this.urlConnection.disconnect();
                return null;
            }

            if(responseCode == 200) {
                try {
                    this.inputStream = this.urlConnection.getInputStream();
                    // A null stream is retried by calling this method again, which also opens a
                    // new connection.
                    if(this.inputStream != null) {
                        this.urlConnection.disconnect();
                        return this.inputStream;
                    }

                    if(this.tryNum <= 0) {
                        Log.e("HttpConnect", "get nothing from server");
                        this.urlConnection.disconnect();
                        return null;
                    }

                    --this.tryNum;
                    return this.doUrlConnection(url, params, method);
                } catch (IOException e) {
                    if(this.tryNum > 0) {
                        --this.tryNum;
                        continue;
                    }

                    Log.e("HttpConnect", "get content error");
                    this.urlConnection.disconnect();
                    return null;
                }
            }

            if(this.tryNum <= 0) {
                Log.e("HttpConnect", "status code error, status code is " + responseCode);
                this.urlConnection.disconnect();
                return null;
            }

            --this.tryNum;
        }
    }

    /**
     * Reads with the platform default charset and appends "\n" after every line, so the result
     * always ends with a newline when the input is non-empty. It always closes the stream, and
     * after an IOException it returns the text read up to that point.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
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
}
