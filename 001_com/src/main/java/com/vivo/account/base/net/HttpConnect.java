/*
 * Sends account requests to a server and reports each outcome to a HttpResponed callback as a
 * numeric code plus a String, a Bitmap or null. connect stores the request in instance fields,
 * optionally adds device and app parameters, then hands off to doHttpClient for types 0 and 1 or
 * to doHttpUrlConnection for types 2 and 3. doHttpClient builds a GET URL or a multipart POST and
 * runs it on the HttpClient from BBKSSLSocketFactory. It retries by calling itself while mTryNum
 * is positive. Retries and connectAgain read the request back from the fields, so calls on one
 * instance must not overlap; disconnect makes later requests end with code 207.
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
import android.text.TextUtils;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.md5.Wave;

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
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map.Entry;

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
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * One instance owns one HttpClient and carries one request at a time. The respond codes used below
 * are 300 for success with a result, and 201 to 207 for the failure path that reached them.
 */
public class HttpConnect {
	private static final String TAG = "HttpConnect";
	private Context mContext = null;
	private Object mCallbackTag = null;
	private HttpResponed mCallback = null;
	private String mUrlAddress = null;
	private HashMap mParams = null;
	private HashMap mHeaders = null;
	private HttpClient mHttpClient = null;
	private int mConnectType = -1;
	/**
	 * Remaining retry budget, decremented before each retry. A value of 2 allows up to three
	 * attempts in total, because each failure path checks for a value above zero before
	 * decrementing and trying again.
	 */
	private int mTryNum = 0;
	private HttpURLConnection mURLConnection;
	private String mProxyIp = null;
	private int readedLength = 0;
	private InputStream mInputStream;
	/**
	 * Set only by disconnect(). Once true, doHttpClient builds the request but answers 207 instead
	 * of executing it.
	 */
	private boolean disconnect = false;
	/**
	 * Only suppresses callbacks. Requests still run to completion, and each respond call checks
	 * this flag first, except the Bitmap decode, which still runs before the check.
	 */
	private boolean cancelled = false;
	private Configuration mConfiguration = null;
	public static final String DEFAULT_USER_AGENT = "BBKAccountV2";
	public static final String RETURN_FILE = "1";
	
	public static final String FROM = "game";
	
	// connect type denote which algorithm to connect server
	public static final int CONNECT_TYPE_HTTPCLIENT_GET = 0;
	/**
	 * Types 2 and 3 have no named constants; connect routes them to doHttpUrlConnection, where 2
	 * means get and 3 means post.
	 */
	public static final int CONNECT_TYPE_HTTPCLIENT_POST = 1;
	
	/**
	 * Selects how a 200 body is delivered. RESULT_TYPE_STRING reads it as UTF-8 text, and any
	 * other value decodes it with BitmapFactory.
	 */
	private int mResultType = 0;
	public static final int RESULT_TYPE_STRING = 0;
	public static final int RESULT_TYPE_INPUTSTREAM = 1;
	
	/**
	 * The first flag is on by default and the second off. If both are set, the SDK block runs
	 * second and overwrites locale, from, model and ec, but keeps an imei that is already present.
	 */
	private boolean isAppendGeneralInfomation = true;
	private boolean isAppendSDKGeneralInfomation = false;
	private BBKAccountManager accountManager;

	/**
	 * The Configuration is captured here, and its locale is only read later in connect. The client
	 * is created eagerly, so disconnect() is needed to release it.
	 */
	public HttpConnect(Context context, String urlStr, String proxyIP) {
		mContext = context;
		mConfiguration = mContext.getResources().getConfiguration();
		accountManager = new BBKAccountManager(mContext);
		mProxyIp = proxyIP;
		disconnect = false;
		mHttpClient = BBKSSLSocketFactory.getNewHttpClient();
	}

	public HttpConnect(Context context, String urlStr, String proxyIP,
			int resultType) {
		this(context, urlStr, proxyIP);
		mResultType = resultType;
	}

	/**
	 * Does not abort the in-flight request; it only stops further callbacks for this instance.
	 */
	public void cancelConnect() {
		Log.d(TAG, "Cancel Connect");
		cancelled = true;
	}

