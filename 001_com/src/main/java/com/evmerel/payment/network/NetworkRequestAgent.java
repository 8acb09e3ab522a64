/*
 * Builds a form POST, a GET with a query string or a JSON POST for a given path, and sends all
 * three through one execute step. Each path is first passed through Constants.serverUrl. Every
 * call makes its own client with TIMEOUT on both connect and read and shuts its connection manager
 * down afterwards, so no connection is reused between calls. Callers must run these methods off
 * the main thread, since they block until the reply or a timeout.
 */
package com.evmerel.payment.network;

import android.content.Context;
import android.util.Log;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.util.Constants;

import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends the payment side's requests to its servers and hands back the reply body as text. A reply
 * other than HTTP 200 gives null; a failure to connect or read throws.
 */
public class NetworkRequestAgent {

	private static final String TAG = "NetworkRequestAgent";

	/** connect and read timeouts, in milliseconds */
	private static final int TIMEOUT = 10000;

	private Context context;

	public NetworkRequestAgent(Context context) {
		this.context = context;
	}

	/**
	 * Posts the parameters as a UTF-8 form.
	 */
	public String sendRequest(String url, NameValuePair[] params) throws Exception {
		// params must not be null; Arrays.asList on a null array throws NullPointerException.
		HttpPost post = new HttpPost(Constants.serverUrl(url));
		post.setEntity(new UrlEncodedFormEntity(Arrays.asList(params), Constants.DEFAULT_CHARSET));
		return execute(post);
	}

	/**
	 * Asks the update server for a newer version: a GET with the parameters in the query.
	 */
	public String checkForPayAppUpdate(String url, NameValuePair[] params) throws Exception {
		String query = URLEncodedUtils.format(Arrays.asList(params), Constants.DEFAULT_CHARSET);
		// The separator is "?" when the path has no query yet, else "&": "check?app=1" with "v=2"
		// gives "check?app=1&v=2".
		return execute(new HttpGet(Constants.serverUrl(url) + (url.indexOf('?') < 0 ? "?" : "&") + query));
	}

	/**
	 * Posts the collected usage events as a JSON body.
	 */
	public String sendCollectMsg(Context context, String url, String msgBody) throws Exception {
		HttpPost post = new HttpPost(Constants.serverUrl(url));
		StringEntity entity = new StringEntity(msgBody, Constants.DEFAULT_CHARSET);
		// The content type names the same charset the body was just encoded with, so the server
		// decodes it the same way.
		entity.setContentType("application/json; charset=" + Constants.DEFAULT_CHARSET);
		post.setEntity(entity);
		return execute(post);
	}

	private String execute(HttpUriRequest request) throws Exception {
		// Connection timeout bounds connecting; the socket timeout bounds each wait for data.
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		HttpClient client = new DefaultHttpClient(params);
		try {
			if (OrderInfo.logOnOff) {
				Log.d(TAG, request.getMethod() + " " + request.getURI());
			}
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			// The body is read before the status check, so a failed reply's entity is consumed
			// too; a reply with no entity gives null.
			String body = response.getEntity() == null ? null
					: EntityUtils.toString(response.getEntity(), Constants.DEFAULT_CHARSET);
			// Any status but 200 returns null, which callers treat as failure; exceptions are not
			// caught here and reach the caller.
			if (status != HttpStatus.SC_OK) {
				Log.e(TAG, "request " + request.getURI() + " failed,status=" + status);
				return null;
			}
			return body;
		} finally {
			// Runs on success, on the null return and on an exception alike.
			client.getConnectionManager().shutdown();
		}
	}
}
