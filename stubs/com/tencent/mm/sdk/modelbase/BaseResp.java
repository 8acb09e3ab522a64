/*
 * Stand-in for the WeChat SDK's BaseResp: the answer IWXAPI.handleIntent hands to an
 * IWXAPIEventHandler; WeChat is absent here. errCode is 0 for done, -1 for failed, -2 for
 * cancelled by the user; a new response starts as cancelled, so only a test that sets 0 sees a
 * payment done.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * Starts at -2 here, unlike the WeChat SDK, where errCode stays 0 until set.
     */
    public int errCode = -2;

    /** The kind of request this answers (5 for a payment). */
    public abstract int getType();
}
