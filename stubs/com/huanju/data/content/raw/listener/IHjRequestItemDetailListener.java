/*
 * Stand-in for the strategy-content SDK's IHjRequestItemDetailListener: what HjDataClient's detail
 * and resource-status requests report to. The content SDK is absent here.
 */
package com.huanju.data.content.raw.listener;

public interface IHjRequestItemDetailListener {

    void onSuccess(Object result);

    void onFailed(int httpStatusCode, int errorCode, String errorMessage);
}
