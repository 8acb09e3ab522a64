/*
 * This is the text-only counterpart of HttpResponed, used for HttpConnectSDK requests.
 */
package com.vivo.account.base.net;

/**
 * Receives the result of an HttpConnectSDK request: its status and the answer's text.
 */
public interface HttpResponedSDK {

    void respond(HttpConnectSDK connect, Object tag, int connStatus, String in);
}