	/**
	 * Replays the last request from the saved fields with a retry count of zero, so only one
	 * attempt is made. The saved params already hold the parameters appended earlier, and they are
	 * added again over the same keys.
	 */
	public void connectAgain() {
		// retry connect
		connect(mUrlAddress, mHeaders, mParams, mConnectType, 0, mCallbackTag, mCallback);
	}

	/**
	 * Entry point. Callers pass tryNum as the number of extra attempts, and callbackTag is handed
	 * back unchanged in every respond call. The params map is changed in place by the appending
	 * steps, so the caller's map gains the extra keys.
	 */
	public void connect(String urlAddress, HashMap headers, HashMap params,
			int connectType, int tryNum, Object callbackTag,
			HttpResponed callback) {
		mCallback = callback;
		mCallbackTag = callbackTag;
		
		// The address is resolved through Contants.server before any use, and the resolved form is
		// what retries and connectAgain reuse.
		mUrlAddress = Contants.server(urlAddress);
		// A null map is replaced so the appending steps and the later debug logging can call put
		// and get without null checks.
		if (null == params) {
			params = new HashMap();
		}

		mParams = params;
		mHeaders = headers;

		mTryNum = tryNum;
		mConnectType = connectType;

		// This block adds identity fields to every request. When no TelephonyManager is available,
		// only ec is added.
		if (isAppendGeneralInfomation && mParams != null) {
			TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager != null) {
				String strIMEI = manager.getDeviceId();
				String model = Build.MODEL;// get the model numbers
				// A null device id or the literal "0" is replaced by a fixed placeholder, so the
				// imei parameter is always present when a TelephonyManager exists.
				if (strIMEI != null && !strIMEI.equals("0")) {
					mParams.put("imei", strIMEI);
				} else {
					mParams.put("imei", "012345678987654");
				}
				mParams.put("model", model);// add the model number to the param

                // The from value is the package name joined to "game", for example a package x.y
                // gives "x.y_game".
                String From = getAppPackageName() + "_"+ FROM;

				// This block sends fixed locale and version values; the SDK block below uses the
				// device locale instead.
				mParams.put("locale", "zh_CN");
				mParams.put("from", From);
                mParams.put("verCode", "4.2.1");
 
				Log.d(TAG, "general information, model number is " + model);
			} else {
				Log.e(TAG,
						"appendGreneralInfomation, can not get TelephonyManager instance");
			}
			mParams.put("ec", accountManager.getEmmcId());
		}

