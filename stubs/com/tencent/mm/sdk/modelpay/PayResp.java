/*
 * Stand-in for the WeChat SDK's PayResp: the answer to a payment request, of type 5 as
 * VivoWXPayEntryActivity checks; WeChat is absent here, so only a test builds one (and hands it
 * in with WXAPIFactory.setPendingResp). It starts as cancelled, like every BaseResp.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Unlike the WeChat SDK's PayResp, this has no prepayId, returnKey or extData field.
 */
public class PayResp extends BaseResp {

    /** Response type of a payment. */
    static final int TYPE_PAY = 5;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}
