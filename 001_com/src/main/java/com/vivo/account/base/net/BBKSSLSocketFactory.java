/*
 * Builds an Apache HttpClient whose https connections use TLS sockets from a private SSLContext
 * that trusts the platform's default certificate authorities. getNewHttpClient creates the factory
 * over an empty key store and gives it a browser-compatible host name verifier. It then registers
 * the factory on port 443, beside plain http on port 80. Both createSocket overrides take their
 * sockets from that SSLContext instead of the parent's.
 */
package com.vivo.account.base.net;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class BBKSSLSocketFactory extends SSLSocketFactory {

    private SSLContext sslContext;
    
    public BBKSSLSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store. Passing no key
        // managers to init means no client certificate is offered.
        tmf.init((KeyStore) null);
        TrustManager[] tms = tmf.getTrustManagers();
        sslContext.init(null, tms, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
    	Log.d("BBKSSLSocketFactoryEx", "***************createSocket(Socket socket, String host, int port,boolean autoClose)");
        // Layers TLS over an already connected socket. verify throws an IOException when the
        // certificate does not match host, so the socket is only returned after the name check
        // passes.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
    
    @Override
    public Socket createSocket() throws IOException {
    	Log.d("BBKSSLSocketFactoryEx", "***************createSocket()");
        // Returns an unconnected socket, which the connection manager connects later.
        return sslContext.getSocketFactory().createSocket();
    }
    
    public static HttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream and null password give an empty key store, which is used only to
            // satisfy the parent constructor.
            trustStore.load(null, null);
            SSLSocketFactory bsf = new BBKSSLSocketFactory(trustStore);
            bsf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            
            HttpParams params = new BasicHttpParams();
    		HttpConnectionParams.setStaleCheckingEnabled(params, false);
    		// 10000 ms means 10 seconds to connect and 10 seconds of silence per read before a
    		// timeout.
    		HttpConnectionParams.setConnectionTimeout(params, 10000);
    		HttpConnectionParams.setSoTimeout(params, 10000);
    		HttpConnectionParams.setSocketBufferSize(params, 8192);
            // Don't handle redirects -- return them to the caller.
            HttpClientParams.setRedirecting(params, false);
    		SchemeRegistry schemeRegistry = new SchemeRegistry();
    		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    		schemeRegistry.register(new Scheme("https", bsf, 443));
    		// A thread-safe connection pool lets one returned client be shared across threads.
    		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
    		
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
        	Log.e("BBKSSLSocketFactoryEx", "Get new HttpClient fail !");
            e.printStackTrace();
            // Any failure while building the client is logged and returned as null, so callers
            // must check for null.
            return null;
        }
    }
}