		// This block runs after the general block, so its values win for shared keys.
		if (isAppendSDKGeneralInfomation && mParams != null) {
			TelephonyManager manager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager != null) {
				String strIMEI = manager.getDeviceId();
				String model = Build.MODEL;// get the model numbers
				// An imei set by the caller or by the general block is left untouched here.
				if (mParams.get("imei") == null) {
					if (strIMEI != null && !strIMEI.equals("0")) {
						mParams.put("imei", strIMEI);
					} else {
						mParams.put("imei", "012345678987654");
					}
				}
				mParams.put("model", model);// add the model number to the param
				// Locale.toString gives forms such as "en_US", taken from the configuration
				// captured in the constructor.
				Locale locale = mConfiguration.locale;// get the language
				mParams.put("locale", locale.toString());

                String From = getAppPackageName() + "_"+ FROM;
				mParams.put("from", From);
				mParams.put("ec", accountManager.getEmmcId());

				Log.d(TAG, "general information, model number is " + model);
				// Only POST gets the s parameter at this point; for GET, doHttpClient computes s
				// over the full URL instead.
				if (this.mConnectType == CONNECT_TYPE_HTTPCLIENT_POST) {
					try {
						String m2str = Wave.getM2(FunctionUtils.getParamsList(mParams));
						// The value is computed over the parameter list as it stands at this
						// moment, so every key must be added before this line. Any failure is
						// swallowed, and the request then goes out without s.
						mParams.put("s", URLDecoder.decode(m2str, "utf-8"));
					} catch (Exception e) {
						
					}
				}
			} else {
				Log.e(TAG,
						"appendGreneralInfomation, can not get TelephonyManager instance");
			}
		}

		Log.d(TAG, "connect, mUrlAddress = " + mUrlAddress);
		Log.d(TAG, "connect, mTryNum = " + mTryNum);
		Log.d(TAG, "connect, proxy ip = " + mProxyIp);
		Log.d(TAG, "connect, connect type  = " + mConnectType);
		Log.d(TAG, "connect cs is " + mParams.get("cs"));
		Log.d(TAG, "connect model number  is " + mParams.get("model"));

		// The switch reads the argument rather than the field, though both hold the same value.
		// Unknown types only log, so the callback is never invoked for them.
		switch (connectType) {
		case CONNECT_TYPE_HTTPCLIENT_GET:
		case CONNECT_TYPE_HTTPCLIENT_POST:
			doHttpClient(mUrlAddress, connectType);
			break;
		// The augmented params map is passed here, while doHttpClient reads the same map from
		// mParams.
		case 2:
		case 3:
			doHttpUrlConnection(mUrlAddress, params, connectType);
			break;
		default:
			Log.e(TAG, "connect, unsupport connect type: " + connectType);
			break;
		}
	}

	 /**
	  * Logs the URL followed by the parameter keys only, joined with '&'. The label is always
	  * POST. When params is empty, the logged URL part is the empty string.
	  */
	 private static void logRequest(String in, HashMap params){  
		   
	        StringBuffer buff = new StringBuffer(in);  
		   
	        String fnl = "";  
		   
	        String methodT = "POST";  
		   
	        if(params!=null&&params.size()>0){  
		 buff.append("?");  
		 for(Object each:params.entrySet()){  
		     @SuppressWarnings("unchecked")
		     Entry<String, String> elm = (Entry<String, String>) each;  
		     String key = elm.getKey();  
		     buff.append(key).append("&");  
		 }  
		 fnl = buff.toString();  
		 fnl = fnl.substring(0, fnl.length()-1);  
	        }  
		   
	        VivoLog.e("Method: "+methodT+" and Url:"+fnl);  
	    } 

	/**
	 * Builds and runs one attempt. Every retry path aborts the request and calls this method again
	 * with the same arguments, so a retry rebuilds the request from mParams and mHeaders.
	 */
	private void doHttpClient(String urlAddress, int method) {

		Boolean isGetProtocol = false;
		Boolean matchEnd = false;
		HashMap params = mParams;
		HashMap headers = mHeaders;
		// Addresses containing "regpro" turn on extra content checks on the 200 body further down.
		if (urlAddress.contains("regpro")) {
			isGetProtocol = true;
		}

		Log.d(TAG, "doHttpClient,method=" + method + ", mTryNum=" + mTryNum);

		HttpRequestBase request;
		// GET form: the parameters are encoded into the query string. POST form: they are sent as
		// a multipart body.
		if (method == CONNECT_TYPE_HTTPCLIENT_GET) {
			String paramStr = "";
			String getUrl = urlAddress;
			try {
				
				// Each pair becomes "&key=value". For example, {a: "x y"} gives "&a=x+y", because
				// URLEncoder encodes a space as '+'. Map iteration order decides the parameter
				// order.
				for (Object eachP : params.entrySet()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> e = (Entry<String, String>) eachP;
			        String key = e.getKey();
			        String val = e.getValue();
			        VivoLog.e(TAG,"---------key: "+key);

			        // On these two paths some fields are sent without encoding, namely answer and
			        // question here and account below. Every other field on these paths is
			        // encoded.
			        if (urlAddress.contains("main/pwdque/verify")) {
			        	if(!"answer".equals(key) &&
			        			!"question".equals(key))
			        		val = URLEncoder.encode(val, "UTF-8");
			        	
			        } else if (urlAddress.contains("main/fpw")) {
			        	if(!"account".equals(key)) {
			        		val=URLEncoder.encode(val, "UTF-8");
			        	}
			        } else {
			        	// On the default path empty values skip encoding and are sent as "key=".
			        	if (!TextUtils.isEmpty(val))
			        		val = URLEncoder.encode(val, "UTF-8");
			        }
			        paramStr += ("&" + key + "=" + val);
			        
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				if (mCallback != null && !cancelled) {
					mCallback.respond(this, mCallbackTag,
							201, (String) null);
				}
				return;
			}

			// Only the first '&' becomes '?'. For example, "&a=1&b=2" gives "?a=1&b=2", which is
			// appended to the address.
			if (!paramStr.equals("")) {
				paramStr = paramStr.replaceFirst("&", "?");
				getUrl += paramStr;
			}
			VivoLog.d(TAG, "***************************");
			
			// s is computed over the complete URL, query included, and appended last, so it must
			// come after all other parameters.
			if (isAppendSDKGeneralInfomation) {
				String paramStrvaccsign = "";

				String m2Str = Wave.getM2(getUrl);
				paramStrvaccsign += "&s=" + m2Str;
								
				VivoLog.d(TAG, "***************************");
				VivoLog.d(TAG, "***url="+mUrlAddress+" paramStrvaccsign"+paramStrvaccsign);
				
				VivoLog.d(TAG, "***s********:" + paramStrvaccsign);
				getUrl += paramStrvaccsign;
			}			
			
			VivoLog.e(TAG, "***************************");
			VivoLog.e(TAG, "***Get url=" + mUrlAddress);
			
			try {
				request = new HttpGet(getUrl);
			} catch (IllegalArgumentException exception) {
				exception.printStackTrace();
				if (mCallback != null && !cancelled) {
					mCallback.respond(this, mCallbackTag,
							201, (String) null);
				}
				return;
			}
		} else if (method == CONNECT_TYPE_HTTPCLIENT_POST) {
			Log.i(TAG, "params" + (params != null ? params.keySet() : null));
			 logRequest(urlAddress,params);
			// http post request
			try {
				HttpPost post = new HttpPost(urlAddress);
				post.setHeader("Charset", "UTF-8");
				post.setHeader("accept", "text/html");
                post.setHeader("accept-charset", "UTF-8");
                // Only the Cookie entry of the headers map is used. If it is missing, the header
                // is set with a null value.
                if (headers != null) {
                    post.setHeader("Cookie", (String) headers.get("Cookie"));
                }
                request = post;
			} catch (IllegalArgumentException exception) {
				exception.printStackTrace();
				if (mCallback != null && !cancelled) {
					mCallback.respond(this, mCallbackTag,
							201, (String) null);
				}
				return;
			}

			// add all params
			MultipartEntity entity = new MultipartEntity();

			// The key "file" is treated as a path and attached as a JPEG file part. s is added
			// with the StringBody default charset, and every other value as UTF-8 text.
			if (params != null) {
				
				for (Object eachP : params.entrySet()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> e = (Entry<String, String>) eachP;
			        String key = e.getKey();
			        String val = e.getValue();
					
					if (key.equals("file")) {
						FileBody mFileBody = new FileBody(new File(val),
								"image/jpeg");
						Log.d(TAG, "mFileBody=" + mFileBody);
						entity.addPart(key, mFileBody);
					} else if (key.equals("s")) {
						try {
							entity.addPart(key, new StringBody(val));

						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
					} else {
						try {
							entity.addPart(key, new StringBody(val, Charset.forName(org.apache.http.protocol.HTTP.UTF_8)));
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
							if (mCallback != null && !cancelled) {
								mCallback.respond(this, mCallbackTag,
										201, (String) null);
							}
							return;
						} catch (IllegalArgumentException exception) {

							exception.printStackTrace();
							String account = "uuid";
							if (account.equals(key) && (val == null || val.equals(""))) {
								// 说明是删除账户
								Log.d(TAG, "deleteAccount");
							}

							// A value that StringBody rejects stops the whole request with 201
							// instead of skipping the field.
							if (mCallback != null && !cancelled) {
								mCallback.respond(this, mCallbackTag,
										201, (String) null);
							}
							return;
						}
					}

				}
			}

			((HttpPost) request).setEntity(entity);
		} else {
			Log.e(TAG, "doHttpClient, unspport connect type: " + method);
			return;
		}
		
		// The local copy is tested and used below, because disconnect() may set the field to null.
		HttpClient client = mHttpClient;

		// Checked after the request is built, so a disconnected instance still reports a result
		// rather than staying silent.
		if (disconnect || client == null) {
			if (mCallback != null && !cancelled) { 
				mCallback.respond(this, mCallbackTag,
						207, (String) null);
			}
			return;
		}
		ConnectivityManager conn = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		
		// No active network gives 202 without any attempt, and the retry budget is left untouched.
		if (info == null) {
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						202, (String) null);
			}
			return;
		}
		String networkType = info.getExtraInfo();
		Log.d(TAG, "***network type = " + networkType);
		// On mobile networks the system default proxy is set on the client's parameters. That
		// setting stays on the shared client for later requests as well.
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Retrieve the default Host
			String hostName = Proxy.getDefaultHost();
			// Get the port for the default Host
			int port = Proxy.getDefaultPort();
			Log.d(TAG, "Proxy host: is " + hostName + " port is: " + port);
			if (hostName != null && port != -1) {
				Log.d(TAG, "Proxy host: is " + hostName + " port is: " + port);
				HttpHost proxy = new HttpHost(hostName, port, "http");
				client.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
		}

		// Redirects are followed inside execute, so the status checked below is that of the final
		// response.
		HttpClientParams.setRedirecting(client.getParams(), true);

		HttpResponse httpResponse = null;
		InputStream is = null;
		String result="";
		long time1 = System.currentTimeMillis();

		try {
			httpResponse = client.execute(request);
			
		} catch (ClientProtocolException e) {
			long time2 = System.currentTimeMillis();
			Log.d(TAG, "connect time : " + (time2 - time1));
			e.printStackTrace();
			request.abort();
			Log.e(TAG,
					"doHttpClientConnect, can't connect because ClientProtocolException");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						201, (String) null);
			}
			return;
		} catch (IllegalArgumentException ex) {
			long time2 = System.currentTimeMillis();
			Log.d(TAG, "connect time : " + (time2 - time1));
			ex.printStackTrace();
			request.abort();
			Log.e(TAG,
					"doHttpClientConnect, can't connect because IllegalArgumentException");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						202, (String) null);
			}
			return;
		} catch (IOException ex) {
			long time2 = System.currentTimeMillis();
			Log.d(TAG, "connect time : " + (time2 - time1));
			Log.e(TAG,
					"doHttpClientConnect, get a IOException when connect to server");
			ex.printStackTrace();
			request.abort();

			// IOException, IllegalStateException and NullPointerException during execute are
			// retried while budget remains. ClientProtocolException and IllegalArgumentException
			// fail at once with 201 and 202.
			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}

			Log.e(TAG,
					"doHttpClientConnect, can't connect because IOException");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						202, (String) null);
			}

			return;
		} catch (IllegalStateException ex) {
			long time2 = System.currentTimeMillis();
			Log.d(TAG, "connect time : " + (time2 - time1));
			Log.e(TAG,
					"doHttpClientConnect, get a IllegalStateException when connect to server");
			ex.printStackTrace();
			request.abort();
			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}
			Log.e(TAG,
					"doHttpClientConnect, can't connect because IllegalStateException");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						202, (String) null);
			}
			return;
		} catch (NullPointerException ex) {
			long time2 = System.currentTimeMillis();
			Log.d(TAG, "connect time : " + (time2 - time1));
			Log.e(TAG,
					"doHttpClientConnect, get a NullPointerException when connect to server");
			ex.printStackTrace();
			request.abort();

			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}
			Log.e(TAG,
					"doHttpClientConnect, can't connect because NullPointerException");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						202, (String) null);
			}
			return;
		}

		long time2 = System.currentTimeMillis();
		Log.d(TAG, "***connect time : " + (time2 - time1));

		// A null response is retried like a failure, and answers 203 once the budget is spent.
		if (httpResponse == null) {
			request.abort();
			Log.e(TAG, "doHttpClientConnect, got httpRespones is null");
			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}
			Log.e(TAG,
					"can not connect to server because get HttpRespones always null");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						203, (String) null);
			}
			return;
		}

		// A response without a status line is retried, then answers 204.
		StatusLine statusLine = httpResponse.getStatusLine();
		if (statusLine == null) {
			request.abort();
			Log.e(TAG, "doHttpClientConnect, get status line is null");
			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}
			Log.e(TAG, "can not get the status code");
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,	204, (String) null);
			}
			return;
		}

		int intStatusCode = statusLine.getStatusCode();
		// Only exactly 200 counts as success. Any other code is retried, then answers 205.
		if (intStatusCode == HttpURLConnection.HTTP_OK) {
			HttpEntity httpEntity = httpResponse.getEntity();
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			Header[] allHeaders = httpResponse.getAllHeaders();
			if (allHeaders != null) {
				for (int i = 0; i < allHeaders.length; i++) {
					Header header = allHeaders[i];
					header.getName();
					header.getValue();
					Log.d(TAG, "header[" + i + "]=" + header.toString());
				}
			}
			if(httpEntity != null){
				try {
					
					if (httpEntity.getContentEncoding() != null) {
						Log.d(TAG,
								"httpEntity.getContentEncoding()="
										+ httpEntity.getContentEncoding()
												.toString());
					}

					if (httpEntity.getContentType() != null) {
						String respondContentType = httpEntity
								.getContentType().toString();
						Log.d(TAG, "httpEntity.getContentType()="
								+ respondContentType);
						// For regpro requests a WMLC content type is treated as a wrong response
						// and retried, then answers 204.
						if (true == isGetProtocol
								&& respondContentType
										.contains("application/vnd.wap.wmlc")) {
							request.abort();
							if (mTryNum > 0) {
								mTryNum--;
								doHttpClient(urlAddress, method);
								return;
							}
							Log.e(TAG, "contenType error");
							if (mCallback != null && !cancelled) {
								mCallback.respond(this, mCallbackTag,
										204, (String) null);
							}
							return;
						}
					}

					is = httpEntity.getContent();
					Log.d(TAG, "resultType=" + mResultType);
					
					// The string branch consumes the whole body here. The Bitmap branch leaves the
					// stream open for decoding after this try block, which is why the finally
					// below closes only string streams.
					if (RESULT_TYPE_STRING == mResultType) {
						String line = "";
						StringBuilder totalStr = new StringBuilder();
						InputStreamReader isr = new InputStreamReader(is, "utf-8");
							//转码
						BufferedReader br = new BufferedReader(isr);
						// Line breaks are dropped, so the result is all lines joined with no
						// separator. For regpro requests, each line is also searched for a fixed
						// marker string until one line contains it.
						while ((line = br.readLine()) != null) {
							if(true == isGetProtocol && matchEnd == false) {
								if((line).contains("vivo@步步高")) {
									matchEnd = true;
								}
							}
							totalStr.append(line);
						}
						result = totalStr.toString();
						Log.d(TAG, "isGetProtocol="+isGetProtocol+",matchEnd="+matchEnd);
						// A regpro body missing the marker is retried even though the status was
						// 200; it answers 204 once the budget is spent.
						if(true == isGetProtocol && matchEnd == false) {
							Log.e(TAG, "Can not match the key work, retry");
							Header[] allheaders = httpResponse.getAllHeaders();
							if (allheaders != null) {
								for (int i = 0; i < allheaders.length; i++) {
									Header header = allheaders[i];
									Log.d(TAG, "header[" + i + "]=" + header.toString());
								}
							}
							request.abort();
							if (mTryNum > 0) {
								mTryNum--;
								doHttpClient(urlAddress, method);
								return;
							}
							Log.e(TAG, "contenType error");
							if (mCallback != null && !cancelled) {
								mCallback.respond(this, mCallbackTag,
										204, (String) null);
							}
							return;
						}
					} 

				} catch (IllegalStateException exception) {
					request.abort();
					Log.e(TAG,
							"doHttpClientConnect, get an IllegalStateException when get content from HttpResonse");

					if (mTryNum > 0) {
						mTryNum--;
						doHttpClient(urlAddress, method);
						return;
					}
					Log.e(TAG,
							"doHttpClientConnect, can not get content from HttpResponse because IllegalStateException");

					if (mCallback != null && !cancelled) {
						mCallback.respond(this, mCallbackTag,
								206, (String) null);
					}

					return;
				} catch (IOException exception) {
					request.abort();
					exception.printStackTrace();
					Log.e(TAG,
							"doHttpClientConnect, get an IOException when get content from HttpResponse");
					if (mTryNum > 0) {
						mTryNum--;
						doHttpClient(urlAddress, method);
						return;
					}
					Log.e(TAG,
							"doHttpClientConnect, can not get content from HttpResponse because IOException");
					if (mCallback != null && !cancelled) {
						mCallback.respond(this, mCallbackTag,
								206, (String) null);
					}
					return;
				} finally {
					// the string result is fully read, so its stream can be closed here
					if (RESULT_TYPE_STRING == mResultType && is != null) {
						try {
							is.close();
						} catch (IOException exception) {
							exception.printStackTrace();
						}
					}
				}
			}
			// When the entity is null, the string result stays "" and the Bitmap branch decodes a
			// null stream; both still answer 300.
			if (mCallback != null) {
				if (RESULT_TYPE_STRING == mResultType) {
					if (!cancelled) {
						mCallback.respond(this, mCallbackTag,
								300, result);
					}
				} else {
					// The stream stays open until decoding ends and is closed only after the
					// callback has run.
					InputStream inputStream = is;

					Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
					
					if (!cancelled) {
						mCallback.respond(this, mCallbackTag,
								300, bitmap);
					}
					
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException exception) {
							exception.printStackTrace();
						}
					}
				}
			}
			request.abort();
		} else {
			// The non-200 path aborts the connection before retrying so that its resources are not
			// held across the recursive attempt.
			request.abort();
			Log.e(TAG,
					"doHttpClientConnect, get wrong status code : "
							+ intStatusCode);
			if (mTryNum > 0) {
				mTryNum--;
				doHttpClient(urlAddress, method);
				return;
			}
			Log.e(TAG, "doHttpClientConnect, status code error, status code is "
					+ intStatusCode);
			if (mCallback != null && !cancelled) {
				mCallback.respond(this, mCallbackTag,
						205, (String) null);
			}

			return ;
		}
	}

	/**
	 * Reads the stream in chunks into an 8192-byte buffer. It flushes to the output whenever at
	 * least 4096 bytes are pending or the stream ends. For example, reads of 3000 and 2000 bytes
	 * reach 5000, which is written out and resets the position to 0. Returns null if a read fails.
	 */
	public String transferToString(InputStream is) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		String dataStr = null;
		byte[] buffer = new byte[8192];
		int len = 0;
		int bpos = 0;
		try {
			// Each read asks only for the free space left in the buffer, so the position never
			// passes 8192.
			while (len != -1) {
				synchronized (this) {
					len = is.read(buffer, bpos, buffer.length - bpos);
					if (len != -1) {
						bpos += len;
					}
					// The buffer is flushed on end of stream too, so a final short chunk is never
					// lost.
					if (len == -1 || bpos >= buffer.length / 2) {
						outStream.write(buffer, 0, bpos);
						bpos = 0;
					}
				}
			}
			// The bytes are decoded as UTF-8 only once they are all collected, so a multi-byte
			// character split across two reads is still decoded whole.
			return outStream.toString("utf-8");
		} catch (IOException e) {
			Log.d(TAG, "IOException");
		}
		return dataStr;
	}

	/**
	 * Alternative path for types 2 and 3. It loops with continue to retry while mTryNum is
	 * positive, and breaks on a final failure. It returns the response stream or null, and it
	 * never calls the callback.
	 */
	private InputStream doHttpUrlConnection(String urlAddress, HashMap params,
			int method) {

		InputStream inputStream = null;
		do {
			try {
				// With a proxy IP set, the request goes to the proxy with the resolved address
				// appended as its path. The real host is then named in X-Online-Host below.
				if (mProxyIp != null && mProxyIp.length() > 0) {
					urlAddress = "http://" + mProxyIp + "/" + mUrlAddress;
					URL url = new URL(urlAddress);
					mURLConnection = (HttpURLConnection) url.openConnection();
				} else {
					URL url = new URL(mUrlAddress);
					mURLConnection = (HttpURLConnection) url.openConnection();
				}
			} catch (IOException exception) {
				if (mTryNum > 0) {
					mTryNum--;
					continue;
				}
				Log.e(TAG, "联网创建出错");
				break;
			}
			if (mURLConnection == null) {
				if (mTryNum > 0) {
					mTryNum--;
					continue;
				}
				Log.e(TAG, "无法建立连接.");
				break;
			}
			try {
				// The method is sent only as a request-hs header value, and the connection keeps
				// its default HTTP method.
				if (method == 3) { // post
					mURLConnection.setRequestProperty("request-hs", "post");
				} else if (method == 2) { // get
					mURLConnection.setRequestProperty("request-hs", "get");
				} else {

					Log.e(TAG,
							"do http connection, unsupport connect type: "
									+ method);

					break;
				}

				// mUrl.getPort() returns -1 when the address has no explicit port, which gives
				// "host:-1".
				if (mProxyIp != null) {
					URL mUrl = new URL(mUrlAddress);
					mURLConnection.setRequestProperty("X-Online-Host", mUrl
							.getHost()
							+ ":" + mUrl.getPort());

				}

				// Parameters travel as URL-encoded request headers, one header per key.
				if (params != null) {
					for (Object eachP : params.entrySet()) {
						@SuppressWarnings("unchecked")
						Entry<String, String> e = (Entry<String, String>) eachP;
				        String key = e.getKey();
				        String val = e.getValue();
						mURLConnection.setRequestProperty(URLEncoder.encode(key,	"UTF-8"),	URLEncoder.encode(val, "UTF-8"));
					}
				}

			} catch (IllegalStateException ex) {
				ex.printStackTrace();
				mURLConnection.disconnect();
				break;
			} catch (NullPointerException ex) {
				ex.printStackTrace();
				mURLConnection.disconnect();
				break;
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
				mURLConnection.disconnect();
				break;
			} catch (MalformedURLException ex) {
				ex.printStackTrace();

				mURLConnection.disconnect();
				break;
			}

			int whatCode;
			try {
				whatCode = mURLConnection.getResponseCode();
			} catch (Exception exception) {
				if (mTryNum > 0) {
					mTryNum--;
					continue;
				}
				Log.e(TAG, "can not get the status code");
				mURLConnection.disconnect();
				break;
			}

			// Any status other than 200 counts as a failure and is retried while budget remains.
			if (whatCode != java.net.HttpURLConnection.HTTP_OK) {

				if (mTryNum > 0) {
					mTryNum--;
					continue;
				}
				Log.e(TAG, "status code error, status code is " + whatCode);
				mURLConnection.disconnect();
				break;
			}
			try {
				// A null stream is retried by recursion rather than by continue. Otherwise this is
				// the single success exit, which leaves the loop through the break below.
				mInputStream = mURLConnection.getInputStream();
				if (mInputStream != null) {
					inputStream = mInputStream;
					mURLConnection.disconnect();
				} else {
					if (mTryNum > 0) {
						mTryNum--;
						return doHttpUrlConnection(urlAddress, params, method);
					} else {
						Log.e(TAG, "get nothing from server");
					}

					mURLConnection.disconnect();
				}

			} catch (IOException exception) {
				if (mTryNum > 0) {
					mTryNum--;
					continue;
				}
				Log.e(TAG, "get content error");
				mURLConnection.disconnect();
				break;
			}

			break;
		} while (true);

		return inputStream;
	}

	/**
	 * Reads the whole stream with the platform default charset, adding '\n' after every line
	 * including the last. It always closes the stream, even after a read error, and returns
	 * whatever text was read before that error.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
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
	
	/**
	 * Releases the connection manager of a DefaultHttpClient or closes an AndroidHttpClient. Other
	 * client types are only dropped.
	 */
	public void disconnect() {
		if (mHttpClient != null) {
			if (mHttpClient instanceof DefaultHttpClient) {
				((DefaultHttpClient) mHttpClient).getConnectionManager()
						.shutdown();
			} else if (mHttpClient instanceof AndroidHttpClient) {
				((AndroidHttpClient) mHttpClient).close();
			}

		}
		// After this, doHttpClient answers 207 for every new request on this instance, since no
		// new client is ever created.
		disconnect = true;
		mHttpClient = null;
	}
	
	/**
	 * Must be set before connect, which reads the flag on every call.
	 */
	public void setappendGreneralInfomation(boolean appendGreneralInfomation) {
		this.isAppendGeneralInfomation = appendGreneralInfomation;
	}

	/**
	 * Enables the SDK parameter block and the s parameter. Like the setter above, it must be set
	 * before connect.
	 */
	public void setappendSDKGreneralInfomation(boolean appendGreneralInfomation) {
		this.isAppendSDKGeneralInfomation = appendGreneralInfomation;
	}
	
	/**
	 * Used for the from parameter. The name is logged each time it is read.
	 */
	private String getAppPackageName () {
		String packageNames = mContext.getPackageName();
		Log.d(TAG, "packageNames="+packageNames);
	    return packageNames;
	}
    
}
